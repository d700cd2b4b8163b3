// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final int typeId;
	private final short durability;
	private final Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(int typeId, int amount, short durability){
		this.typeId = typeId;
		this.amount = amount;
		this.durability = durability;
	}

	public ItemStack(Material type, int amount){
		this(type.getId(), amount, (short) 0);
	}

	public Material getType(){
		return Material.getMaterial(typeId);
	}

	public int getTypeId(){
		return typeId;
	}

	public short getDurability(){
		return durability;
	}

	public int getAmount(){
		return amount;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public Map<Enchantment, Integer> getEnchantments(){
		return enchantments;
	}

	public void addEnchantments(Map<Enchantment, Integer> enchantments){
		// No level or applicability check here, where Bukkit's throws IllegalArgumentException for
		// an invalid enchantment.
		this.enchantments.putAll(enchantments);
	}

	/*A copy: a change shows on the stack only once it is set back*/
	public ItemMeta getItemMeta(){
		// Only the display name carries over into the copy.
		ItemMeta copy = new ItemMeta();
		copy.setDisplayName(meta.getDisplayName());
		return copy;
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}
}
