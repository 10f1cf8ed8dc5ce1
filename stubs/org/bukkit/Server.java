// Stand-in for a Minecraft server with Vault: starts the plugin and feeds it console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Economy economy = new Economy();
	private final Permission permission = new Permission();

	public Server getServicesManager() {
		return this;
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return () -> service.cast(service == Economy.class ? economy : permission);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new FileConfiguration(new File(args[0], "config.yml")));
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			Player player = players.computeIfAbsent(words[0], Player::new);
			String label = words[1].substring(1);
			if (words[1].equals("group")) {
				server.permission.put(words[0], words[2]);
			} else if (words[1].equals("money")) {
				server.economy.merge(words[0], Double.valueOf(words[2]), Double::sum);
			} else if (words[1].equals("give")) {
				player.getInventory().merge(Integer.valueOf(words[2]), Integer.valueOf(words[3]), Integer::sum);
			} else if (words[1].startsWith("/") && commands.containsKey(label)) {
				plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
			}
		}
		plugin.onDisable();
	}
}
