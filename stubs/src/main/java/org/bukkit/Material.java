/*
 * Stand-in of the Spigot server API, which no registry serves: only what the Sondage plug-in calls.
 */
package org.bukkit;

public enum Material {
	ACACIA_BUTTON, BARRIER, BIRCH_BUTTON, NAME_TAG, PAPER, SLIME_BALL
}
