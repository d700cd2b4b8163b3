/*
 * Checks that sneak-right-clicking a pet opens an 18-slot inventory built from the saved
 * PetInventory string, only with Pets.openInv, and that closing it writes the string back and
 * equips the pet.
 */
package com.rb2750.Pets;

import static org.junit.Assert.*;

import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class InventoryTest extends ServerTestBase {
	/**
	 * Returns null when the click opened nothing.
	 */
	private Inventory openPetInventory(){
		owner.setSneaking(true);
		call(new PlayerInteractEntityEvent(owner, pet));
		return owner.getOpenInventory();
	}

	@Test
	public void sneakClickOpensSavedInventoryWithPermission(){
		// Entries are slot:material id:durability:amount:enchantments joined by commas, with
		// id;level or 0 for none; 5:276:3:1:16;2 is a diamond sword in slot 5, durability 3, one
		// item, enchantment 16 at level 2.
		plugin.getConfig().set("Players.Steve.PetInventory." + pet.getEntityId(), "0:310:0:1:0,5:276:3:1:16;2");
		plugin.saveConfig();
		assertNull(openPetInventory());
		assertEquals(ChatColor.DARK_RED + "You don't have permission!", lastMessage());

		owner.addPermission("Pets.openInv");
		Inventory inv = openPetInventory();
		assertEquals(18, inv.getSize());
		assertEquals(ChatColor.DARK_GREEN + "Name: 'Rex'" + ChatColor.RESET + ", " + ChatColor.DARK_PURPLE + "Health: 20.0", inv.getTitle());
		assertEquals(Material.DIAMOND_HELMET, inv.getItem(0).getType());
		assertTrue(inv.getItem(0).getEnchantments().isEmpty());
		ItemStack sword = inv.getItem(5);
		assertEquals(Material.DIAMOND_SWORD, sword.getType());
		assertEquals(3, sword.getDurability());
		assertEquals(Collections.singletonMap(Enchantment.getById(16), 2), sword.getEnchantments());
		plugin.getConfig().set("Players.Steve.PetID." + pet.getEntityId(), "Rexington");
		plugin.saveConfig();
		// Rex's title is 31 characters; Rexington makes it 37, above the 32 the inventory allows,
		// so it must be cut to exactly 32.
		assertEquals(32, openPetInventory().getTitle().length());
	}

	@Test
	public void closingSavesInventoryAndEquipsPet(){
		ItemStack boots = new ItemStack(Material.IRON_BOOTS, 1);
		pet.getEquipment().setBoots(boots);
		owner.addPermission("Pets.openInv");
		Inventory inv = openPetInventory();
		// Slot 0 holds the helmet, 3 the boots and 4 the hand item.
		assertSame(boots, inv.getItem(3));
		ItemStack helmet = new ItemStack(Material.IRON_HELMET, 1);
		ItemStack sword = new ItemStack(Material.IRON_SWORD, 1);
		sword.addEnchantments(Collections.singletonMap(Enchantment.getById(16), 1));
		inv.setItem(0, helmet);
		inv.setItem(4, sword);
		inv.setItem(9, new ItemStack(Material.APPLE, 5));
		owner.closeInventory();
		plugin.reloadConfig();
		// The apple in slot 9 is saved but equips nothing.
		assertEquals("0:306:0:1:0,3:309:0:1:0,4:267:0:1:16;1,9:260:0:5:0", steve("PetInventory." + pet.getEntityId()));
		assertSame(helmet, pet.getEquipment().getHelmet());
		assertSame(sword, pet.getEquipment().getItemInHand());
		assertSame(boots, pet.getEquipment().getBoots());
	}

	@Test
	public void setNameNamesTheSameStack(){
		ItemStack item = new ItemStack(Material.APPLE, 1);
		// Checks the stack is renamed in place and returned.
		assertSame(item, EventHandle.setName(item, "Snack"));
		assertEquals("Snack", item.getItemMeta().getDisplayName());
	}
}
