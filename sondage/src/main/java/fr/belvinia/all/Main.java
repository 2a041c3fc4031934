/*
 * Plugin entry point: on enable it writes the default config if absent, binds the sondage, sd and
 * tirage commands and an event listener to objects built around this plugin, runs an update check,
 * and exposes itself through a static accessor. The package-visible maps hold state keyed by
 * player UUID or by string, reachable through this instance.
 */
package fr.belvinia.all;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    ArrayList<String> verif = new ArrayList<>();
    Map<UUID,String> Q_sondage = new HashMap<UUID,String>();
    Map<UUID,Byte> NR_sondage = new HashMap<UUID,Byte>();
    Map<UUID,String> Q_sondage_1 = new HashMap<UUID,String>();
    Map<UUID,String> Q_sondage_2 = new HashMap<UUID,String>();
    Map<UUID,String> Q_sondage_3 = new HashMap<UUID,String>();
    Map<UUID,String> Q_sondage_4 = new HashMap<UUID,String>();
    Map<UUID,String> Q_sondage_5 = new HashMap<UUID,String>();
    Map<String, Integer> sondage_n_1 = new HashMap<String, Integer>();
    Map<String, Integer> sondage_n_2 = new HashMap<String, Integer>();
    Map<String, Integer> sondage_n_3 = new HashMap<String, Integer>();
    Map<String, Integer> sondage_n_4 = new HashMap<String, Integer>();
    Map<String, Integer> sondage_n_5 = new HashMap<String, Integer>();
    Map<String, UUID> sondage_player = new HashMap<String, UUID>();
    Map<String, Set<UUID>> sondage_votants = new HashMap<String, Set<UUID>>();



    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        // Each command and the listener get their own sondage object, so state they must share has
        // to live on this plugin, not in sondage fields.
        getCommand("sondage").setExecutor(new sondage(this));
        getCommand("sd").setExecutor(new sondage(this));
        getCommand("tirage").setExecutor(new sondage(this));
        Bukkit.getPluginManager().registerEvents(new sondage(this), this);
        System.out.println("§6[§bSurvey§6]§a Is on !");

				final Logger logger = getLogger();
				new UpdateChecker(this, 87399).getVersion(version -> {
					// Any fetched version other than the installed one, compared ignoring case, is
					// logged as an update.
					if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
						logger.info("There is not a new update available.");
					} else logger.info("There is a new update available.");
				});
    }

    public void onDisable() {
        System.out.println("§6[§bSurvey§6]§4 Is off !");
    }

    private static Main instance;

    /**
     * Returns null until onEnable has run.
     */
    public static Main getInstance() {
        return instance;
    }
}
