package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for whoever sends commands: keeps and prints every message it receives, and holds the
 * permissions granted to it.
 */
public class CommandSender {

  private final String name;
  private final Set<String> permissions;
  private final List<String> received = new ArrayList<>();

  public CommandSender(String name, String... permissions) {
    this.name = name;
    this.permissions = new HashSet<>(Arrays.asList(permissions));
  }

  public void sendMessage(String message) {
    received.add(message);
    System.out.println("[" + name + "] " + message);
  }

  public boolean hasPermission(String name) {
    return permissions.contains(name);
  }

  public String getName() {
    return name;
  }

  /**
   * Everything received so far, oldest first.
   */
  public List<String> getReceived() {
    return received;
  }
}
