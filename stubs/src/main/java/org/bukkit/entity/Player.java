// Bukkit API stand-in: the player keeps its granted nodes, the messages it read and what it holds.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();
	private boolean sneaking;
	private ItemStack itemInHand;
	private Inventory openInventory;

	public Player(String name, Location location){
		super(location);
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public boolean hasPermission(String node){
		// Only nodes added here count; Bukkit also applies operator status and permission
		// defaults.
		return permissions.contains(node);
	}

	public void addPermission(String node){
		permissions.add(node);
	}

	public void sendMessage(String message){
		messages.add(message);
	}

	public List<String> getMessages(){
		return messages;
	}

	public boolean isSneaking(){
		return sneaking;
	}

	public void setSneaking(boolean sneaking){
		this.sneaking = sneaking;
	}

	/*An empty hand holds air*/
	public ItemStack getItemInHand(){
		return itemInHand != null ? itemInHand : new ItemStack(Material.AIR, 0);
	}

	public void setItemInHand(ItemStack item){
		itemInHand = item;
	}

	public void openInventory(Inventory inventory){
		openInventory = inventory;
	}

	/**
	 * Null when nothing is open, while Bukkit returns a view of the player's own inventory.
	 */
	public Inventory getOpenInventory(){
		return openInventory;
	}

	public void closeInventory(){
		if(openInventory != null){
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
			openInventory = null;
		}
	}

	/*Players here face +z and no block stops the look*/
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance){
		Location at = getLocation();
		return new Block(new Location(at.getWorld(), Math.floor(at.getX()), Math.floor(at.getY() + 1.62), Math.floor(at.getZ()) + maxDistance));
	}
}
