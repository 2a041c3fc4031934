/*
 * Stand-in of the Spigot server API, which no registry serves: only what the Sondage plug-in calls.
 */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta != null ? meta : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	/** As the console prints it: PAPER x2 "NAME". */
	@Override
	public String toString() {
		return type + (amount > 1 ? " x" + amount : "") + (meta != null && meta.getDisplayName() != null ? " \"" + meta.getDisplayName() + "\"" : "");
	}
}
