// Stand-in for the Spigot 1.12 API; sitting, owner, taming and AI do nothing without a game.
package org.bukkit.entity;

import org.bukkit.World;

public class Parrot extends Entity {
    public enum Variant {
        RED, BLUE, GREEN, CYAN, GRAY
    }

    private Variant variant;

    public Parrot(World world) {
        super(world, EntityType.PARROT);
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    public void setSitting(boolean sitting) {
    }

    public void setOwner(Player owner) {
    }

    public void setTamed(boolean tamed) {
    }

    public void setAI(boolean ai) {
    }

    public String toString() {
        return variant + " " + getName() + (silent ? " silent" : "");
    }
}
