// Stand-in for the Spigot 1.12 API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short data;
    private ItemMeta meta;

    public ItemStack(Material type, int amount, short data) {
        this.type = type;
        this.amount = amount;
        this.data = data;
    }

    public ItemStack(ItemStack item) {
        this(item.type, item.amount, item.data);
        meta = item.meta;
    }

    public ItemMeta getItemMeta() {
        if(meta != null) {
            return meta.clone();
        }
        return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    public String toString() {
        return amount + " " + type + ":" + data + (meta == null ? "" : " " + meta);
    }
}
