/*
 * Stand-in of the Spigot server API, which no registry serves: only what the Sondage plug-in calls.
 */
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, SHIFT_LEFT, SHIFT_RIGHT
}
