// Stand-in for the Bukkit server API: the server's static face, and a small server that loads the
// plug-ins in plugins/, enables them and reads console lines from standard input (see README).
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	public static PrintWriter out;
	public static final Map<String, Player> players = new LinkedHashMap<>();
	public static final Map<String, Command> commands = new HashMap<>();
	private static PluginManager pluginManager;

	public static List<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	/**
	 * Exact, case-sensitive lookup here; Bukkit's getPlayer(String) also matches a
	 * case-insensitive prefix of an online player's name.
	 */
	public static Player getPlayer(String name) {
		return players.get(name);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		run(new File("."), jars, new BufferedReader(new InputStreamReader(System.in)),
				new PrintWriter(System.out, true));
	}

	/** plugins: jars or class folders. */
	public static void run(File dir, File[] plugins, BufferedReader console, PrintWriter out) throws Exception {
		Bukkit.out = out;
		players.clear();
		load(dir, plugins);
		CommandSender consoleSender = new CommandSender("CONSOLE", null);
		for(String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				if(words[0].equals("join")) {
					Player player = new Player(words[1], Set.copyOf(Arrays.asList(words).subList(2, words.length)));
					players.put(words[1], player);
					pluginManager.callEvent(new PlayerJoinEvent(player));
				}else if(words[0].equals("reload")) {
					// Reloading here only rebuilds commands and listeners and enables each plug-in
					// again, while Bukkit's reload first disables the running plug-ins.
					load(dir, plugins);
				}else if(words.length > 1 && words[1].startsWith("/")) {
					Player player = players.get(words[0]);
					if(player == null) {
						out.println(words[0] + " is not online");
					}else {
						dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
					}
				}else if(!words[0].isEmpty()) {
					dispatch(consoleSender, words[0], Arrays.copyOfRange(words, 1, words.length));
				}
			}catch(Exception e) {
				out.println(e);
			}
		}
	}

	private static void dispatch(CommandSender sender, String label, String[] args) {
		Command command = commands.get(label);
		if(command == null) {
			out.println("Unknown command: " + label);
		}else {
			command.execute(sender, label, args);
		}
	}

	private static void load(File dir, File[] plugins) throws Exception {
		commands.clear();
		pluginManager = new PluginManager();
		for(File plugin : plugins) {
			URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, Bukkit.class.getClassLoader());
			Map<String, Object> description;
			try(InputStream yml = loader.findResource("plugin.yml").openStream()) {
				description = new Yaml().load(yml);
			}
			for(Object name : ((Map<?, ?>)description.getOrDefault("commands", Map.of())).keySet()) {
				commands.put(name.toString(), new Command());
			}
			JavaPlugin.dataFolder = new File(dir, "plugins/" + description.get("name"));
			((JavaPlugin)loader.loadClass((String)description.get("main")).getConstructor().newInstance()).onEnable();
			out.println("Enabled " + description.get("name"));
		}
	}
}
