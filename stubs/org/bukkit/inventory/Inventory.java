// Stand-in for Bukkit's Inventory: item id to amount.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory extends HashMap<Integer, Integer> {
	public boolean contains(int materialId, int amount) {
		return getOrDefault(materialId, 0) >= amount;
	}

	/**
	 * Can go negative; Bukkit removes only what exists and returns the rest.
	 */
	public void removeItem(ItemStack item) {
		merge(item.type, -item.amount, Integer::sum);
	}
}
