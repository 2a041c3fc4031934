package fr.belvinia.all;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

	private JavaPlugin plugin;
	private int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	// Reads the latest version of the resource from SpigotMC's update API, off the server thread.
	// The system property sondage.updateUrl points it at another address.
	public void getVersion(final Consumer<String> consumer) {
		Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
			String address = System.getProperty("sondage.updateUrl", "https://api.spigotmc.org/legacy/update.php");
			try (InputStream inputStream = new URL(address + "?resource=" + this.resourceId).openStream(); Scanner scanner = new Scanner(inputStream, "UTF-8")) {
				if (scanner.hasNext()) {
					consumer.accept(scanner.next());
				}
			} catch (IOException exception) {
				this.plugin.getLogger().info("Could not check for updates: " + exception);
			}
		});
	}
}
