// Stand-in for the Spigot 1.12 API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private Server server;
    private File configFile;
    private URLClassLoader loader;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder, URLClassLoader loader) {
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
        this.loader = loader;
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        if(config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Copies config.yml out of the plug-in's jar, unless the file is there already. */
    public void saveDefaultConfig() {
        if(configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try(InputStream in = loader.findResource("config.yml").openStream()) {
            Files.copy(in, configFile.toPath());
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig() {
        // A missing config.yml throws here; Bukkit's reloadConfig gives an empty configuration
        // with the jar's config.yml as defaults.
        try(InputStream in = new FileInputStream(configFile)) {
            config = new FileConfiguration(new Yaml().load(in));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
