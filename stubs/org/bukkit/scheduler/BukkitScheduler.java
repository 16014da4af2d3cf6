package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the server's scheduler.
 */
public class BukkitScheduler {

  public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
    new Thread(task).start();
  }
}
