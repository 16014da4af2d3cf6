/*
 * Flips the caller's disablePrivateMessageSound flag in their profile and reports the result
 * through the PM_SOUND_TOGGLE lang format.
 */
package fr.syviren.custompm.commands;

import com.minnymin.command.Command;
import com.minnymin.command.CommandArgs;

import fr.syviren.custompm.config.Lang;
import fr.syviren.custompm.profile.Profile;
import fr.syviren.custompm.profile.ProfileRepository;
import fr.syviren.custompm.utils.Util;

import org.bukkit.entity.Player;

public class TogglePMSoundCommand implements BaseCommand {

  @Override
  @Command(name = "togglesound", aliases = {"togglepmsound"}, description = "Toggle Private message Sound")
  public void onCommand(CommandArgs args) {
    Player player = args.getPlayer();
    Profile profile = ProfileRepository.getInstance().getProfile(player);
    // This flag stores the disabled state, so the reply names the opposite of the flag.
    profile.setDisablePrivateMessageSound(!profile.isDisablePrivateMessageSound());
    // For example, a flag that was true becomes false, so "&aenabled" is inserted into
    // Lang.PM_SOUND_TOGGLE before colour translation.
    String status = profile.isDisablePrivateMessageSound() ? "&cdisabled" : "&aenabled";
    player.sendMessage(Util.color(String.format(Lang.PM_SOUND_TOGGLE, status)));
  }

}
