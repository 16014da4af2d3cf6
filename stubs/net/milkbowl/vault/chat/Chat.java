package net.milkbowl.vault.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Stand-in for Vault's Chat service: a prefix and a suffix kept for each player.
 */
public class Chat {

  private final Map<UUID, String> prefixes = new HashMap<>();
  private final Map<UUID, String> suffixes = new HashMap<>();

  /**
   * A player with no prefix gets an empty string here; in Vault the chat plugin behind it decides.
   */
  public String getPlayerPrefix(Player player) {
    return prefixes.getOrDefault(player.getUniqueId(), "");
  }

  public String getPlayerSuffix(Player player) {
    return suffixes.getOrDefault(player.getUniqueId(), "");
  }

  public void setPlayerPrefix(Player player, String prefix) {
    prefixes.put(player.getUniqueId(), prefix);
  }

  public void setPlayerSuffix(Player player, String suffix) {
    suffixes.put(player.getUniqueId(), suffix);
  }
}
