/*
 * Builds and opens a 27-slot parrot menu for one player. Slot 8 shows a skull whose owner and lore
 * follow the player's entry in the plugin's side map, slot 26 holds the remove item, slots 11 to
 * 15 hold the five colour choices, and every other slot gets a glass pane. All names and lore come
 * from the plugin config. Main.onGuiClick acts on these same slot numbers, so positions here must
 * stay in step with it.
 */
package sh.Zoltus.Parrots;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class GUI implements Listener{
    /**
     * Read when the class is first initialised, which happens in Main.onEnable after the static
     * plugin has been set, so it is not null there.
     */
    static Main plugin = Main.getPlugin();
    public GUI (final Main plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    public static void ParrotMenu(final Player p) {
        // onGuiClick treats any clicked inventory whose name contains this configured title as the
        // menu, so this key decides both the title and which inventories get handled.
        final Inventory inv = Bukkit.createInventory(null, 27, plugin.getConfig().get("Messages.GuiName").toString());
        final ItemStack SideArrow = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        final SkullMeta metaskull = (SkullMeta) SideArrow.getItemMeta();
        final ArrayList<String> loreskull = new ArrayList<String>();
        // Needs a side entry for the player; onCommand stores the configured default before
        // opening the menu. A value other than the three below leaves the skull with no owner and
        // empty lore.
        if(plugin.side.get(p.getUniqueId()).equalsIgnoreCase("right")) {
            metaskull.setOwner("MHF_ArrowRight");
            loreskull.add(plugin.getConfig().get("Items.SwitchShoulder.LoreRight").toString());
        } else if (plugin.side.get(p.getUniqueId()).equalsIgnoreCase("left")) {
            metaskull.setOwner("MHF_ArrowLeft");
            loreskull.add(plugin.getConfig().get("Items.SwitchShoulder.LoreLeft").toString());
        } else if (plugin.side.get(p.getUniqueId()).equalsIgnoreCase("both")) {
            metaskull.setOwner("MHF_Exclamation");
            loreskull.add(plugin.getConfig().get("Items.SwitchShoulder.LoreBoth").toString());
        }
        metaskull.setDisplayName(plugin.getConfig().get("Items.SwitchShoulder.Name").toString());
        metaskull.setLore(loreskull);
        SideArrow.setItemMeta(metaskull);
        inv.setItem(8, new ItemStack(SideArrow));
        inv.setItem(26, new ItemStack(Main.EasyItemStack(Material.CONCRETE, 1, (byte) 14,
                plugin.getConfig().get("Items.RemoveParrot.Name").toString(),
                plugin.getConfig().get("Items.RemoveParrot.Lore").toString())));
        inv.setItem(11, new ItemStack(Main.EasyItemStack(Material.CONCRETE, 1, (byte) 8,
                plugin.getConfig().get("Items.GrayParrot.Name").toString(),
                plugin.getConfig().get("Items.GrayParrot.Lore").toString())));
        inv.setItem(12, new ItemStack(Main.EasyItemStack(Material.CONCRETE, 1, (byte) 11,
                plugin.getConfig().get("Items.BlueParrot.Name").toString(),
                plugin.getConfig().get("Items.BlueParrot.Lore").toString())));
        inv.setItem(13, new ItemStack(Main.EasyItemStack(Material.CONCRETE, 1, (byte) 3,
                plugin.getConfig().get("Items.CyanParrot.Name").toString(),
                plugin.getConfig().get("Items.CyanParrot.Lore").toString())));
        inv.setItem(14, new ItemStack(Main.EasyItemStack(Material.CONCRETE, 1, (byte) 5,
                plugin.getConfig().get("Items.GreenParrot.Name").toString(),
                plugin.getConfig().get("Items.GreenParrot.Lore").toString())));
        inv.setItem(15, new ItemStack(Main.EasyItemStack(Material.CONCRETE, 1, (byte) 14,
                plugin.getConfig().get("Items.RedParrot.Name").toString(),
                plugin.getConfig().get("Items.RedParrot.Lore").toString())));
        // Runs after every item is placed, so only slots still empty get a pane; for example, slot
        // 0 gets one while slot 8 keeps the skull.
        for(int panels = 0; panels < 27; panels++) {
            if(inv.getItem(panels) == null) {
                inv.setItem(panels, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15));
            }
        }
        p.openInventory(inv);
    }
}
