// Stand-in for Vault's Economy: player name to balance.
package net.milkbowl.vault.economy;

import java.util.HashMap;

public class Economy extends HashMap<String, Double> {
	public boolean hasAccount(String playerName) {
		return containsKey(playerName);
	}

	public boolean has(String playerName, double amount) {
		return getOrDefault(playerName, 0.0) >= amount;
	}

	public void withdrawPlayer(String playerName, double amount) {
		// Returns nothing, where Vault's withdrawPlayer returns an EconomyResponse.
		computeIfPresent(playerName, (name, balance) -> balance - amount);
	}
}
