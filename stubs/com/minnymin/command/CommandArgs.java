package com.minnymin.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stand-in for what a command receives: its sender and the words typed after its name.
 */
public class CommandArgs {

  private final CommandSender sender;
  private final String[] args;

  public CommandArgs(CommandSender sender, String[] args) {
    this.sender = sender;
    this.args = args;
  }

  public CommandSender getSender() {
    return sender;
  }

  public Player getPlayer() {
    return (Player) sender;
  }

  public String[] getArgs() {
    return args;
  }

  public String getArgs(int index) {
    return args[index];
  }

  public int length() {
    return args.length;
  }
}
