/*
 * Caches Profile objects by player UUID and persists each as profiles/<uuid>.json in the plugin's
 * data folder. getProfile tries the cache, then the file, then a new default profile, and every
 * path leaves the result cached, so later calls return the same object. save writes every cached
 * profile, either on the caller's thread or as an asynchronous Bukkit task.
 */
package fr.syviren.custompm.profile;

import com.google.gson.reflect.TypeToken;

import fr.syviren.custompm.CustomPM;
import fr.syviren.custompm.utils.Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ProfileRepository {

    private static final Logger logger = Bukkit.getLogger();

    private static ProfileRepository instance;
    private final JavaPlugin plugin;
    private final Map<UUID, Profile> profiles;

    /**
     * Registers itself as the static instance that getInstance returns, so it must be built before
     * any Profile calls ProfileRepository.getInstance().
     */
    public ProfileRepository(JavaPlugin plugin) {
        this.profiles = new ConcurrentHashMap<>(1000);
        instance = this;
        this.plugin = plugin;

        if (!this.getProfilesDirectory().exists()) {
            this.getProfilesDirectory().mkdirs();
        }
    }

    public Profile getProfile(Player player) {
        return this.getProfile(player.getUniqueId());
    }

    /**
     * Example: a first lookup for a UUID with no file gets null from the map and from loadProfile,
     * so a new Profile is put in the map.
     */
    public Profile getProfile(UUID uuid) {
        Profile profile = this.profiles.get(uuid);
        if (profile == null) {
            profile = this.loadProfile(uuid);
        }
        if (profile == null) {
            profile = new Profile(uuid);
            this.profiles.put(uuid, profile);
        }
        return profile;
    }

    public void save(boolean async) {
        if (async) {
            Bukkit.getScheduler().runTaskAsynchronously(this.plugin, this::saveProcess);
        } else {
            this.saveProcess();
        }
    }

    private void saveProcess() {
        int saved = 0;

        for (Profile profile : this.profiles.values()) {
            try {
                this.saveProfile(profile);
                saved++;
            } catch (Exception ex) {
                // A failed profile is logged and skipped; the loop goes on, and saved counts only
                // successful writes.
                logger.info("[CustomPM] A error occurred while reading file '" + profile.getUuid().toString() + ".json'");
                ex.printStackTrace();
            }
        }

        logger.info("[CustomPM] Saved " + saved + " profiles...");
    }

    private void saveProfile(Profile profile) throws IOException {
        String json;
        // Locked so an asynchronous save never reads a block list that toggleBlock is changing.
        synchronized (profile) {
            json = CustomPM.getInstance().getGson().toJson(profile);
        }
        File file = this.getProfileFile(profile.getUuid());
        if (!file.exists()) {
            file.createNewFile();
        }

        // Writes the JSON in the platform default charset, replacing the file's previous contents.
        Files.write(file.toPath(), json.getBytes());
    }

    private Profile loadProfile(UUID uuid) {
        File file = this.getProfileFile(uuid);
        if (!file.exists()) {
            return null;
        }

        String json = Util.readFileAsString(file.toPath());
        // An unreadable file returns null like a missing one, and getProfile then falls back to a
        // fresh profile.
        if (json == null) {
            return null;
        }

        Profile profile = CustomPM.getInstance().getGson().fromJson(json, new TypeToken<Profile>(){}.getType());
        this.profiles.put(uuid, profile);
        return profile;
    }

    private File getProfileFile(UUID uuid) {
        return new File(this.getProfilesDirectory(), uuid.toString() + ".json");
    }

    private File getProfilesDirectory() {
        return new File(this.plugin.getDataFolder(), "/profiles/");
    }

    public static ProfileRepository getInstance() {
        return instance;
    }
}
