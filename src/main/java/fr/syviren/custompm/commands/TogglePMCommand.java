/*
 * Flips the caller's disablePrivateMessage flag in their profile and reports the result through
 * the PM_TOGGLE lang format.
 */
package fr.syviren.custompm.commands;

import com.minnymin.command.Command;
import com.minnymin.command.CommandArgs;

import fr.syviren.custompm.config.Lang;
import fr.syviren.custompm.profile.Profile;
import fr.syviren.custompm.profile.ProfileRepository;
import fr.syviren.custompm.utils.Util;

import org.bukkit.entity.Player;

public class TogglePMCommand implements BaseCommand {

  @Override
  @Command(name = "togglepm", aliases = {"disablepm"}, description = "Toggle Private message")
  public void onCommand(CommandArgs args) {
    Player player = args.getPlayer();
    Profile profile = ProfileRepository.getInstance().getProfile(player);
    // The status is read after the flag is flipped; the flag stores the disabled state.
    profile.setDisablePrivateMessage(!profile.isDisablePrivateMessage());
    // For example, a flag that was false becomes true, so "&cdisabled" is inserted into
    // Lang.PM_TOGGLE.
    String status = profile.isDisablePrivateMessage() ? "&cdisabled" : "&aenabled";
    player.sendMessage(Util.color(String.format(Lang.PM_TOGGLE, status)));
  }

}
