package anvilgui.version;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Containers are typed as Object, which keeps server-version classes out of this interface. Each
 * implementation works with the container objects that its own newContainerAnvil creates.
 */
public interface VersionWrapper {

	// Get the next container id
	int getNextContainerId(Player player, Object container);

	// Handle inventory close event
	void handleInventoryCloseEvent(Player player);

	// Send the packet to open the anvil gui
	void sendPacketOpenWindow(Player player, int containerId, String title);

	// Send the packet to close the anvil gui
	void sendPacketCloseWindow(Player player, int containerId);

	// Set active container to the default one
	void setActiveContainerDefault(Player player);

	// Set active container
	void setActiveContainer(Player player, Object container);

	// Set active container id
	void setActiveContainerId(Object container, int containerId);

	// Add a slot listener to the active container
	void addActiveContainerSlotListener(Object container, Player player);

	// Convert from object to bukkit inventory
	Inventory toBukkitInventory(Object container);

	// Create a new container anvil for the player
	Object newContainerAnvil(Player player, String title);

}
