// Stand-in for the Spigot 1.12 API.
package org.bukkit;

public enum SkullType {
    SKELETON, WITHER, ZOMBIE, PLAYER
}
