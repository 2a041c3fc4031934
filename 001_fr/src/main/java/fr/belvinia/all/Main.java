package fr.belvinia.all;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public void onEnable() {
		// Writes the bundled config.yml only when none exists yet, so edits made by the server
		// owner survive restarts.
		saveDefaultConfig();
		// Each command and the listener get their own sondage object, so state they share must
		// live in this class's fields.
		getCommand("sondage").setExecutor(new sondage(this));
		getCommand("sd").setExecutor(new sondage(this));
		getCommand("tirage").setExecutor(new sondage(this));
		Bukkit.getPluginManager().registerEvents(new sondage(this), this);
		System.out.println("§6[§bSondage§6]§a Le plugin c'est allume");
	}
	public void onDisable() {
		System.out.println("§6[§bSondage§6]§4 Le plugin c'est éteint");
	}

	ArrayList<String> verif = new ArrayList<String>();
	/**
	 * Player state is keyed by UUID, which stays the same across name changes. The sondage_n maps
	 * and sondage_player are keyed by String instead.
	 */
	Map<UUID, String> Q_sondage = new HashMap<UUID, String>();
	Map<UUID, Byte> NR_sondage = new HashMap<UUID, Byte>();
	Map<UUID, String> Q_sondage_1 = new HashMap<UUID, String>();
	Map<UUID, String> Q_sondage_2 = new HashMap<UUID, String>();
	Map<UUID, String> Q_sondage_3 = new HashMap<UUID, String>();
	Map<UUID, String> Q_sondage_4 = new HashMap<UUID, String>();
	Map<UUID, String> Q_sondage_5 = new HashMap<UUID, String>();
	Map<String, Integer> sondage_n_1 = new HashMap<String, Integer>();
	Map<String, Integer> sondage_n_2 = new HashMap<String, Integer>();
	Map<String, Integer> sondage_n_3 = new HashMap<String, Integer>();
	Map<String, Integer> sondage_n_4 = new HashMap<String, Integer>();
	Map<String, Integer> sondage_n_5 = new HashMap<String, Integer>();
	Map<String, UUID> sondage_player = new HashMap<String, UUID>();
	Map<String, UUID> sondage_v_v = new HashMap<String, UUID>();
	private static Main instance;
	public static Main getInstance() {
		return instance;
	}

}
