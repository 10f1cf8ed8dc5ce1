// Stand-in for Vault's Permission: player name to group.
package net.milkbowl.vault.permission;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class Permission extends HashMap<String, String> {
	public String[] getPlayerGroups(Player player) {
		return new String[] { get(player.getName()) };
	}

	/**
	 * Replaces the player's one group, where Vault adds a group to those the player already has.
	 */
	public void playerAddGroup(Player player, String group) {
		put(player.getName(), group);
	}

	public void playerRemoveGroup(Player player, String group) {
		remove(player.getName(), group);
	}
}
