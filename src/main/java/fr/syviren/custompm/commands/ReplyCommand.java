/*
 * Sends a private message to the player stored as the caller's last conversation partner. All
 * arguments are joined as the message text, and delivery is handed to the caller's profile.
 */
package fr.syviren.custompm.commands;

import com.minnymin.command.Command;
import com.minnymin.command.CommandArgs;

import fr.syviren.custompm.config.Lang;
import fr.syviren.custompm.profile.Profile;
import fr.syviren.custompm.profile.ProfileRepository;
import fr.syviren.custompm.utils.Util;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ReplyCommand implements BaseCommand {

  @Override
  @Command(name = "reply", aliases = {"er", "reply", "ereply", "r"}, description = "Reply to a message")
  public void onCommand(CommandArgs args) {
    Player player = args.getPlayer();

    if (args.length() < 1) {
      player.sendMessage(Util.color(Lang.COMMAND_REPLY));
      return;
    }

    Profile profile = ProfileRepository.getInstance().getProfile(player);

    // A null last partner means nobody has messaged this player yet, so there is no one to reply
    // to.
    if (profile.getLastUserMessage() == null) {
      player.sendMessage(Util.color(Lang.REPLY_NONE));
      return;
    }

    Player target = Bukkit.getPlayer(profile.getLastUserMessage());
    // The stored partner may have logged off since, in which case getPlayer returns null.
    if (target == null) {
      player.sendMessage(Util.color(Lang.REPLY_NOT_ONLINE));
      return;
    }

    // Joins every argument with single spaces. For example, "/r see you soon" gives args ["see",
    // "you", "soon"] and the text "see you soon".
    String message = StringUtils.join(args.getArgs(), " ", 0, args.length());
    profile.sendPrivateMessage(player, target, message);
  }

}
