package anvilgui.version;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/**
 * Works through the Bukkit API alone, on any server version: the container is a Bukkit anvil
 * inventory, and the server itself gives it its id, sends the window packets and follows its slots,
 * so the methods for those have nothing left to do.
 */
public class BukkitWrapper implements VersionWrapper {

	private int lastContainerId;

	@Override
	public int getNextContainerId(Player player, Object container) {
		return ++lastContainerId;
	}

	@Override
	public void handleInventoryCloseEvent(Player player) {
		// Closing through the API fires the close event of what the player has open
		player.closeInventory();
	}

	@Override
	public void sendPacketOpenWindow(Player player, int containerId, String title) {
		// Sent by openInventory, in setActiveContainer
	}

	@Override
	public void sendPacketCloseWindow(Player player, int containerId) {
		// Sent by closeInventory, in handleInventoryCloseEvent
	}

	@Override
	public void setActiveContainerDefault(Player player) {
		// A player with no inventory open is back in their own container
	}

	@Override
	public void setActiveContainer(Player player, Object container) {
		player.openInventory(toBukkitInventory(container));
	}

	@Override
	public void setActiveContainerId(Object container, int containerId) {
		// The server sets it when the inventory opens
	}

	@Override
	public void addActiveContainerSlotListener(Object container, Player player) {
		// AnvilGUI's own listener follows the clicks
	}

	@Override
	public Inventory toBukkitInventory(Object container) {
		return (Inventory) container;
	}

	@Override
	public Object newContainerAnvil(Player player, String title) {
		return Bukkit.createInventory(null, InventoryType.ANVIL, title);
	}

}
