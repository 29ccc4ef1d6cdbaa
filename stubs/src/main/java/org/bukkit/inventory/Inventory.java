// Stand-in for the Spigot 1.12 API.
package org.bukkit.inventory;

public class Inventory {
    private final String title;
    private final ItemStack[] items;

    /**
     * Accepts any size; Bukkit.createInventory requires a multiple of 9.
     */
    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getName() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** The title, then a line for each filled slot. */
    public String toString() {
        StringBuilder text = new StringBuilder(title + "\n");
        for(int slot = 0; slot < items.length; slot++) {
            if(items[slot] != null) {
                text.append("  ").append(slot).append(": ").append(items[slot]).append("\n");
            }
        }
        return text.toString();
    }
}
