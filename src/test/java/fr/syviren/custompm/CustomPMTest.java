package fr.syviren.custompm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.syviren.custompm.config.Lang;
import fr.syviren.custompm.utils.Util;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plugin as the stand-in server loads it from plugin.yml, with Alice (prefix &cAdmin) and Bob
 * online.
 */
class CustomPMTest {

  @TempDir
  File folder;
  Server server;
  Player alice;
  Player bob;

  @BeforeEach
  void start() throws Exception {
    server = new Server(folder);
    alice = server.join("Alice");
    bob = server.join("Bob");
    Chat chat = new Chat();
    chat.setPlayerPrefix(alice, "&cAdmin");
    server.getServicesManager().register(Chat.class, chat);
    server.loadPlugin();
  }

  static String color(String format, Object... args) {
    return Util.color(String.format(format, args));
  }

  static String last(Player player) {
    List<String> received = player.getReceived();
    return received.get(received.size() - 1);
  }

  File data(String name) {
    return new File(folder, "plugins/CustomPM/" + name);
  }

  @Test
  void msgReachesTargetWithPrefixAndSound() {
    assertTrue(data("config.json").exists() && data("lang.json").exists());
    alice.performCommand("msg bob hello there");
    assertEquals(Arrays.asList(color("&7(From [&cAdmin] &fAlice&7) &fhello there"), "sound BLOCK_NOTE_BLOCK_PLING"), bob.getReceived());
    assertEquals(color("&7(To [&cAdmin] &fBob&7) &fhello there"), last(alice));

    alice.performCommand("msg Bob");
    assertEquals(color(Lang.COMMAND_MESSAGE), last(alice));
    alice.performCommand("msg Carol hi");
    assertEquals(color(Lang.PLAYER_NOT_FOUND, "Carol"), last(alice));
    alice.performCommand("msg Alice hi");
    assertEquals(color(Lang.SELF_MESSAGE), last(alice));

    server.stop();
    assertTrue(data("profiles/" + alice.getUniqueId() + ".json").exists());
  }

  @Test
  void togglePmTurnsMessagesOffThenOn() {
    bob.performCommand("togglepm");
    assertEquals(color(Lang.PM_TOGGLE, "&cdisabled"), last(bob));
    alice.performCommand("msg Bob hi");
    assertEquals(color(Lang.DISABLED_PM_OTHER, "Bob"), last(alice));

    bob.performCommand("togglepm");
    assertEquals(color(Lang.PM_TOGGLE, "&aenabled"), last(bob));
    alice.performCommand("msg Bob hi");
    assertEquals(color("&7(To [&cAdmin] &fBob&7) &fhi"), last(alice));
  }

  @Test
  void toggleSoundSilencesTheNextMessage() {
    bob.performCommand("togglesound");
    assertEquals(color(Lang.PM_SOUND_TOGGLE, "&cdisabled"), last(bob));
    alice.performCommand("msg Bob hi");
    assertEquals(color("&7(From [&cAdmin] &fAlice&7) &fhi"), last(bob));
  }
}
