/*
 * Drives the plugin end to end: each test starts a server in a temporary folder with Alice and Bob
 * online and Alice's chat prefix set, loads the plugin, then issues commands and compares the
 * coloured messages each sender recorded. Checks mostly read a sender's latest message, so the
 * order of commands within a test matters. Two tests stop the server and check that profile files
 * are written under the data folder. Lang and Config hold static fields, so the test that changes
 * them restores them.
 */
package fr.syviren.custompm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.syviren.custompm.config.Config;
import fr.syviren.custompm.config.Lang;
import fr.syviren.custompm.utils.Util;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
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

  /**
   * Runs before each test and is also called directly to start a second server over the same
   * folder.
   */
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

  /**
   * Formats first and colours after, so a code passed as an argument, such as "&cdisabled", is
   * translated too.
   */
  static String color(String format, Object... args) {
    return Util.color(String.format(format, args));
  }

  /**
   * Throws IndexOutOfBoundsException when the sender has received nothing yet.
   */
  static String last(CommandSender player) {
    List<String> received = player.getReceived();
    return received.get(received.size() - 1);
  }

  /**
   * Files under the plugin's data folder, which loadPlugin puts at plugins/CustomPM inside the
   * server folder.
   */
  File data(String name) {
    return new File(folder, "plugins/CustomPM/" + name);
  }

  @Test
  void msgReachesTargetWithPrefixAndSound() throws Exception {
    assertTrue(data("config.json").exists() && data("lang.json").exists());
    alice.performCommand("msg bob hello there");
    // Bob gets the text with the sender's prefix, then the sound; BLOCK_NOTE_BLOCK_PLING is the
    // only name the running Sound enum holds, so it is the one resolved.
    assertEquals(Arrays.asList(color("&7(From [&cAdmin] &fAlice&7) &fhello there"), "sound BLOCK_NOTE_BLOCK_PLING"), bob.getReceived());
    assertEquals(color("&7(To [&cAdmin] &fBob&7) &fhello there"), last(alice));

    // Too few words, an unknown name and the sender's own name each stop with their own message.
    alice.performCommand("msg Bob");
    assertEquals(color(Lang.COMMAND_MESSAGE), last(alice));
    alice.performCommand("msg Carol hi");
    assertEquals(color(Lang.PLAYER_NOT_FOUND, "Carol"), last(alice));
    alice.performCommand("msg Alice hi");
    assertEquals(color(Lang.SELF_MESSAGE), last(alice));

    server.stop();
    assertTrue(data("profiles/" + alice.getUniqueId() + ".json").exists());

    // A fresh folder with no Chat service registered, so the prefix brackets come out empty.
    server = new Server(new File(folder, "noChat"));
    alice = server.join("Alice");
    server.join("Bob");
    server.loadPlugin();
    alice.performCommand("msg Bob hi");
    assertEquals(color("&7(To [] &fBob&7) &fhi"), last(alice));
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
    // With sound off, the text is Bob's last entry and no sound line follows it.
    alice.performCommand("msg Bob hi");
    assertEquals(color("&7(From [&cAdmin] &fAlice&7) &fhi"), last(bob));
  }

  @Test
  void replyGoesToTheLastCorrespondent() {
    bob.performCommand("r hi");
    assertEquals(color(Lang.REPLY_NONE), last(bob));
    alice.performCommand("msg Bob hello");
    // The prefix shown is the sender's, and Bob has none, so both lines carry empty brackets.
    bob.performCommand("r hi back");
    assertEquals(color("&7(To [] &fAlice&7) &fhi back"), last(bob));
    assertTrue(alice.getReceived().contains(color("&7(From [] &fBob&7) &fhi back")));
    bob.performCommand("r");
    assertEquals(color(Lang.COMMAND_REPLY), last(bob));

    // After Alice leaves, the reply finds her offline.
    server.quit(alice);
    bob.performCommand("r hi");
    assertEquals(color(Lang.REPLY_NOT_ONLINE), last(bob));
  }

  @Test
  void blockRefusesMessagesBothWaysUnlessBypassed() {
    // The same command blocks and, on a second call, unblocks.
    alice.performCommand("block Bob");
    assertEquals(color(Lang.BLOCK_PLAYER, "Bob"), last(alice));
    bob.performCommand("msg Alice hi");
    assertEquals(color(Lang.BLOCKED_PLAYER_OTHER, "Alice"), last(bob));
    alice.performCommand("msg Bob hi");
    assertEquals(color(Lang.BLOCKED_PLAYER, "Bob"), last(alice));
    alice.performCommand("block Bob");
    assertEquals(color(Lang.UNBLOCK_PLAYER, "Bob"), last(alice));

    // Bob rejoins under the same name, so his UUID is unchanged; with pm.block.bypass he reaches
    // Alice, and her attempt to block him again is refused.
    alice.performCommand("block Bob");
    server.quit(bob);
    bob = server.join("Bob", "pm.block.bypass");
    bob.performCommand("msg Alice hi");
    assertEquals(color("&7(To [] &fAlice&7) &fhi"), last(bob));
    alice.performCommand("block Bob");
    assertEquals(color(Lang.BLOCK_BYPASS), last(alice));
  }

  @Test
  void spyNeedsTheCommandAndTheChatPermission() {
    // Carol has both permissions, Dave only the command one, and Bob neither.
    Player carol = server.join("Carol", "pm.spy.chat.command", "pm.spy.chat");
    Player dave = server.join("Dave", "pm.spy.chat.command");
    bob.performCommand("pmspy");
    assertFalse(bob.getReceived().contains(color(Lang.SPY_TOGGLE, "&aenabled")));
    carol.performCommand("pmspy");
    dave.performCommand("pmspy");
    assertEquals(color(Lang.SPY_TOGGLE, "&aenabled"), last(dave));

    alice.performCommand("msg Bob secret");
    // Only Carol sees the spied text; Dave's last message is still his toggle confirmation.
    assertEquals(color("&6[SPY] &7(&fAlice &c-> &fBob&7) &fsecret"), last(carol));
    assertEquals(color(Lang.SPY_TOGGLE, "&aenabled"), last(dave));
  }

  @Test
  void consoleReloadReadsConfigAndPartialLang() throws Exception {
    String usage = Lang.COMMAND_BLOCK;
    String disabled = Lang.BLOCK_DISABLED;
    try {
      Path config = data("config.json").toPath();
      // Flips ENABLE_BLOCK by text replacement, which depends on the exact spacing of the written
      // config.json.
      Files.write(config, new String(Files.readAllBytes(config)).replace("\"ENABLE_BLOCK\": true", "\"ENABLE_BLOCK\": false").getBytes());
      Files.write(data("lang.json").toPath(), "{\"BLOCK_DISABLED\": \"&cNo blocking\"}".getBytes());
      // Bob's attempt leaves the old settings in force, as Alice can still block.
      bob.performCommand("cpm reload");
      alice.performCommand("block Bob");
      assertEquals(color(Lang.BLOCK_PLAYER, "Bob"), last(alice));

      server.dispatchCommand(server.getConsoleSender(), "custompm reload");
      assertEquals(color("&aLang & config file reloaded !"), last(server.getConsoleSender()));
      alice.performCommand("block Bob");
      assertEquals(color("&cNo blocking"), last(alice));
      // The usage text was missing from the new lang file and keeps its earlier value.
      alice.performCommand("block");
      assertEquals(color(usage), last(alice));
    } finally {
      Config.ENABLE_BLOCK = true;
      Lang.BLOCK_DISABLED = disabled;
    }
  }

  @Test
  void blockAndSoundOutliveARestart() throws Exception {
    alice.performCommand("block Bob");
    alice.performCommand("togglesound");
    server.stop();
    assertTrue(data("profiles/" + alice.getUniqueId() + ".json").exists());

    // The new server reads the saved profiles: Bob stays blocked, and Alice's sound stays off, so
    // Carol's text is her last entry.
    start();
    Player carol = server.join("Carol");
    bob.performCommand("msg Alice hi");
    assertEquals(color(Lang.BLOCKED_PLAYER_OTHER, "Alice"), last(bob));
    carol.performCommand("msg Alice hi");
    assertEquals(color("&7(From [] &fCarol&7) &fhi"), last(alice));
  }
}
