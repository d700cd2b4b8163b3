/*
 * Registers the listener at enable and, for /pet <name>, spawns a gold-named pig zombie at the
 * player and records it in config.yml. The public maps are not used here; the listener, given this
 * plugin, can reach them.
 */
package com.rb2750.Pets;

import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Read only in onEnable, so changing PetsEnabled later has no effect until the next enable.
	 */
	public boolean isPetsEnabled;
	public HashMap<Integer, String> Id2Name = new HashMap<Integer, String>();
	public HashMap<Player, Boolean> invOpen = new HashMap<Player, Boolean>();
	public HashMap<Player, Integer> openInventory = new HashMap<Player, Integer>();
	public HashMap<Integer, Boolean> petSitting = new HashMap<Integer, Boolean>();
	public HashMap<Integer, String> petInv = new HashMap<Integer, String>();
	
	public void onEnable(){
		saveDefaultConfig();
		isPetsEnabled = getConfig().getBoolean("PetsEnabled");
		getServer().getPluginManager().registerEvents(new EventHandle(this), this);
	}
	
	/*Handles /pet <name>: spawns the pet and records it the way EventHandle reads it*/
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// False makes the server send the command's usage.
		if(args.length == 0)
			return false;
		Player player = (Player) sender;
		String name = args[0];
		String path = "Players." + player.getName();
		PigZombie zombie = (PigZombie) player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG_ZOMBIE);
		zombie.setCustomName(ChatColor.GOLD + name);
		zombie.setCustomNameVisible(true);
		
		// Ids and Names grow together, so one index names one pet.
		List<Integer> ids = getConfig().getIntegerList(path + ".Pets.Ids");
		List<String> names = getConfig().getStringList(path + ".Pets.Names");
		ids.add(zombie.getEntityId());
		names.add(name);
		getConfig().set(path + ".Pets.Ids", ids);
		getConfig().set(path + ".Pets.Names", names);
		// For Rex with id 5: Pet.Rex = 5, PetID.5 = Rex, and Pet.Owner.5 = Steve outside the
		// player section, so an id alone finds its owner.
		getConfig().set(path + ".Pet." + name, zombie.getEntityId());
		getConfig().set(path + ".PetID." + zombie.getEntityId(), name);
		getConfig().set(path + ".PetInventory." + zombie.getEntityId(), "");
		getConfig().set(path + ".hasPet", true);
		getConfig().set("Pet.Owner." + zombie.getEntityId(), player.getName());
		saveConfig();
		player.sendMessage(ChatColor.GOLD + "Your pet " + name + " has been created!");
		return true;
	}
}
