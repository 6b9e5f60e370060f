/*
 * Toggles a per-player bypass flag stored as a string under "bypassed.<name>" in the shared plugin
 * config, either for the calling player or for a named online player, and saves the config
 * afterwards. The join listener lets a player in during maintenance only when this flag is exactly
 * "true".
 */
package de.bridero.maintenance.code;

import de.bridero.maintenance.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MaintenanceBypass implements CommandExecutor {

	FileConfiguration config;
	{
		config = Main.getPlugin().getConfig();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player)sender;
			if(player.hasPermission("maintenance.bypass")) {
				if(args.length == 0) {
					// A stored value other than null or "false" counts as on and is flipped to
					// "false"; null or "false" becomes "true". A value like "yes" is switched off
					// here, although the join listener never treated it as a bypass.
					if(config.getString("bypassed." + player.getName()) != null && !"false".equals(config.getString("bypassed." + player.getName()))) {
						config.set("bypassed." + player.getName(), "false");
						player.sendMessage("§cYou are no longer bypassing The maintenance mode!");
					} else {
						config.set("bypassed." + player.getName(), "true");
						player.sendMessage("§aYou are now bypassing the Maintenance-mode!");
					}
				}else {
					if(args.length == 1){
						// The flag is keyed by target.getName(), the resolved player's name, not
						// by the typed argument.
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null) {
							if(config.getString("bypassed." + target.getName()) != null && !"false".equals(config.getString("bypassed." + target.getName()))) {
								config.set("bypassed." + target.getName(), "false");
								player.sendMessage("§aThe player§b " + target.getName() + " §aIs no longer bypassing the Maintenance-mode!");
								target.sendMessage("§cYou are no longer bypassing the Maintenance-mode!");
							}else {
								config.set("bypassed." + target.getName(), "true");
								player.sendMessage("§aThe player§b " + target.getName() + " §aIs now bypassing the Maintenance-mode");
								target.sendMessage("§aYou are now bypassing the Maintenance-mode!");
							}

						}else {
							player.sendMessage("§cThis player is not online!");
						}


					}else {
						player.sendMessage("§cUse §b/bypassmaintenance§c or§b /bypassmaintenance <Player>§c!");
					}
				}
			}else {
				player.sendMessage("§cYou dont have the Permissions to do that!");
			}
		}else {
			sender.sendMessage("Please only use this Command as a player!");
		}
		// This runs on every path, including permission failures and console senders, so the file
		// is written even when nothing changed.
		Main.getPlugin().saveConfig();
		return true;
	}
}
