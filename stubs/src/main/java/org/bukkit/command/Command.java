// Stand-in for the Bukkit server API: a command that a plug-in declares in its plugin.yml.
package org.bukkit.command;

public class Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		// A command that returns false was misused: the sender gets its usage.
		if(executor != null && !executor.onCommand(sender, this, label, args)) {
			sender.sendMessage("/" + label);
		}
	}
}
