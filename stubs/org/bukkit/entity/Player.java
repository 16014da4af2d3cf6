package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for a player online; the UUID comes from the name as on an offline-mode server.
 */
public class Player extends CommandSender {

  public Player(String name, String... permissions) {
    super(name, permissions);
  }

  public UUID getUniqueId() {
    return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
  }

  public Location getLocation() {
    return new Location();
  }

  /**
   * Here the sound is recorded as a received message; Bukkit plays it to the player.
   */
  public void playSound(Location location, Sound sound, float volume, float pitch) {
    sendMessage("sound " + sound);
  }

  public boolean performCommand(String command) {
    return Bukkit.getServer().dispatchCommand(this, command);
  }
}
