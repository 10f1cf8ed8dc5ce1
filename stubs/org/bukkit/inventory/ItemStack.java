// Stand-in for Bukkit's ItemStack: an item id and an amount.
package org.bukkit.inventory;

public class ItemStack {
	final int type;
	final int amount;

	public ItemStack(int type, int amount) {
		this.type = type;
		this.amount = amount;
	}
}
