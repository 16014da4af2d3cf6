package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for Bukkit's ChatColor: only the translation of alternate colour codes.
 */
public final class ChatColor {

  /**
   * Turns the given char into the server's section sign wherever a colour or format code follows it.
   */
  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
    return textToTranslate.replaceAll("(?i)" + Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orx])", "\u00A7");
  }
}
