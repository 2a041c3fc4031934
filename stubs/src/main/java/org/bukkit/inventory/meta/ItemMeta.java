/*
 * Stand-in of the Spigot server API, which no registry serves: only what the Sondage plug-in calls.
 */
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {

	private String displayName;
	private Integer customModelData;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setCustomModelData(Integer customModelData) {
		this.customModelData = customModelData;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}
}
