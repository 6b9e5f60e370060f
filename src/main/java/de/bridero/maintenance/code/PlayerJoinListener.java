/*
 * Kicks a joining player while the "maintenance" config value is exactly "true", unless the player
 * has the "maintenance.bypass" permission or their "bypassed.<name>" flag is exactly "true".
 */
package de.bridero.maintenance.code;

import de.bridero.maintenance.main.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	/**
	 * Holds the plugin's config object and reads it on each join, so changes the commands make to
	 * it are seen without a reload.
	 */
	FileConfiguration config;
	{
		config = Main.getPlugin().getConfig();
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if("true".equals(config.getString("maintenance"))) {
					if(player.hasPermission("maintenance.bypass")){
						// players with the bypass permission may always join
					} else {				
						if("true".equals(config.getString("bypassed." + player.getName()))) {
							// player was granted a bypass by command
						}else {
							player.kickPlayer("§c§lTHE SERVER IS CURRENTLY ON MAINTENANCE");
						}
					}

		}
	}
}
