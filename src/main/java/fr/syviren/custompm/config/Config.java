/*
 * Holds the plugin's settings in static fields; the JSONConfig defaults save them to and load them
 * from config.json, with get supplying a fresh instance and createTypeToken the type Gson parses
 * into.
 */
package fr.syviren.custompm.config;

import com.google.gson.reflect.TypeToken;

import fr.syviren.custompm.utils.JSONConfig;
import fr.syviren.custompm.utils.Sound;

import java.lang.reflect.Type;

public class Config implements JSONConfig {

    /**
     * Inverted into each new Profile's disablePrivateMessageSound, so true means sounds start on.
     */
    public static boolean ENABLE_PM_SOUND_BY_DEFAULT = true;
    public static Sound PM_SOUND_NOTIFICATION = Sound.NOTE_PLING;
    public static boolean ENABLE_BLOCK = true;
    public static String BLOCK_BYPASS_PERMISSION = "pm.block.bypass";
    public static String SPY_PERMISSION = "pm.spy.chat";

    @Override
    public String fileName() {
        return "config";
    }

    @Override
    public Type createTypeToken() {
        return new TypeToken<Config>(){}.getType();
    }

    @Override
    public JSONConfig get() {
        return new Config();
    }
}
