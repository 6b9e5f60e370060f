/*
 * Serves as the plugin entry point. On enable it publishes itself through a static accessor, then
 * creates the three command executors and the join listener and wires them to Bukkit, and finally
 * announces the plugin to online players.
 */
package de.bridero.maintenance.main;

import de.bridero.maintenance.code.DisableMaintenanceCommand;
import de.bridero.maintenance.code.MaintenanceBypass;
import de.bridero.maintenance.code.MaintenanceCommand;
import de.bridero.maintenance.code.PlayerJoinListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main plugin;
	FileConfiguration config;
	{
		config = this.getConfig();
	}
	
	@Override
	public void onEnable() {
		// This must run before init(), because each handler's initializer calls
		// Main.getPlugin().getConfig() and would otherwise dereference a null plugin.
		plugin=this;
		 
		init();
		for(Player pl : Bukkit.getOnlinePlayers()) {
			pl.sendMessage("§a§lMAINTENANCE PLUGIN ENABLED");
			pl.sendMessage("§a§lPLUGIN MADE BY EXAMPLEDEV");
		}
		
	}
	
	
	public void init() {
		
		MaintenanceCommand maintenanceCommand = new MaintenanceCommand();
		DisableMaintenanceCommand disableMaintenanceCommand = new DisableMaintenanceCommand();
		MaintenanceBypass maintenanceBypass = new MaintenanceBypass();
		PlayerJoinListener playerJoinListener = new PlayerJoinListener();
		// Each command name must be declared in the plugin descriptor, since getCommand returns
		// null for unknown names.
		this.getCommand("enablemaintenance").setExecutor(maintenanceCommand);
		this.getCommand("disablemaintenance").setExecutor(disableMaintenanceCommand);
		this.getCommand("bypassmaintenance").setExecutor(maintenanceBypass);
		PluginManager pluginManager = Bukkit.getPluginManager();
		pluginManager.registerEvents(playerJoinListener, this);
	}
	
	public static Main getPlugin() {
		return plugin;
	}
}
