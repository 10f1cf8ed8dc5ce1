// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private FileConfiguration config;

	public void init(Server server, FileConfiguration config) {
		this.server = server;
		this.config = config;
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Returns the map given to init, without the defaults that Bukkit adds from the config.yml
	 * inside the plugin jar.
	 */
	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
