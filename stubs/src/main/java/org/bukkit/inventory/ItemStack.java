// Stand-in for the Spigot 1.12 API; the amount is not kept, every stack here being one item.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private final short data;
    private ItemMeta meta;

    public ItemStack(Material type, int amount, short data) {
        this.type = type;
        this.data = data;
    }

    public ItemStack(ItemStack item) {
        this(item.type, 1, item.data);
        meta = item.meta;
    }

    public ItemMeta getItemMeta() {
        if(meta != null) {
            return meta.clone();
        }
        return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        // A null meta throws here, while Bukkit's setItemMeta takes null to clear the meta.
        this.meta = meta.clone();
    }

    public String toString() {
        return type + ":" + data + (meta == null ? "" : " " + meta);
    }
}
