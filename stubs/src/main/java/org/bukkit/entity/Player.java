// Stand-in for the Bukkit server API: a player online on the stand-in server.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public Player(String name, Set<String> permissions) {
		super(name, permissions);
	}

	public void kickPlayer(String reason) {
		Bukkit.players.remove(getName());
		Bukkit.out.println(getName() + " kicked: " + reason);
	}
}
