/*
 * Checks the listener's right-click actions: a ridden pet moves to where its rider looks only
 * while PetsEnabled holds, a golden apple heals, an apple toggles baby, a held item is swapped
 * onto the pet only with a Pets.equip permission, and an empty hand rides only with Pets.ride;
 * each fed item uses one from the stack.
 */
package com.rb2750.Pets;

import static org.junit.Assert.*;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class RightClickTest extends ServerTestBase {
	private void clickPet(ItemStack inHand){
		// Null stands for an empty hand, which getItemInHand reports as air.
		owner.setItemInHand(inHand);
		call(new PlayerInteractEntityEvent(owner, pet));
	}

	@Test
	public void riddenPetMovesToTargetBlockOnlyWhenEnabled() throws Exception{
		pet.setPassenger(owner);
		call(new PlayerInteractEvent(owner));
		// getTargetBlock gives a block maxDistance blocks along z from the owner at z 0, so z 20
		// means a distance of 20.
		assertEquals(20, pet.getLocation().getZ(), 0);

		plugin.getConfig().set("PetsEnabled", false);
		plugin.saveConfig();
		// A fresh start in the same folder is needed, since PetsEnabled is read only at enable.
		start();
		pet.setPassenger(owner);
		call(new PlayerInteractEvent(owner));
		assertTrue(owner.getNearbyEntities(0, 0, 0).contains(pet));
	}

	@Test
	public void goldenAppleHealsPet(){
		pet.setHealth(5);
		clickPet(new ItemStack(Material.GOLDEN_APPLE, 2));
		assertEquals(20, pet.getHealth(), 0);
		PotionEffect effect = pet.getActivePotionEffects().get(0);
		assertEquals(PotionEffectType.REGENERATION, effect.getType());
		assertEquals(20, effect.getDuration());
		assertEquals(2, effect.getAmplifier());
		assertEquals(1, owner.getItemInHand().getAmount());
	}

	@Test
	public void appleTogglesBaby(){
		clickPet(new ItemStack(Material.APPLE, 2));
		assertTrue(pet.isBaby());
		assertEquals(1, owner.getItemInHand().getAmount());
		clickPet(owner.getItemInHand());
		assertFalse(pet.isBaby());
		assertEquals(Material.AIR, owner.getItemInHand().getType());
	}

	@Test
	public void equipSwapsOnlyWithPermission(){
		int messages = owner.getMessages().size();
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS, 1);
		clickPet(boots);
		assertNull(pet.getEquipment().getBoots());
		assertSame(boots, owner.getItemInHand());
		// A missing equip permission sends no message, unlike riding without Pets.ride.
		assertEquals(messages, owner.getMessages().size());

		ItemStack oldSword = new ItemStack(Material.WOOD_SWORD, 1);
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1);
		pet.getEquipment().setItemInHand(oldSword);
		owner.addPermission("Pets.equip.sword");
		clickPet(sword);
		assertSame(sword, pet.getEquipment().getItemInHand());
		assertSame(oldSword, owner.getItemInHand());

		ItemStack helmet = new ItemStack(Material.GOLD_HELMET, 1);
		// hasPermission here matches nodes literally, so this passes only if the listener checks
		// Pets.equip.* itself.
		owner.addPermission("Pets.equip.*");
		clickPet(helmet);
		assertSame(helmet, pet.getEquipment().getHelmet());
		assertEquals(Material.AIR, owner.getItemInHand().getType());
	}

	@Test
	public void emptyHandRidesOnlyWithPermission(){
		clickPet(null);
		assertEquals(ChatColor.DARK_RED + "You don't have permission!", lastMessage());
		assertNull(pet.getPassenger());
		owner.addPermission("Pets.ride");
		clickPet(null);
		assertSame(owner, pet.getPassenger());
	}
}
