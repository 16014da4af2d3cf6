/*
 * Gives a settings class JSON persistence in the plugin's data folder: save serializes the
 * instance from get, and load writes that default when the file is missing or otherwise parses the
 * file and copies its values onto the class's static fields.
 */
package fr.syviren.custompm.utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;

public interface JSONConfig {

    default void save(JavaPlugin plugin, Gson gson) throws IOException {
        String json = gson.toJson(this.get());
        File file = this.getFile(plugin);

        Files.write(file.toPath(), json.getBytes());
    }

    default void load(JavaPlugin plugin, Gson gson) throws Exception {
        File file = this.getFile(plugin);
        if (!file.exists()) {
            this.save(plugin, gson);
            return;
        }

        String json = Util.readFileAsString(file.toPath());
        if (json == null) {
            // A null read leaves the current static values untouched.
            return;
        }

        JSONConfig loadedConfig = gson.fromJson(json, this.createTypeToken());

        // Copy every loaded value onto the matching (static) field
        Class<?> clazz = this.get().getClass();
        // Each field is matched by name on the parsed object's class and set with a null target,
        // which works only for static fields.
        for (Field field : clazz.getDeclaredFields()) {
            Field other = loadedConfig.getClass().getDeclaredField(field.getName());

            field.setAccessible(true);
            field.set(null, other.get(loadedConfig));
        }
    }

    default File getFile(JavaPlugin plugin) {
        return new File(plugin.getDataFolder(), this.fileName() + ".json");
    }

    String fileName();
    Type createTypeToken();
    JSONConfig get();
}
