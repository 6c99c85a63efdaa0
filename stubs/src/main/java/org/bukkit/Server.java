// Stand-in of a Bukkit server: loads and enables each jar in plugins/, then fires a PlayerLoginEvent for each
// console line `login <name> <ip> [permission...]` and prints how it ended; at the end of input it disables the plug-ins.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's Server has no such method; here each line stands for one player connecting, with
	 * only the listed permissions.
	 */
	public String command(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words.length < 3 || !words[0].equals("login"))
			return "usage: login <name> <ip> [permission...]";
		PlayerLoginEvent event = new PlayerLoginEvent(new Player(Arrays.copyOfRange(words, 3, words.length)), InetAddress.getByName(words[2]));
		if (Bukkit.hasWhitelist())
			event.disallow(Result.KICK_WHITELIST, "You are not whitelisted on this server!");
		pluginManager.callEvent(event);
		return words[1] + (event.getResult() == Result.ALLOWED ? " logged in" : " was kicked: " + event.getKickMessage());
	}

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.getServer();
		List<JavaPlugin> plugins = new ArrayList<>();
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()});
			Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
			// Only onEnable is called, with no onLoad and no dependency order, unlike Bukkit's
			// plug-in loader.
			plugin.onEnable();
			plugins.add(plugin);
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;)
			System.out.println(server.command(line));
		plugins.forEach(server.pluginManager::disablePlugin);
	}
}
