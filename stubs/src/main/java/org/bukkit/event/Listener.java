/*
 * Stand-in of the Spigot server API, which no registry serves: only what the Sondage plug-in calls.
 */
package org.bukkit.event;

public interface Listener {
}
