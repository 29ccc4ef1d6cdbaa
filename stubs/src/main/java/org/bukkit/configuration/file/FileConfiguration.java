// Stand-in for the Spigot 1.12 API.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    private final Object root;

    public FileConfiguration(Object root) {
        this.root = root;
    }

    /** The value at a dotted path such as Messages.GuiName, or null. */
    public Object get(String path) {
        Object value = root;
        for(String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }
}
