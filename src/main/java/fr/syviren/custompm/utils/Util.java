package fr.syviren.custompm.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;

public class Util {

    /**
     * An & followed by a colour or format code becomes a colour code.
     */
    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Returns null when the file cannot be read, so callers fall back on their defaults.
     */
    public static String readFileAsString(Path path) {
        try {
            // Decodes with the platform's default charset.
            return new String(Files.readAllBytes(path));
        } catch (IOException e) {
            return null;
        }
    }
}
