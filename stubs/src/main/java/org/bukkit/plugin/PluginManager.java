// Stand-in for the Spigot 1.12 API.
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<Listener>();
    private final PrintStream out;

    public PluginManager(PrintStream out) {
        this.out = out;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /** Calls every handler of the event's type; one that throws prints, and the rest still run. */
    public void callEvent(Object event) {
        for(Listener listener : listeners) {
            for(Method method : listener.getClass().getMethods()) {
                // Only public handlers, in listener order; Bukkit also finds non-public ones and
                // orders calls by priority.
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch(InvocationTargetException e) {
                        out.println("Error: " + e.getCause());
                    } catch(IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
