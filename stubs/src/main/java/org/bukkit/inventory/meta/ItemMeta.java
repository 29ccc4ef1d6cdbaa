// Stand-in for the Spigot 1.12 API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        // Null throws here; Bukkit's setLore takes null to remove the lore.
        this.lore = new ArrayList<String>(lore);
    }

    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch(CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String toString() {
        return "name=" + displayName + " lore=" + lore;
    }
}
