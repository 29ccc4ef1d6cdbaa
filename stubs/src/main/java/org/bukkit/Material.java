// Stand-in for the Spigot 1.12 API.
package org.bukkit;

public enum Material {
    SKULL_ITEM, CONCRETE, STAINED_GLASS_PANE
}
