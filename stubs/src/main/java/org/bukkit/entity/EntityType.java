// Stand-in for the Spigot 1.12 API.
package org.bukkit.entity;

public enum EntityType {
    PARROT
}
