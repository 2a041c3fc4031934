/*
 * Shows one player an anvil whose left slot holds the given item renamed to the starting text, and
 * hands the name of the output item to the complete function when the output slot is clicked.
 * Builder collects the settings, and open runs the constructor, which closes the player's current
 * inventory, registers ListenUp and shows the anvil through the static VersionWrapper. Every later
 * close goes through closeInventory, whose open flag lets the teardown and the close callback run
 * once per anvil.
 */
package anvilgui;

import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

import anvilgui.version.BukkitWrapper;
import anvilgui.version.VersionWrapper;

/**
 * An anvil in which a player types a text: the item in the left slot carries the text to start
 * from, and a click on the output slot hands what the player typed to onComplete.
 */
public class AnvilGUI {

	/**
	 * Static, so one wrapper, and with BukkitWrapper one id counter, serves every anvil.
	 */
	private static final VersionWrapper WRAPPER = new BukkitWrapper();
	private static final int SLOT_INPUT_LEFT = 0;
	private static final int SLOT_OUTPUT = 2;

	private final Player player;
	private final Consumer<Player> closeListener;
	private final BiFunction<Player, String, Response> completeFunction;
	private final ListenUp listener = new ListenUp();
	private final Inventory inventory;
	private final int containerId;
	private boolean open;

	private AnvilGUI(Plugin plugin, Player player, String title, String text, ItemStack item, Consumer<Player> closeListener, BiFunction<Player, String, Response> completeFunction) {
		this.player = player;
		this.closeListener = closeListener;
		this.completeFunction = completeFunction;
		// Renames the caller's own stack; a null item throws NullPointerException here.
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(text);
		item.setItemMeta(meta);

		// Runs before the listener is registered, so the close event of the player's previous
		// inventory never reaches ListenUp.
		WRAPPER.handleInventoryCloseEvent(player);
		WRAPPER.setActiveContainerDefault(player);
		Bukkit.getPluginManager().registerEvents(listener, plugin);
		Object container = WRAPPER.newContainerAnvil(player, title);
		inventory = WRAPPER.toBukkitInventory(container);
		inventory.setItem(SLOT_INPUT_LEFT, item);
		containerId = WRAPPER.getNextContainerId(player, container);
		WRAPPER.sendPacketOpenWindow(player, containerId, title);
		WRAPPER.setActiveContainer(player, container);
		WRAPPER.setActiveContainerId(container, containerId);
		WRAPPER.addActiveContainerSlotListener(container, player);
		// Set only once the window is shown; until then closeInventory returns at once, so a close
		// event fired while opening tears nothing down.
		open = true;
	}

	// Closes the anvil, unless it is closed already; closeWindow is false when the player or another
	// inventory closed it.
	private void closeInventory(boolean closeWindow) {
		if (!open) {
			return;
		}
		open = false;
		// Unregistered before the window is closed, so the close event fired by
		// handleInventoryCloseEvent no longer reaches onInventoryClose.
		HandlerList.unregisterAll(listener);
		if (closeWindow) {
			WRAPPER.handleInventoryCloseEvent(player);
			WRAPPER.setActiveContainerDefault(player);
			WRAPPER.sendPacketCloseWindow(player, containerId);
		}
		if (closeListener != null) {
			closeListener.accept(player);
		}
	}

	private class ListenUp implements Listener {

		@EventHandler
		public void onInventoryClick(InventoryClickEvent event) {
			if (!event.getInventory().equals(inventory)) {
				return;
			}
			// Cancelled whatever the slot or click type, so nothing can be taken out of or put
			// into the anvil.
			event.setCancelled(true);
			ItemStack clicked = inventory.getItem(SLOT_OUTPUT);
			// Raw slot 2 is the output; e.g. after the player types Rouge it holds the item named
			// Rouge, and onComplete receives Rouge.
			if (event.getRawSlot() == SLOT_OUTPUT && clicked != null) {
				completeFunction.apply(player, clicked.hasItemMeta() ? clicked.getItemMeta().getDisplayName() : "");
				// Response.close() is the only response: an inventory that onComplete opened has
				// closed the anvil already and stays open
				closeInventory(true);
			}
		}

		@EventHandler
		public void onInventoryClose(InventoryCloseEvent event) {
			if (event.getInventory().equals(inventory)) {
				closeInventory(false);
			}
		}
	}

	/** What to do with the anvil once onComplete has run. */
	public static class Response {

		private Response() {
		}

		public static Response close() {
			return new Response();
		}
	}

	public static class Builder {

		private Consumer<Player> closeListener;
		private BiFunction<Player, String, Response> completeFunction;
		private String text;
		private ItemStack item;
		private String title;
		private Plugin plugin;

		public Builder onClose(Consumer<Player> closeListener) {
			this.closeListener = closeListener;
			return this;
		}

		public Builder onComplete(BiFunction<Player, String, Response> completeFunction) {
			this.completeFunction = completeFunction;
			return this;
		}

		public Builder text(String text) {
			this.text = text;
			return this;
		}

		public Builder item(ItemStack item) {
			this.item = item;
			return this;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder plugin(Plugin plugin) {
			this.plugin = plugin;
			return this;
		}

		/**
		 * Each call opens a new anvil and renames the same item stack again.
		 */
		public AnvilGUI open(Player player) {
			return new AnvilGUI(plugin, player, title, text, item, closeListener, completeFunction);
		}
	}
}
