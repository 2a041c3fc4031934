/*
 * Stand-in of the Spigot server, which no registry serves. It loads one plug-in as the server does
 * (plugin.yml, main class, declared commands, onEnable), then plays the console lines read from
 * standard input and prints what the players and the console would see:
 *   /tirage k12b          the console runs a command
 *   Steve /sondage        player Steve (who joins when first named) runs a command
 *   Steve click 7         Steve left-clicks slot 7 of the inventory he has open
 *   Steve shift-click 7   the same with shift
 *   Steve type Rouge      in Steve's open anvil, slot 2 then holds the item of slot 0 renamed Rouge
 *   Steve close           Steve closes what he has open
 *   stop                  (or end of input) disables the plug-in and exits
 * Usage: java -jar stubs/target/server.jar sondage/target/Sondage.jar
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final Spigot spigot = new Spigot();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().iterator());
	}

	/** Loads the plug-in (a jar or a folder of classes), plays the console lines, then stops. */
	public static void run(File pluginFile, Iterator<String> console) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, Server.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(description, new File("plugins", description.getName()));
		plugin.onEnable();

		CommandSender consoleSender = message -> System.out.println("[console] " + message);
		Map<String, Player> players = new HashMap<>();
		while (console.hasNext()) {
			String line = console.next().trim();
			if (line.equals("stop")) {
				break;
			}
			if (line.startsWith("/")) {
				dispatchCommand(plugin, consoleSender, line.substring(1));
				continue;
			}
			String[] words = line.split(" ", 3);
			if (words.length < 2) {
				continue;
			}
			Player player = players.computeIfAbsent(words[0], Player::new);
			InventoryView view = player.getOpenInventory();
			if (words[1].startsWith("/")) {
				dispatchCommand(plugin, player, line.substring(line.indexOf('/') + 1));
			} else if (words[1].equals("close")) {
				player.closeInventory();
			} else if (view != null && (words[1].equals("click") || words[1].equals("shift-click"))) {
				ClickType click = words[1].equals("click") ? ClickType.LEFT : ClickType.SHIFT_LEFT;
				server.pluginManager.callEvent(new InventoryClickEvent(view, Integer.parseInt(words[2]), click));
			} else if (view != null && words[1].equals("type") && view.getTopInventory().getType() == InventoryType.ANVIL && view.getItem(0) != null) {
				ItemStack renamed = new ItemStack(view.getItem(0).getType(), view.getItem(0).getAmount());
				ItemMeta meta = renamed.getItemMeta();
				meta.setDisplayName(words.length > 2 ? words[2] : "");
				renamed.setItemMeta(meta);
				view.getTopInventory().setItem(2, renamed);
			}
		}
		server.scheduler.shutdown();
		plugin.onDisable();
	}

	private static void dispatchCommand(JavaPlugin plugin, CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** A chat line as printed: its text, then where a click and the mouse over it lead. */
	public static String describe(BaseComponent component) {
		return component.toPlainText() + "  (click: " + component.getClickEvent().getValue() + ", hover: " + BaseComponent.toPlainText(component.getHoverEvent().getValue()) + ")";
	}

	public class Spigot {

		public void broadcast(BaseComponent component) {
			Bukkit.broadcastMessage(describe(component));
		}
	}
}
