/*
 * Common contract for the command handlers: each receives the parsed command arguments.
 */
package fr.syviren.custompm.commands;

import com.minnymin.command.CommandArgs;

public interface BaseCommand {

  void onCommand(CommandArgs args);

}
