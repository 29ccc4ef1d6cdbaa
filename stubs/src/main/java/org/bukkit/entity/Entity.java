// Stand-in for the Spigot 1.12 API; nothing draws the custom name.
package org.bukkit.entity;

import org.bukkit.World;

public class Entity {
    private final World world;
    private final EntityType type;
    private String customName;
    boolean silent;

    Entity(World world, EntityType type) {
        this.world = world;
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    public String getName() {
        return customName != null ? customName : type.name();
    }

    public void remove() {
        world.getEntities().remove(this);
    }

    public void setCustomName(String name) {
        customName = name;
    }

    /**
     * Ignores the flag in this stub, unlike Bukkit, which toggles showing the custom name.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
