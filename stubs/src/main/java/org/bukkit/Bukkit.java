// Stand-in for the Spigot 1.12 API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit {
    static Server server;

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static Player getPlayer(String name) {
        return server.players.get(name.toLowerCase());
    }

    /**
     * Ignores holder, which Bukkit keeps as the inventory's holder.
     */
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
