/*
 * Turns maintenance mode off by writing the string "false" to the "maintenance" config key and
 * saving the config, then tells the sender the outcome; the join listener reads the same key.
 */
package de.bridero.maintenance.code;

import de.bridero.maintenance.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class DisableMaintenanceCommand implements CommandExecutor {
	
	FileConfiguration config;
	{
		config = Main.getPlugin().getConfig();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("maintenance.enable")) {
			if(args.length == 0) {
				// Only exactly "true" counts as enabled. A missing or unrecognized value falls
				// through to the last branch and is also reset to "false".
				if("true".equals(config.getString("maintenance"))) {
					config.set("maintenance", "false");
					sender.sendMessage("§aThe Maintenance was disabled!");
				}else {
					if("false".equals(config.getString("maintenance"))) {
						sender.sendMessage("§cThe maintenance is not enabled!");
					}else {
						config.set("maintenance", "false");
						sender.sendMessage("§cThe maintenance was disabled!");
					};


				}
				Main.getPlugin().saveConfig();
			}else {
				sender.sendMessage("§cUse §b/disablemaintenance§c!");
			}
		}
		
		return true;
	}
}
