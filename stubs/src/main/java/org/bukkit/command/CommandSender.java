// Stand-in for the Bukkit server API: the console or a player, printing what it is sent.
package org.bukkit.command;

import java.util.Set;
import org.bukkit.Bukkit;

public class CommandSender {

	private final String name;
	private final Set<String> permissions;

	/** permissions null: all of them, as the console holds. */
	public CommandSender(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		Bukkit.out.println(name + ": " + message);
	}
}
