/*
 * Lets a sender with pm.reload re-read the lang and config files through the plugin singleton. The
 * console can use it too, because inGameOnly is false.
 */
package fr.syviren.custompm.commands;

import com.minnymin.command.Command;
import com.minnymin.command.CommandArgs;

import fr.syviren.custompm.CustomPM;
import fr.syviren.custompm.utils.Util;

public class ReloadCommand implements BaseCommand {

  @Override
  @Command(name = "custompm.reload", aliases = {"cpm.reload"}, description = "Reload config & lang file", permission = "pm.reload", inGameOnly = false)
  public void onCommand(CommandArgs args) {

    CustomPM.getInstance().loadConfigFiles();
    // This confirmation is sent even when a file failed to load, because loadConfigFiles logs
    // errors instead of throwing.
    args.getSender().sendMessage(Util.color("&aLang & config file reloaded !"));

  }

}
