package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for Bukkit's static access to the one running server.
 */
public final class Bukkit {

  private static Server server;

  public static Server getServer() {
    return server;
  }

  /**
   * Replaces any earlier server here; Bukkit's setServer throws once a server is set.
   */
  public static void setServer(Server server) {
    Bukkit.server = server;
  }

  public static Logger getLogger() {
    return Logger.getLogger("Minecraft");
  }

  public static Player getPlayer(String name) {
    return server.getPlayer(name);
  }

  public static Player getPlayer(UUID id) {
    return server.getPlayer(id);
  }

  public static Collection<? extends Player> getOnlinePlayers() {
    return server.getOnlinePlayers();
  }

  public static BukkitScheduler getScheduler() {
    return server.getScheduler();
  }
}
