/*
 * Stand-in of the Spigot server API, which no registry serves: only what the Sondage plug-in calls.
 */
package org.bukkit.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final ExecutorService asynchronous = Executors.newCachedThreadPool();

	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		asynchronous.execute(task);
	}

	/** Waits for the running asynchronous tasks, as the server does before it exits. */
	public void shutdown() throws InterruptedException {
		asynchronous.shutdown();
		asynchronous.awaitTermination(1, TimeUnit.MINUTES);
	}
}
