package fr.syviren.custompm.utils;

/**
 * Sounds stored by name in config.json; each holds the names the sound had across server versions.
 */
public enum Sound {

    /**
     * Names are tried in this order, and the first one the server defines is used.
     */
    NOTE_PLING("NOTE_PLING", "BLOCK_NOTE_PLING", "BLOCK_NOTE_BLOCK_PLING");

    private final String[] names;

    Sound(String... names) {
        this.names = names;
    }

    /**
     * The first of the names that the running server's Sound holds.
     */
    public org.bukkit.Sound bukkitSound() {
        for (String name : names) {
            try {
                return org.bukkit.Sound.valueOf(name);
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Null when the server defines none of the names.
        return null;
    }
}
