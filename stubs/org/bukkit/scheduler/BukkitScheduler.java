// Stand-in for the Spigot 1.8.8 server: runs plug-in tasks.
package org.bukkit.scheduler;

import java.util.concurrent.atomic.*;
import org.bukkit.plugin.*;

public class BukkitScheduler {
	private final AtomicInteger ids = new AtomicInteger();

	/** Runs the task on a new daemon thread. */
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		final int id = ids.incrementAndGet();
		Thread t = new Thread(task, plugin.getName() + " async task " + id);
		t.setDaemon(true);
		t.start();
		return () -> id;
	}
}
