package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Stand-in for the server's main, doing the host's part: the players named in the arguments
 * (Name or Name:permission,permission) come online, Vault's Chat is registered and the plugin is
 * enabled. Each line of standard input is then "Name /command args", "console command args",
 * "Name prefix TEXT", "Name suffix TEXT" or "Name quit"; the end of input stops the server.
 */
public class Main {

  public static void main(String[] args) throws Exception {
    System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%6$s%n");
    Server server = new Server(new File("."));
    for (String arg : args) {
      String[] parts = arg.split(":", 2);
      server.join(parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]);
    }
    Chat chat = new Chat();
    server.getServicesManager().register(Chat.class, chat);
    server.loadPlugin();

    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      String[] words = line.trim().split(" ", 2);
      String rest = words.length > 1 ? words[1] : "";
      Player player = server.getPlayer(words[0]);
      if (words[0].equalsIgnoreCase("console")) {
        server.dispatchCommand(server.getConsoleSender(), rest);
      } else if (player == null) {
        System.out.println("Nobody called '" + words[0] + "' is online: " + line);
      } else if (rest.startsWith("/")) {
        player.performCommand(rest.substring(1));
      } else if (rest.startsWith("prefix ")) {
        chat.setPlayerPrefix(player, rest.substring(7));
      } else if (rest.startsWith("suffix ")) {
        chat.setPlayerSuffix(player, rest.substring(7));
      } else if (rest.equals("quit")) {
        server.quit(player);
      } else {
        System.out.println("Not understood: " + line);
      }
    }
    server.stop();
  }
}
