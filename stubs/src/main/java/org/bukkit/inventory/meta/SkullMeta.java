// Stand-in for the Spigot 1.12 API.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
    private String owner;

    /**
     * Returns nothing; Bukkit's setOwner returns a boolean.
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String toString() {
        return super.toString() + " owner=" + owner;
    }
}
