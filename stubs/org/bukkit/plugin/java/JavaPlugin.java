package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;

/**
 * Stand-in for a plugin's main class, which the stand-in server creates and enables.
 */
public abstract class JavaPlugin {

  private Server server;
  private File dataFolder;

  public final void init(Server server, File dataFolder) {
    this.server = server;
    this.dataFolder = dataFolder;
  }

  public Server getServer() {
    return server;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public void onEnable() {
  }

  public void onDisable() {
  }
}
