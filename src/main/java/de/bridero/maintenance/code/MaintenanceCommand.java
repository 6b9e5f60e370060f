/*
 * Turns maintenance mode on by writing "true" to the "maintenance" config key, kicking every
 * online player and saving the config. Senders without the "maintenance.enable" permission get no
 * reply.
 */
package de.bridero.maintenance.code;

import de.bridero.maintenance.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MaintenanceCommand implements CommandExecutor {
	
	FileConfiguration config;
	{
		config = Main.getPlugin().getConfig();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("maintenance.enable")) {
			if(args.length == 0) {
				if("false".equals(config.getString("maintenance"))) {
					config.set("maintenance", "true");
					sender.sendMessage("§aThe Maintenance was enabled!");
					// The kick loop checks neither the bypass permission nor the flags, so
					// bypassing players are kicked too, as is the sender if a player. They can
					// rejoin because the listener lets them in.
					for(Player pl : Bukkit.getOnlinePlayers()) {
						pl.kickPlayer("§c§lTHE SERVER IS CURRENTLY ON MAINTENANCE");
					}
				}else {
					// Any value other than exactly "true", including a missing key, enables
					// maintenance here, so this branch repeats the "false" branch.
					if(!"true".equals(config.getString("maintenance"))) {
						config.set("maintenance", "true");
						sender.sendMessage("§aThe Maintenance was enabled!");
						for(Player pl : Bukkit.getOnlinePlayers()) {
							pl.kickPlayer("§c§lTHE SERVER IS CURRENTLY ON MAINTENANCE");
						}
					}else {
						sender.sendMessage("§cThe maintenance already started!");
					}
				}
				Main.getPlugin().saveConfig();
			}else {
				sender.sendMessage("§cUse §b/enablemaintenance§c!");
			}
		}
		
		return true;
	}

}
