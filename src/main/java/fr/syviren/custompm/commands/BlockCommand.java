/*
 * Toggles whether the calling player blocks another online player. Before toggling, it checks
 * usage, the ENABLE_BLOCK switch, whether the target is found, self-targeting and the target's
 * bypass permission. Each failed check answers with a lang message and stops.
 */
package fr.syviren.custompm.commands;

import com.minnymin.command.Command;
import com.minnymin.command.CommandArgs;

import fr.syviren.custompm.config.Config;
import fr.syviren.custompm.config.Lang;
import fr.syviren.custompm.profile.Profile;
import fr.syviren.custompm.profile.ProfileRepository;
import fr.syviren.custompm.utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BlockCommand implements BaseCommand {

  @Override
  @Command(name = "block", aliases = {"pmblock", "unblock", "deblock", "ignore"}, description = "Block/Unblock a player from sending you message")
  public void onCommand(CommandArgs args) {
    Player player = args.getPlayer();

    // Usage is checked before the feature switch, so a call with no argument shows usage even when
    // blocking is disabled.
    if (args.length() < 1) {
      player.sendMessage(Util.color(Lang.COMMAND_BLOCK));
      return;
    }

    if (!Config.ENABLE_BLOCK) {
      player.sendMessage(Util.color(Lang.BLOCK_DISABLED));
      return;
    }

    // Bukkit.getPlayer only finds online players, so offline names fall into the not-found reply.
    Player target = Bukkit.getPlayer(args.getArgs(0));

    if (target == null) {
      player.sendMessage(Util.color(String.format(Lang.PLAYER_NOT_FOUND, args.getArgs(0))));
      return;
    }

    if (player.equals(target)) {
      player.sendMessage(Util.color(Lang.SELF_MESSAGE));
      return;
    }

    if (target.hasPermission(Config.BLOCK_BYPASS_PERMISSION)) {
      player.sendMessage(Util.color(Lang.BLOCK_BYPASS));
      return;
    }

    Profile profile = ProfileRepository.getInstance().getProfile(player);
    // The reply is chosen from the state before toggleBlock runs, so an already blocked target
    // gets the unblock message. All aliases, including unblock, reach this same toggle.
    if (profile.hasBlocked(target)) {
      player.sendMessage(Util.color(String.format(Lang.UNBLOCK_PLAYER, target.getName())));
    } else {
      player.sendMessage(Util.color(String.format(Lang.BLOCK_PLAYER, target.getName())));
    }

    profile.toggleBlock(target);
  }

}
