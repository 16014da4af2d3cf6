/*
 * Handles the msg command and its aliases by checking its arguments in order, sending the first
 * failure back as a Lang message passed through Util.color. When every check passes, it hands the
 * text to the sender's profile, which sends it to the target.
 */
package fr.syviren.custompm.commands;

import com.minnymin.command.Command;
import com.minnymin.command.CommandArgs;

import fr.syviren.custompm.config.Lang;
import fr.syviren.custompm.profile.ProfileRepository;
import fr.syviren.custompm.utils.Util;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MessageCommand implements BaseCommand {

  @Override
  @Command(name = "msg", aliases = {"m", "tell", "whisper", "pm", "emsg"}, description = "Send a private message")
  public void onCommand(CommandArgs args) {
    Player player = args.getPlayer();

    // The target name and at least one word of text are needed, so "msg Bob" alone gets the usage
    // message.
    if (args.length() < 2) {
      player.sendMessage(Util.color(Lang.COMMAND_MESSAGE));
      return;
    }

    Player target = Bukkit.getPlayer(args.getArgs(0));

    if (target == null) {
      player.sendMessage(Util.color(String.format(Lang.PLAYER_NOT_FOUND, args.getArgs(0))));
      return;
    }

    // Sending to oneself is refused before any profile is looked up.
    if (player.equals(target)) {
      player.sendMessage(Util.color(Lang.SELF_MESSAGE));
      return;
    }

    // Every word after the target's name becomes the message text.
    String message = StringUtils.join(args.getArgs(), " ", 1, args.length());
    // The sender's profile does the delivery, given both players and the joined text.
    ProfileRepository.getInstance().getProfile(player).sendPrivateMessage(player, target, message);
  }

}
