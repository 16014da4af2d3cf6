package org.bukkit;

/**
 * Stand-in for the sounds of today's server.
 */
public enum Sound {
  BLOCK_NOTE_BLOCK_PLING
}
