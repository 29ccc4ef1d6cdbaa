/*
 * Tests the Parrots plug-in end to end: each test types lines into an org.bukkit.Server and
 * compares what it printed with the expected text. start runs before every test with a new
 * temporary folder, loads the plug-in and joins Steve with the Parrots.Menu permission. type runs
 * its lines in order, then drains the one shared output buffer, so every assertion sees only the
 * output of its own lines. assertShoulders checks Steve's two shoulders and an empty world through
 * the look line, and parrot builds the text a perched parrot prints as.
 */
package sh.Zoltus.Parrots;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts a stand-in server that loads the plug-in afresh from target/classes. */
class ParrotsTest {
    static final String NO_PERMISSIONS = "You do not have permission to do that.";
    /**
     * Keeps its trailing newline, so expected output is built by plain concatenation, as in
     * INVALID_ARGUMENTS and the console test that appends it after another message.
     */
    static final String USAGE = "/parrots [set <player> <left|right|both> <colour> | reload | version]\n";
    static final String INVALID_ARGUMENTS = "Usage: " + USAGE;
    /**
     * JUnit gives each test a new empty folder, so plugins/Parrots/config.yml is written afresh
     * every time and the edit made by the reload test cannot reach another test.
     */
    @TempDir
    File folder;
    /**
     * Every print of the server and the plug-in lands here until type empties it.
     */
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;
    String started;

    @BeforeEach
    void start() throws Exception {
        // The Server constructor points Bukkit.server at this instance, so Bukkit.getPlayer in
        // parrot and in the plug-in sees this test's players.
        server = new Server(folder, new PrintStream(output, true, "UTF-8"));
        // Loads from the compiled classes folder, so plugin.yml, config.yml and the classes must
        // already be built into target/classes.
        server.load(new File("target/classes"));
        // started holds only the enable message, since join and perm print nothing themselves.
        started = type("join Steve", "perm Steve Parrots.Menu");
    }

    /** Returns what the server printed since the last call. */
    String type(String... lines) {
        for(String line : lines) {
            server.run(line);
        }
        // Decoded before reset, which discards the bytes.
        String printed = new String(output.toByteArray(), UTF_8);
        output.reset();
        return printed;
    }

    String parrot(String variant) {
        // Parrot.toString prints the variant, then the entity name, which must be the custom name
        // made of Steve's UUID and Parrot; a parrot marked silent would print a further word and
        // fail every exact comparison.
        return variant + " " + Bukkit.getPlayer("Steve").getUniqueId() + "Parrot";
    }

    /** Returns what look printed. */
    String assertShoulders(String left, String right) {
        String look = type("look Steve");
        // startsWith leaves any open menu listing after these lines for the caller to check on the
        // returned text.
        assertTrue(look.startsWith("Steve left: " + left + "\nSteve right: " + right + "\nparrots in world: 0\n"), look);
        return look;
    }

    @Test
    void startEnablesThePluginAndWritesItsConfig() throws Exception {
        assertEquals("[Parrots] Version 1.6.5 Enabled!\n", started);
        // On first start the default config is copied byte for byte from the build output.
        assertArrayEquals(Files.readAllBytes(new File("target/classes/config.yml").toPath()),
                Files.readAllBytes(new File(folder, "plugins/Parrots/config.yml").toPath()));
    }

    @Test
    void menuOpensWithItsItems() {
        String[] items = new String[27];
        // Three rows of nine; every slot not set below must show the filler pane.
        Arrays.fill(items, "STAINED_GLASS_PANE:15");
        // The side starts as right, so the switch shows the right arrow.
        items[8] = "SKULL_ITEM:3 name=Switch shoulder lore=[On your right shoulder] owner=MHF_ArrowRight";
        items[11] = "CONCRETE:8 name=Gray parrot lore=[A gray parrot]";
        items[12] = "CONCRETE:11 name=Blue parrot lore=[A blue parrot]";
        items[13] = "CONCRETE:3 name=Cyan parrot lore=[A cyan parrot]";
        items[14] = "CONCRETE:5 name=Green parrot lore=[A green parrot]";
        items[15] = "CONCRETE:14 name=Red parrot lore=[A red parrot]";
        items[26] = "CONCRETE:14 name=Remove parrot lore=[Takes your parrot off]";
        StringBuilder menu = new StringBuilder("Steve opens Parrots\n");
        for(int slot = 0; slot < 27; slot++) {
            // Matches Inventory.toString: the title line, then each filled slot indented by two
            // spaces.
            menu.append("  ").append(slot).append(": ").append(items[slot]).append("\n");
        }
        assertEquals(menu.toString(), type("as Steve /parrots"));
    }

    @Test
    void colourClickPutsThatParrotOnTheStoredSide() {
        String[] variants = {"GRAY", "BLUE", "CYAN", "GREEN", "RED"};
        for(int slot = 11; slot <= 15; slot++) {
            // Each colour needs its own permission, and the menu is reopened because the previous
            // click closed it.
            type("perm Steve Parrots." + variants[slot - 11], "as Steve /parrots");
            // Slots 11 to 15 give GRAY, BLUE, CYAN, GREEN and RED in that order, each landing on
            // the right shoulder, the starting side.
            assertEquals("Steve closes the inventory\n[Steve] Your parrot is on your shoulder.\n", type("click Steve " + slot));
            assertShoulders("empty", parrot(variants[slot - 11]));
        }
    }

    @Test
    void slotEightCyclesTheSideAndMovesTheParrot() {
        // Puts a red parrot on the right shoulder, then reopens the menu so slot 8 can be clicked.
        type("perm Steve Parrots.RED", "as Steve /parrots", "click Steve 15", "as Steve /parrots");
        String red = parrot("RED");
        // Each click moves the side from right to left, then to both, then back to right; each row
        // gives the lore, skull owner, left and right shoulder expected after that click.
        String[][] steps = {{"your left shoulder", "MHF_ArrowLeft", red, "empty"},
                {"both shoulders", "MHF_Exclamation", red, red}, {"your right shoulder", "MHF_ArrowRight", "empty", red}};
        for(String[] step : steps) {
            // A side click leaves the menu open, so it can be clicked again and look still lists
            // it.
            assertEquals("[Steve] Shoulder switched.\n", type("click Steve 8"));
            String slot = "  8: SKULL_ITEM:3 name=Switch shoulder lore=[On " + step[0] + "] owner=" + step[1] + "\n";
            assertTrue(assertShoulders(step[2], step[3]).contains(slot));
        }
    }

    @Test
    void slotTwentySixRemovesTheParrot() {
        type("perm Steve Parrots.GRAY", "as Steve /parrots", "click Steve 11", "as Steve /parrots");
        // Here the message comes before the menu closes, the reverse of a colour click.
        assertEquals("[Steve] Your parrot is gone.\nSteve closes the inventory\n", type("click Steve 26"));
        // The check follows a move, so it holds whether the parrot leaves at the click or at the
        // next move.
        type("move Steve");
        assertShoulders("empty", "empty");
    }

    @Test
    void consoleSetsAPlayersParrot() {
        // The console sender holds every permission and names the colour in lower case.
        assertEquals("Parrot set.\n", type("parrots set Steve both green"));
        assertShoulders(parrot("GREEN"), parrot("GREEN"));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        // Opening the menu before the edit means reload has to replace a title the plug-in has
        // already used.
        type("as Steve /parrots");
        Path config = new File(folder, "plugins/Parrots/config.yml").toPath();
        // Rewrites the copy in the data folder, which is the file reloadConfig reads.
        Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace("GuiName: Parrots", "GuiName: Parrot menu").getBytes(UTF_8));
        assertEquals("Config reloaded.\n", type("parrots reload"));
        assertTrue(type("as Steve /parrots").startsWith("Steve opens Parrot menu\n"));
    }

    @Test
    void versionShowsThreeLines() {
        assertEquals("§aCreated By ExampleDev\n§aVersion: 1.6.5 (1.12-1.12.X Spigot)\n"
                + "§aSpigot Profile: §e https://profile.example/members/exampledev/\n", type("parrots version"));
    }

    @Test
    void parrotReleasedOnTakeOffIsCancelledAndComesBackAfterLanding() {
        // Taking off releases the parrot through a spawn event that the plug-in must cancel, so
        // both shoulders and the world stay empty; the second fly lands, and the next move must
        // put the parrot back on the left.
        type("parrots set Steve left blue", "fly Steve", "move Steve");
        assertShoulders("empty", "empty");
        type("fly Steve", "move Steve");
        assertShoulders(parrot("BLUE"), "empty");
    }

    @Test
    void stopDisablesThePluginAndEmptiesEveryShoulder() {
        // Players print in join order, so Alex follows Steve.
        type("join Alex", "parrots set Steve both red", "parrots set Alex right gray");
        // onDisable must clear both players' shoulders before the server prints them.
        assertEquals("[Parrots] Version 1.6.5 Disabled!\nSteve left: empty\nSteve right: empty\n"
                + "Alex left: empty\nAlex right: empty\n", type("stop"));
    }

    @Test
    void withoutPermissionNothingChanges() {
        type("join Alex");
        for(String command : new String[] {"/parrots", "parrots set Steve left red", "parrots reload"}) {
            // Each refused command prints only the permission message to Alex.
            assertEquals("[Alex] " + NO_PERMISSIONS + "\n", type("as Alex " + command));
        }
        type("as Steve /parrots");
        // Steve may open the menu but holds no colour permission, so blue is refused and the click
        // is cancelled, with no takes line.
        assertEquals("[Steve] " + NO_PERMISSIONS + "\n", type("click Steve 12"));
        assertShoulders("empty", "empty");
    }

    @Test
    void consoleAndArgumentErrors() {
        // The plug-in's own message, then the plugin.yml usage the server prints when onCommand
        // returns false.
        assertEquals("Only a player can open the menu.\n" + USAGE, type("parrots"));
        // One usage line only, so the plug-in sends it itself and reports the command as handled.
        assertEquals(INVALID_ARGUMENTS, type("parrots set Steve both"));
        assertEquals(INVALID_ARGUMENTS, type("parrots foo"));
        assertEquals("That player is not online.\n", type("parrots set Bob both green"));
        assertEquals(INVALID_ARGUMENTS, type("parrots set Steve both pink"));
        // A misspelt side is rejected like an unknown colour.
        assertEquals(INVALID_ARGUMENTS, type("parrots set Steve lfet red"));
        // The failures leave the command working.
        assertEquals("Parrot set.\n", type("parrots set Steve right red"));
    }

    @Test
    void menuClicksLetNoItemOut() {
        type("as Steve /parrots");
        // Empty output means the click was cancelled: no takes line and no message.
        assertEquals("", type("click Steve 0"));
        assertTrue(assertShoulders("empty", "empty").contains("  0: STAINED_GLASS_PANE:15\n"));
        type("click Steve 26");
        // The removal closed the menu, so the event carries no inventory; a handler that threw
        // would print an Error line here.
        assertEquals("", type("click Steve 12"));
    }
}
