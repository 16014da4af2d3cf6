/*
 * Bootstraps the private-messaging plugin. The constructor publishes the singleton, and onEnable
 * looks up the Vault Chat service, builds the shared Gson, creates the command framework and
 * profile repository, registers the seven command handlers, and then loads the lang and config
 * files. onDisable saves profiles first and then writes both files back. formatMessage fills a
 * format string with player names, Vault prefixes and suffixes and the message text, then applies
 * colour translation.
 */
package fr.syviren.custompm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.minnymin.command.CommandFramework;

import fr.syviren.custompm.commands.BlockCommand;
import fr.syviren.custompm.commands.MessageCommand;
import fr.syviren.custompm.commands.ReloadCommand;
import fr.syviren.custompm.commands.ReplyCommand;
import fr.syviren.custompm.commands.SpyCommand;
import fr.syviren.custompm.commands.TogglePMCommand;
import fr.syviren.custompm.commands.TogglePMSoundCommand;
import fr.syviren.custompm.config.Config;
import fr.syviren.custompm.config.Lang;
import fr.syviren.custompm.profile.ProfileRepository;
import fr.syviren.custompm.utils.Util;

import java.lang.reflect.Modifier;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomPM extends JavaPlugin {

  private static final Logger logger = Bukkit.getLogger();

  /**
   * Set in the constructor, so getInstance works once the server has built the plugin;
   * ReloadCommand reaches loadConfigFiles through it.
   */
  private static CustomPM instance;

  private Gson gson;
  private CommandFramework commandFramework;
  private ProfileRepository profileRepository;
  /**
   * Stays null when no Vault Chat provider exists; every use in formatMessage checks for that.
   */
  private Chat chat;

  public CustomPM() {
    instance = this;
  }

  @Override
  public void onEnable() {
    logger.info("[CustomPM] Starting plugin in version 2.0.2");
    // Vault runs before anything else. If no Chat provider is registered, chat stays null and
    // formatMessage uses empty prefixes and suffixes.
    this.setupVault();
    // The Gson must exist before loadConfigFiles, which hands it to Lang and Config.
    this.gson = this.createGson();

    this.commandFramework = new CommandFramework(this);
    this.profileRepository = new ProfileRepository(this);

    this.registerCommands();
    this.loadConfigFiles();
  }

  @Override
  public void onDisable() {
    // Profiles are saved before the config files are written back.
    this.profileRepository.save(false);
    this.saveConfigFiles();
  }

  /**
   * Each file loads in its own try block, so a broken lang file does not stop the config from
   * loading. Failures are logged as warnings and never rethrown, so callers such as ReloadCommand
   * always regain control.
   */
  public void loadConfigFiles() {
    try {
      new Lang().load(this, gson);
      logger.info("[CustomPM] Lang file reloaded!");
    } catch (Exception e) {
      logger.log(Level.WARNING, "[CustomPM] A error occurred while reloading the file lang.json file", e);
    }

    try {
      new Config().load(this, gson);
      logger.info("[CustomPM] Config file reloaded!");
    } catch (Exception e) {
      logger.log(Level.WARNING, "[CustomPM] A error occurred while reloading the file config.json file", e);
    }
  }

  /**
   * Mirrors loadConfigFiles for writing: each file is saved independently, and errors are only
   * logged.
   */
  public void saveConfigFiles() {
    try {
      new Lang().save(this, gson);
      logger.info("[CustomPM] Lang file saved!");
    } catch (Exception e) {
      logger.log(Level.WARNING, "[CustomPM] A error occurred while saving lang.json file", e);
    }

    try {
      new Config().save(this, gson);
      logger.info("[CustomPM] Config file saved!");
    } catch (Exception e) {
      logger.log(Level.WARNING, "[CustomPM] A error occurred while saving config.json file", e);
    }
  }

  /**
   * {group_prefix} and {sender_group_prefix} both resolve to the sender's prefix. {message} is
   * replaced last, so placeholder tokens typed inside the message stay literal. For example,
   * "{sender} -> {target}: {message}" with senders alpha and beta and the text "hi" gives "alpha
   * -> beta: hi" before Util.color runs.
   */
  public String formatMessage(String format, Player sender, Player target, String message) {
    format = format.replace("{group_prefix}", chat == null ? "" : chat.getPlayerPrefix(sender));
    format = format.replace("{group_suffix}", chat == null ? "" : chat.getPlayerSuffix(sender));

    format = format.replace("{sender_group_prefix}", chat == null ? "" : chat.getPlayerPrefix(sender));
    format = format.replace("{sender_group_suffix}", chat == null ? "" : chat.getPlayerSuffix(sender));

    format = format.replace("{target_group_prefix}", chat == null ? "" : chat.getPlayerPrefix(target));
    format = format.replace("{target_group_suffix}", chat == null ? "" : chat.getPlayerSuffix(target));

    format = format.replace("{sender}", sender.getName());
    format = format.replace("{target}", target.getName());

    format = format.replace("{message}", message);

    return Util.color(format);
  }

  private void registerCommands() {
    commandFramework.registerCommands(new MessageCommand());
    commandFramework.registerCommands(new ReplyCommand());
    commandFramework.registerCommands(new BlockCommand());
    commandFramework.registerCommands(new ReloadCommand());
    commandFramework.registerCommands(new SpyCommand());
    commandFramework.registerCommands(new TogglePMCommand());
    commandFramework.registerCommands(new TogglePMSoundCommand());
  }

  private void setupVault() {
    // getRegistration returns null when no plugin has registered a Chat service.
    RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager().getRegistration(Chat.class);
    if (rsp == null) {
      logger.warning("[CustomPM] Chat plugin not detected!");
      return;
    }

    chat = rsp.getProvider();
    logger.info("[CustomPM] Chat plugin detected!");
  }

  /**
   * HTML escaping is disabled so characters such as '&' colour codes stay readable in the JSON.
   * Transient fields are skipped, NaN and Infinity are allowed, and complex map keys are written
   * as arrays.
   */
  private Gson createGson() {
    return new GsonBuilder()
        .serializeSpecialFloatingPointValues()
        .setPrettyPrinting()
        .disableHtmlEscaping()
        .enableComplexMapKeySerialization()
        .excludeFieldsWithModifiers(Modifier.TRANSIENT)
        .create();
  }

  public static CustomPM getInstance() {
    return instance;
  }

  public Gson getGson() {
    return gson;
  }

  public CommandFramework getCommandFramework() {
    return commandFramework;
  }
}
