package com.minnymin.command;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the annotation command framework: registers each @Command method in the server's
 * command map under its name and aliases, and checks its permission and sender before it runs.
 */
public class CommandFramework {

  private final JavaPlugin plugin;
  private final Map<String, Method> methods = new HashMap<>();
  private final Map<String, Object> owners = new HashMap<>();

  public CommandFramework(JavaPlugin plugin) {
    this.plugin = plugin;
  }

  public void registerCommands(Object object) {
    for (Method method : object.getClass().getMethods()) {
      Command command = method.getAnnotation(Command.class);
      if (command == null) {
        continue;
      }
      List<String> labels = new ArrayList<>(Arrays.asList(command.aliases()));
      labels.add(command.name());
      for (String label : labels) {
        methods.put(label.toLowerCase(), method);
        owners.put(label.toLowerCase(), object);
        plugin.getServer().getCommandMap().put(label.split("\\.")[0].toLowerCase(), this::handle);
      }
    }
  }

  /**
   * "custompm reload" runs the command named custompm.reload, with the words after "reload".
   */
  private void handle(CommandSender sender, String[] words) {
    String label = words[0].toLowerCase();
    int skipped = 1;
    if (words.length > 1 && methods.containsKey(label + "." + words[1].toLowerCase())) {
      label += "." + words[1].toLowerCase();
      skipped = 2;
    }
    Method method = methods.get(label);
    if (method == null) {
      sender.sendMessage("Unknown command: " + String.join(" ", words));
      return;
    }
    Command command = method.getAnnotation(Command.class);
    if (!command.permission().isEmpty() && !sender.hasPermission(command.permission())) {
      sender.sendMessage("You do not have permission to use this command.");
      return;
    }
    if (command.inGameOnly() && !(sender instanceof Player)) {
      sender.sendMessage("This command can only be used in game.");
      return;
    }
    try {
      method.invoke(owners.get(label), new CommandArgs(sender, Arrays.copyOfRange(words, skipped, words.length)));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
