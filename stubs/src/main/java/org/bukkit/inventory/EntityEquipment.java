// Bukkit API stand-in.
package org.bukkit.inventory;

/**
 * A plain class here, where Bukkit's is an interface tied to an entity.
 */
public class EntityEquipment {
	private ItemStack helmet, chestplate, leggings, boots, itemInHand;

	public ItemStack getHelmet(){
		return helmet;
	}

	public void setHelmet(ItemStack helmet){
		this.helmet = helmet;
	}

	public ItemStack getChestplate(){
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate){
		this.chestplate = chestplate;
	}

	public ItemStack getLeggings(){
		return leggings;
	}

	public void setLeggings(ItemStack leggings){
		this.leggings = leggings;
	}

	public ItemStack getBoots(){
		return boots;
	}

	public void setBoots(ItemStack boots){
		this.boots = boots;
	}

	public ItemStack getItemInHand(){
		return itemInHand;
	}

	public void setItemInHand(ItemStack itemInHand){
		this.itemInHand = itemInHand;
	}
}
