// Stand-in for the Spigot 1.12 API.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final String name;
    private final UUID uuid;
    private final World world;
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<String>();
    private Entity left, right;
    private boolean flying;
    private Inventory inventory;

    public Player(String name, World world, PrintStream out) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.world = world;
        this.out = out;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    /**
     * Only permissions added by perm count; Bukkit also grants permissions declared with default
     * true.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission.toLowerCase());
    }

    public void addPermission(String permission) {
        permissions.add(permission.toLowerCase());
    }

    public Entity getShoulderEntityLeft() {
        return left;
    }

    public Entity getShoulderEntityRight() {
        return right;
    }

    /**
     * Keeps the given object itself; Bukkit puts only a copy of it on the shoulder.
     */
    public void setShoulderEntityLeft(Entity entity) {
        left = entity;
    }

    public void setShoulderEntityRight(Entity entity) {
        right = entity;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location();
    }

    public Inventory getOpenInventory() {
        return inventory;
    }

    public void openInventory(Inventory inventory) {
        this.inventory = inventory;
        out.print(name + " opens " + inventory);
    }

    public void closeInventory() {
        inventory = null;
        out.println(name + " closes the inventory");
    }

    /** The two shoulders, as the stand-in server prints them. */
    public String shoulders() {
        return name + " left: " + (left == null ? "empty" : left) + "\n" + name + " right: " + (right == null ? "empty" : right);
    }
}
