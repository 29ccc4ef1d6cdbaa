// Stand-in for the Spigot 1.12 API; the stand-in world has no positions.
package org.bukkit;

public class Location {
}
