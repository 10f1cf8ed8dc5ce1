/*
 * Promotes a player from their first permission group to a configured next group once they meet
 * that group's quest: a money balance and item counts read from the plugin config. On enable it
 * fetches the Vault permission and economy providers into static fields, then loads the config,
 * writing example quests on first run. /lvlup checks money, then items, and only after every check
 * passes removes the items, withdraws the money and swaps the groups; /quest only shows the quest
 * text. Both commands use the providers and config that onEnable sets up.
 */
package me.DorvoRia.PermissionsQuest;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class PermissionsQuest extends JavaPlugin {
	
	/**
	 * Stay null when no Vault provider is registered.
	 */
	public static Economy economy = null;
	public static Permission permission = null;
	/**
	 * Scratch state for the item loop in onCommand, shared across calls; Contain is reset to true
	 * before each item.
	 */
	public boolean Contain = true;
	public int ItemAmount;
	public int ItemID;
	
	protected FileConfiguration config;
	
    public void onDisable() {
        System.out.println("PermissionsQuest disabled");
    }
 
    public void onEnable() {
    	this.setupPermissions();
    	this.setupEconomy();
    	LoadConfig();
        System.out.println("PermissionsQuest activated");
    }
    
	/**
	 * Returns whether a provider was found; onEnable does not use the result.
	 */
	private Boolean setupPermissions() {
		RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
		if (permissionProvider != null) {
			permission = permissionProvider.getProvider();
		}
		return (permission != null);
	}
	
	  private Boolean setupEconomy() {
		    RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		    if (economyProvider != null) {
		      economy = economyProvider.getProvider();
		    }

		    return (economy != null);
		  }
	  
	  public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args)
	  {
	  	boolean succeed = false;
	  	Player player = (Player) sender;
	  
	  	if (cmd.getName().equalsIgnoreCase("lvlup"))
	  	{
	  		Inventory Inv = player.getInventory();
	  		// Only the first group returned picks the quest, e.g. groups [ExampleRank1, VIP] read
	  		// the section Quests.ExampleRank1.
	  		String[] Group = permission.getPlayerGroups(player);
	  		if (config.isConfigurationSection("Quests."+Group[0]))
	  		{
	  		if (config.getBoolean("Quests."+Group[0]+".EnableLvlUp"))
	  		{
	  			// A Money of 0.0, as for ExampleRank3, or a missing key, which getDouble reads as
	  			// 0, skips both money checks.
	  			if (config.getDouble("Quests."+Group[0]+".Money") != 0) //Wenn geld benoetigt wird
	  			{
	  			if (!economy.hasAccount(player.getName()))
	  			{
	  				player.sendMessage(ChatColor.RED + "Something is wrong with your Economy Account!");
	  				return true;
	  			}
	  			if (!economy.has(player.getName(), config.getDouble("Quests."+Group[0]+".Money")))
	  			{
	  				player.sendMessage(ChatColor.RED + "You don't have enough money!");
	  				return true;
	  			}
	  			}
	  			if (!"".equals(config.getString("Quests."+Group[0]+".Items"))) //Wenn Items benoetigt werden
	  			{
	  				String[] Items = config.getString("Quests."+Group[0]+".Items").split(",");
	  				// Items and Amount are paired by index, so "264,265" with "24,64" requires 24
	  				// of item 264 and 64 of item 265.
	  				String[] Amount = config.getString("Quests."+Group[0]+".Amount").split(",");
	  				player.sendMessage("Items.length: " + Items.length);
	  				for(int i=0;i<Items.length;i++)
	  				{
	  					try {
	  					ItemID = new Integer(Items[i]);
	  				} catch (NumberFormatException nfe) {
	  					player.sendMessage(ChatColor.RED + "Error while reading the required Items. Contact your Server Administrator!");
	  					return true;
	  				}
	  					try {
		  				ItemAmount = new Integer(Amount[i]);
		  			} catch (NumberFormatException nfe) {
		  				player.sendMessage(ChatColor.RED + "Error while reading the required Items. Contact your Server Administrator!");
		  				return true;
		  			}
	  				Contain = true;
	  					// Passes when the inventory holds at least that total of the item id; the
	  					// loop stops at the first shortfall.
	  					if (!Inv.contains(ItemID, ItemAmount))
	  					{
	  						Contain = false;
	  						break;
	  					}
	  				}
	  				if (!Contain)
	  				{
	  					player.sendMessage(ChatColor.RED + "You don't have the required Items.");
	  					return true;
	  				}
	  				// Items are taken only after every pair was verified, so a failed check
	  				// removes nothing.
	  				for(int i=0;i<Items.length;i++)
	  					Inv.removeItem(new ItemStack(new Integer(Items[i]), new Integer(Amount[i])));
	  			}
	  			// Runs even when Money is 0, withdrawing zero.
	  			economy.withdrawPlayer(player.getName(), config.getDouble("Quests."+Group[0]+".Money"));
	  			// The old group is removed before PromoteTo is added, so the player moves up
	  			// rather than holding both.
	  			permission.playerRemoveGroup(player, Group[0]);
	  			permission.playerAddGroup(player, config.getString("Quests."+Group[0]+".PromoteTo"));
	  			player.sendMessage("Congratulations. You reached the next level.");
	  			return true;
	  		}
	  		else
	  		{
	  			player.sendMessage(ChatColor.RED + "You can't use /lvlup for your level");
	  			player.sendMessage("Your quest is: "+ config.getString("Quests."+Group[0]+".Quest"));
	  			return true;
	  		}
	  		}
	  		else
	  		{
	  			// No return here, so the method ends with false and Bukkit shows the command's
	  			// usage message.
	  			player.sendMessage(ChatColor.RED + "there is no quest for your level.");
	  		}
	  	}
	  	if (cmd.getName().equalsIgnoreCase("quest"))
	  	{
	  		String[] Groups = permission.getPlayerGroups(player);
	  		player.sendMessage("Deine Aufgabe ist: "+ config.getString("Quests."+Groups[0]+".Quest"));
	  		succeed = true;
	  	}
	  	
	    	return succeed;
	  }
	  
	  public void LoadConfig()
		  {
		    config = getConfig();
			// getBoolean yields false when "written" is absent, so the examples are written on the
			// first load only.
			if (!config.getBoolean("written"))
			{
				//First Rank
				config.set("Quests.ExampleRank1.Quest", "Collect 10 Diamonds and 100$");
				config.set("Quests.ExampleRank1.EnableLvlUp", true);
				config.set("Quests.ExampleRank1.PromoteTo", "ExampleRank2");
				config.set("Quests.ExampleRank1.Money",100.0);
				config.set("Quests.ExampleRank1.Items","264");
				config.set("Quests.ExampleRank1.Amount","10");
				//Second Rank
				config.set("Quests.ExampleRank2.Quest", "Ask an Admin for Lvlup");
				config.set("Quests.ExampleRank2.EnableLvlUp", false);
				//Third Rank
				config.set("Quests.ExampleRank3.Quest", "Collect 24 Diamonds and 1 Stack of Iron");
				config.set("Quests.ExampleRank3.EnableLvlUp", true);
				config.set("Quests.ExampleRank3.PromoteTo", "ExampleRank4");
				config.set("Quests.ExampleRank3.Money",0.0);
				config.set("Quests.ExampleRank3.Items","264,265");
				config.set("Quests.ExampleRank3.Amount","24,64");
				// Setting the flag before saving keeps later loads from overwriting the admin's
				// edits.
				config.set("written", true);
				saveConfig();
			}
	}
}
