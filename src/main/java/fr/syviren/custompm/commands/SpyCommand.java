/*
 * Flips the caller's spy flag for private messages and reports the new state. Only players holding
 * pm.spy.chat.command can run it.
 */
package fr.syviren.custompm.commands;

import com.minnymin.command.Command;
import com.minnymin.command.CommandArgs;

import fr.syviren.custompm.config.Lang;
import fr.syviren.custompm.profile.Profile;
import fr.syviren.custompm.profile.ProfileRepository;
import fr.syviren.custompm.utils.Util;

import org.bukkit.entity.Player;

public class SpyCommand implements BaseCommand {

    @Override
    @Command(name = "pmspy", aliases = { "socialspy", "spypm", "spy" }, permission = "pm.spy.chat.command", description = "Spy private message")
    public void onCommand(CommandArgs args) {
        Player player = args.getPlayer();
        Profile profile = ProfileRepository.getInstance().getProfile(player);
        profile.setSpyPrivateMessage(!profile.isSpyPrivateMessage());
        // The status is read after the flip, so it names the new state. Unlike the toggle
        // commands, a true flag here means spying is on.
        String status = profile.isSpyPrivateMessage() ? "&aenabled" : "&cdisabled";
        player.sendMessage(Util.color(String.format(Lang.SPY_TOGGLE, status)));
    }
}
