/*
 * Stand-in of the Spigot server API, which no registry serves: only what the Sondage plug-in calls.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements HumanEntity, CommandSender {

	private final String name;
	private final UUID uniqueId;
	private final Spigot spigot = new Spigot();
	private InventoryView openInventory;

	public Player(String name) {
		this.name = name;
		this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public Spigot spigot() {
		return spigot;
	}

	/** The inventory the player has open, or null. */
	public InventoryView getOpenInventory() {
		// Null when nothing is open in this stub, unlike Bukkit, which then gives the view of the
		// player's own inventory.
		return openInventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		openInventory = new InventoryView(this, inventory);
		StringBuilder line = new StringBuilder("[" + name + " opens \"" + inventory.getTitle() + "\"]");
		String separator = " ";
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				line.append(separator).append(slot).append(": ").append(inventory.getItem(slot));
				separator = ", ";
			}
		}
		System.out.println(line);
		return openInventory;
	}

	public void closeInventory() {
		InventoryView closing = openInventory;
		if (closing == null) {
			return;
		}
		openInventory = null;
		System.out.println("[" + name + " closes \"" + closing.getTitle() + "\"]");
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closing));
	}

	public class Spigot {

		public void sendMessage(BaseComponent component) {
			Player.this.sendMessage(Server.describe(component));
		}
	}
}
