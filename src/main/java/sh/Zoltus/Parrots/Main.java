/*
 * Runs the plugin and keeps per-player state in three UUID-keyed maps: shoulder side, parrot
 * colour, and the parrot placed on the shoulders. The /Parrots command and menu clicks fill these
 * maps. spawnParrot creates a parrot, removes it from the world at once, configures it and stores
 * it; setParrot then puts it on the shoulders that the side allows. onMove reapplies this on every
 * move, and the spawn handler blocks parrots named after an online player. On disable, all online
 * players' shoulders are cleared.
 */
package sh.Zoltus.Parrots;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    /**
     * All three maps are keyed by player UUID. ShoulderParrot holds the parrot whose data is put
     * on the shoulders.
     */
    HashMap<UUID, Parrot> ShoulderParrot = new HashMap<UUID, Parrot>();
    HashMap<UUID, Parrot.Variant> ParrotColor = new HashMap<UUID, Parrot.Variant>();
    /**
     * Holds "left", "right" or "both"; the set command stores the argument as typed, for example
     * "Both", so readers lowercase it or compare ignoring case.
     */
    HashMap<UUID, String> side = new HashMap<UUID, String>();

    String prefix = "[Parrots] ";
    String version = "1.6.5";

    private static Main plugin;
    /**
     * Returns null until onEnable has run.
     */
    public static Main getPlugin(){
        return plugin;
    }
    public void onEnable(){
        // Must come before new GUI, whose static field reads getPlugin when the class initialises.
        plugin = this;
        new GUI(this);
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getConsoleSender().sendMessage(prefix + "Version " + version + " Enabled!");
        // Writes the bundled config only when no file exists; values are read later, when commands
        // or clicks need them.
        saveDefaultConfig();
    }
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(prefix + "Version " + version + " Disabled!");
        // Nothing in the maps is saved, so shoulder state is lost once the plugin stops.
        for (Player players : Bukkit.getOnlinePlayers()) {
            players.setShoulderEntityRight(null);
            players.setShoulderEntityLeft(null);
        }
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(!(cmd.getName().equalsIgnoreCase("Parrots"))) {
            return false;
        }
        if(args.length == 0) {
            if(!(isPlayer(sender))) return false;
            Player p = (Player) sender;
            if(p.hasPermission("Parrots.Menu")) {
                // GUI.ParrotMenu reads this entry, so a first-time user gets Config.DefaultSide
                // before the menu opens.
                if(side.get(p.getUniqueId()) == null) {
                    side.put(p.getUniqueId(), (String) getConfig().get("Config.DefaultSide"));
                }
                GUI.ParrotMenu(p);
            }
            else {
                sender.sendMessage((String) getConfig().get("Messages.NoPermissions"));
            }
            return true;
        }
        // With extra arguments, "reload" and "version" fall through to the following cases.
        switch(args[0].toLowerCase()) {
            case "reload":
                if(args.length == 1) {
                    if(!(sender.hasPermission("Parrots.Admin"))) {
                        sender.sendMessage((String) getConfig().get("Messages.NoPermissions"));
                        return true;
                    }
                    // The message is sent before reloadConfig, so its text comes from the config
                    // as it was before the reload.
                    sender.sendMessage((String) getConfig().get("Messages.Reloaded"));
                    // Restores the default file only if it is missing; reloadConfig then rereads
                    // it from disk.
                    saveDefaultConfig();
                    reloadConfig();
                    return true;
                }
            case "version":
                if(args.length == 1) {
                    sender.sendMessage("§aCreated By ExampleDev");
                    sender.sendMessage("§aVersion: " + version + " (1.12-1.12.X Spigot)");
                    sender.sendMessage("§aSpigot Profile: §e https://profile.example/members/exampledev/");
                    return true;
                }
            //Ability to Set Player data.
            case "set":
                // Expects set, a player name, a side and a colour, for example "set <player> Both
                // red", which has four arguments.
                if(!(args.length == 4)) {
                    sender.sendMessage((String) getConfig().get("Messages.InvalidArguments"));
                    return true;
                }
                if(Bukkit.getPlayer(args[1]) == null) {
                    sender.sendMessage((String) getConfig().get("Messages.PlayerNotFound"));
                    return true;
                }
                // Only player senders need Parrots.Admin; the console passes. The target is
                // checked before permission, so a player without permission can still get
                // PlayerNotFound.
                if(sender instanceof Player && !sender.hasPermission("Parrots.Admin")) {
                    sender.sendMessage((String) getConfig().get("Messages.NoPermissions"));
                    return true;
                }
                Player p2 = Bukkit.getPlayer(args[1]);
                String side2 = args[2];
                // The side is matched in lowercase, but it is stored below as typed.
                if(!side2.toLowerCase().matches("left|right|both")) {
                    sender.sendMessage((String) getConfig().get("Messages.InvalidArguments"));
                    return true;
                }
                Parrot.Variant variant;
                try {
                    // "red" becomes RED; an unknown name such as "purple" makes valueOf throw,
                    // which is reported as invalid arguments.
                    variant = Parrot.Variant.valueOf(args[3].toUpperCase());
                } catch(IllegalArgumentException ex) {
                    sender.sendMessage((String) getConfig().get("Messages.InvalidArguments"));
                    return true;
                }
                p2.setShoulderEntityRight(null);
                p2.setShoulderEntityLeft(null);
                side.put(p2.getUniqueId(), side2);
                ParrotColor.put(p2.getUniqueId(), variant);
                // Both maps are filled first, because spawnParrot reads the colour and setParrot
                // reads the side.
                spawnParrot(p2);
                sender.sendMessage((String) getConfig().get("Messages.ParrotSet"));
                return true;
            default:
                sender.sendMessage((String) getConfig().get("Messages.InvalidArguments"));
                return true;
        }
    }
    /**
     * Always clears both shoulders, then refills them from ShoulderParrot by side, for example
     * only the left one for "left". With no stored parrot, or while the player is flying, they
     * stay empty. onMove calls this on every move, so parrots come back once the player stops
     * flying and moves.
     */
    public void setParrot(Player p) {
        String Side = side.get(p.getUniqueId()).toLowerCase();
        p.setShoulderEntityRight(null);
        p.setShoulderEntityLeft(null);
        if(ShoulderParrot.get(p.getUniqueId()) == null || p.isFlying()) {
        } else {
            switch(Side) {
                case "both":
                    p.setShoulderEntityRight(ShoulderParrot.get(p.getUniqueId()));
                    p.setShoulderEntityLeft(ShoulderParrot.get(p.getUniqueId()));
                    break;
                case "left":
                    p.setShoulderEntityLeft(ShoulderParrot.get(p.getUniqueId()));
                    break;
                case "right":
                    p.setShoulderEntityRight(ShoulderParrot.get(p.getUniqueId()));
                    break;
            }
        }
    }



    @EventHandler
    public void onGuiClick(InventoryClickEvent e) throws IOException {
        Player p = (Player) e.getWhoClicked();
        Inventory inv = e.getClickedInventory();
        final ItemStack SideArrow = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        final SkullMeta meta = (SkullMeta) SideArrow.getItemMeta();
        final ArrayList<String> lore = new ArrayList<String>();
        // Clicks on an empty slot or outside any inventory end here, before the name check.
        if(e.getCurrentItem() == null || inv == null) return;
        if(e.getClickedInventory().getName().
                contains(getConfig().get("Messages.GuiName").toString())) {
            // Cancelling keeps players from taking the menu items out.
            e.setCancelled(true);
        } else {
            return;
        }
        switch(e.getSlot()) {
            case 26:
                // Only reports removal when a parrot was actually on a shoulder.
                if(p.getShoulderEntityRight() != null || p.getShoulderEntityLeft() != null) {
                    p.sendMessage((String) getConfig().get("Messages.ParrotRemoved"));
                }
                p.setShoulderEntityRight(null);
                p.setShoulderEntityLeft(null);
                // Dropping the stored parrot stops onMove and setParrot from putting it back.
                ShoulderParrot.remove(p.getUniqueId());
                p.closeInventory();
                return;
            case 11:
                // Without the colour's permission, the handler returns before the shared tail, so
                // neither the colour nor the parrot changes.
                if(p.hasPermission("Parrots.GRAY")) {
                    ParrotColor.put(p.getUniqueId(), Parrot.Variant.GRAY);
                    break;
                } else {
                    p.sendMessage((String) getConfig().get("Messages.NoPermissions"));
                    return;
                }
            case 12:
                if(p.hasPermission("Parrots.BLUE")) {
                    ParrotColor.put(p.getUniqueId(), Parrot.Variant.BLUE);
                    break;
                } else {
                    p.sendMessage((String) getConfig().get("Messages.NoPermissions"));
                    return;
                }
            case 13:
                if(p.hasPermission("Parrots.CYAN")) {
                    ParrotColor.put(p.getUniqueId(), Parrot.Variant.CYAN);
                    break;
                } else {
                    p.sendMessage((String) getConfig().get("Messages.NoPermissions"));
                    return;
                }
            case 14:
                if(p.hasPermission("Parrots.GREEN")) {
                    ParrotColor.put(p.getUniqueId(), Parrot.Variant.GREEN);
                    break;
                } else {
                    p.sendMessage((String) getConfig().get("Messages.NoPermissions"));
                    return;
                }
            case 15:
                if(p.hasPermission("Parrots.RED")) {
                    ParrotColor.put(p.getUniqueId(), Parrot.Variant.RED);
                    break;
                } else {
                    p.sendMessage((String) getConfig().get("Messages.NoPermissions"));
                    return;
                }
            case 8:
                // Cycles right to left, left to both, and both back to right, and rebuilds the
                // skull to match the GUI's layout for the new side.
                switch(side.get(p.getUniqueId()).toLowerCase()) {
                    case "left":
                        meta.setOwner("MHF_Exclamation");
                        lore.add(getConfig().get("Items.SwitchShoulder.LoreBoth").toString());
                        side.put(p.getUniqueId(),"both");
                        break;
                    case "right":
                        meta.setOwner("MHF_ArrowLeft");
                        lore.add(getConfig().get("Items.SwitchShoulder.LoreLeft").toString());
                        side.put(p.getUniqueId(),"left");
                        break;
                    case "both":
                        meta.setOwner("MHF_ArrowRight");
                        lore.add(getConfig().get("Items.SwitchShoulder.LoreRight").toString());
                        side.put(p.getUniqueId(),"right");
                        break;
                }
                meta.setDisplayName(getConfig().get("Items.SwitchShoulder.Name").toString());
                meta.setLore(lore);
                SideArrow.setItemMeta(meta);
                // Replaces the skull in the open inventory, so the menu stays open and shows the
                // new side.
                inv.setItem(8, new ItemStack(SideArrow));
                p.sendMessage((String) getConfig().get("Messages.ShoulderSwitched"));
                // Applies the new side right away to any parrot the player already has.
                setParrot(p);
                if(ParrotColor.get(p.getUniqueId()) == null) {
                    // valueOf is case sensitive, so Config.DefaultParrotColor must be an exact
                    // variant name such as RED.
                    ParrotColor.put(p.getUniqueId(), Parrot.Variant.valueOf((String) getConfig().get("Config.DefaultParrotColor")));
                }
                return;
            default:
                return;
        }
        // Reached only through a break from an allowed colour slot.
        p.closeInventory();
        p.sendMessage((String) getConfig().get("Messages.ParrotSelected"));
        spawnParrot(p);
    }
    /**
     * Creates a parrot and configures it to carry the player's UUID plus "Parrot" as its name and
     * the stored colour. It then stores the parrot and applies it to the shoulders.
     */
    public void spawnParrot(Player p) {
        p.setShoulderEntityRight(null);
        p.setShoulderEntityLeft(null);
        Parrot parrot = (Parrot) p.getWorld().spawnEntity(p.getLocation(), EntityType.PARROT);
        // The parrot leaves the world right after spawning; the object kept in ShoulderParrot is
        // what setParrot puts on the shoulders.
        parrot.remove();
        // The cast needs Config.isSilent to be a boolean in the config.
        parrot.setSilent((Boolean) getConfig().get("Config.isSilent"));
        // This is the name parrotSpawnEvent looks for when it blocks spawns.
        parrot.setCustomName(p.getUniqueId().toString() + "Parrot");
        // Callers store a colour first; both the set command and the menu colour slots do this.
        parrot.setVariant(ParrotColor.get(p.getUniqueId()));
        parrot.setCustomNameVisible(true);
        parrot.setSitting(true);
        parrot.setOwner(p);
        parrot.setTamed(true);
        parrot.setAI(true);
        ShoulderParrot.put(p.getUniqueId(), parrot);
        setParrot(p);
    }
    /**
     * Besides answering, this sends the player-only message to any sender that is not a player.
     */
    public boolean isPlayer(CommandSender sender) {
        if(sender instanceof Player) {
            return true;
        } else {
            sender.sendMessage((String) getConfig().get("Messages.PlayerOnlyCommand"));
            return false;
        }
    }
    @EventHandler
    public void parrotSpawnEvent(EntitySpawnEvent e) {
        Entity entity = e.getEntity();
        for(Player players : Bukkit.getOnlinePlayers()) {
            if(entity.getType() == EntityType.PARROT && entity.getName().contains(players.getUniqueId().toString() + "Parrot")) {
                e.setCancelled(true);
            }
        }
    }
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        // Needs both a stored parrot and a side, since setParrot reads the side without a null
        // check.
        if(ShoulderParrot.get(p.getUniqueId()) != null && side.get(p.getUniqueId()) != null) {
            setParrot(p);
        } else {
            return;
        }
    }
    /**
     * Builds a stack whose data byte is used as its damage value, with a display name and a
     * one-line lore.
     */
    public static ItemStack EasyItemStack(Material material, int ammount, byte data, String name, String lore){
        ItemStack EasyItemStack = new ItemStack(material, ammount, data);
        ItemMeta Easymeta = EasyItemStack.getItemMeta();
        Easymeta.setDisplayName(name);
        ArrayList<String> Easylore = new ArrayList<String>();
        Easylore.add(lore);
        Easymeta.setLore(Easylore);
        EasyItemStack.setItemMeta(Easymeta);
        return EasyItemStack;
    }
}
