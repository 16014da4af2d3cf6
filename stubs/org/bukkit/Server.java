package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.function.BiConsumer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Minecraft server, which is not rebuilt here: it holds the players online, the
 * console, the services, a scheduler and the command map, and loads the plugin that plugin.yml names.
 */
public class Server {

  private final File folder;
  private final List<Player> players = new ArrayList<>();
  private final CommandSender console = new CommandSender("CONSOLE") {
    @Override
    public boolean hasPermission(String name) {
      return true;
    }
  };
  private final ServicesManager servicesManager = new ServicesManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final Map<String, BiConsumer<CommandSender, String[]>> commandMap = new HashMap<>();
  private JavaPlugin plugin;

  public Server(File folder) {
    this.folder = folder;
    Bukkit.setServer(this);
  }

  /**
   * Creates the main class that plugin.yml names and enables it, with plugins/<name>/ as its data
   * folder.
   */
  public JavaPlugin loadPlugin() throws Exception {
    Properties description = new Properties();
    try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
      description.load(in);
    }
    plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getConstructor().newInstance();
    plugin.init(this, new File(folder, "plugins/" + description.getProperty("name")));
    plugin.onEnable();
    return plugin;
  }

  public void stop() {
    plugin.onDisable();
  }

  public Player join(String name, String... permissions) {
    Player player = new Player(name, permissions);
    players.add(player);
    return player;
  }

  public void quit(Player player) {
    players.remove(player);
  }

  /**
   * Whole name, any case; Bukkit's getPlayer also matches the start of a name.
   */
  public Player getPlayer(String name) {
    return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
  }

  public Player getPlayer(UUID id) {
    return players.stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
  }

  public Collection<? extends Player> getOnlinePlayers() {
    return players;
  }

  public CommandSender getConsoleSender() {
    return console;
  }

  public ServicesManager getServicesManager() {
    return servicesManager;
  }

  public BukkitScheduler getScheduler() {
    return scheduler;
  }

  /**
   * Each command's label, in lower case, to what runs it with the sender and the typed words.
   */
  public Map<String, BiConsumer<CommandSender, String[]>> getCommandMap() {
    return commandMap;
  }

  public boolean dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.trim().split(" +");
    BiConsumer<CommandSender, String[]> command = commandMap.get(words[0].toLowerCase());
    if (command == null) {
      sender.sendMessage("Unknown command: " + words[0]);
      return false;
    }
    command.accept(sender, words);
    return true;
  }
}
