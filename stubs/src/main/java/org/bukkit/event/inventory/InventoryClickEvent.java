/*
 * Stand-in of the Spigot server API, which no registry serves: only what the Sondage plug-in calls.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final InventoryView view;
	private final int rawSlot;
	private final ClickType click;
	private final ItemStack currentItem;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.click = click;
		this.currentItem = view.getItem(rawSlot);
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	/** The item in the clicked slot, or null for an empty slot. */
	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public ClickType getClick() {
		return click;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
