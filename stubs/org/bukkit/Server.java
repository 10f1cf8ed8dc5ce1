// Stand-in for a Minecraft server with Vault: starts the plugin and feeds it console lines.
package org.bukkit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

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
		// Any class other than Economy is cast to the Permission map, where Bukkit returns null
		// for a service with no registration.
		return () -> service.cast(service == Economy.class ? economy : permission);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new FileConfiguration(new File(args[0], "config.yml")));
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		for (Scanner console = new Scanner(System.in); console.hasNext();) {
			String name = console.next(), word = console.next();
			Player player = players.computeIfAbsent(name, Player::new);
			if (word.equals("group")) {
				server.permission.put(name, console.next());
			} else if (word.equals("money")) {
				server.economy.merge(name, Double.valueOf(console.next()), Double::sum);
			} else if (word.equals("give")) {
				player.getInventory().merge(Integer.valueOf(console.next()), Integer.valueOf(console.next()), Integer::sum);
			} else {
				String label = word.substring(1);
				plugin.onCommand(player, new Command(label), label, new String[0]);
			}
		}
		plugin.onDisable();
	}
}
