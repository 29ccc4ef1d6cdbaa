// Stand-in for the Spigot 1.12 API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.plugin.PluginManager;

public class World {
    private final List<Entity> entities = new ArrayList<Entity>();
    private final PluginManager pluginManager;

    World(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /**
     * Always makes a Parrot and ignores both arguments, unlike Bukkit, which spawns the requested
     * type there.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = new Parrot(this);
        spawn(entity);
        return entity;
    }

    void spawn(Entity entity) {
        EntitySpawnEvent event = new EntitySpawnEvent(entity);
        pluginManager.callEvent(event);
        if(!event.isCancelled()) {
            entities.add(entity);
        }
    }
}
