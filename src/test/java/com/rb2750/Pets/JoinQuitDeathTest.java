/*
 * Checks that pets removed at quit are respawned beside the owner on join in saved order, that
 * their config entries move to the new entity ids, that a dead pet's id leaves the list, and that
 * a dead pet drops what it wore.
 */
package com.rb2750.Pets;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class JoinQuitDeathTest extends ServerTestBase {
	@Test
	public void savedPetsComeBackWhenOwnerJoins(){
		server.dispatchCommand(owner, "pet Max");
		List<Integer> oldIds = ids();
		// Stored under the old id, it must follow Rex to the new id.
		plugin.getConfig().set("Players.Steve.PetInventory." + oldIds.get(0), "0:2:0:1:0");
		server.quit(owner);
		// Away from the owner, so it is not among the pets found at distance 0.
		pet.getWorld().spawnEntity(new Location(pet.getWorld(), 3, 64, 0), EntityType.PIG_ZOMBIE);
		owner = server.join("Steve");
		// Pets appear after one tick, but the test expects the config to carry the new ids only
		// after a second.
		server.getScheduler().runTicks(1);
		List<Entity> pets = owner.getNearbyEntities(0, 0, 0);
		assertEquals(ChatColor.GOLD + "Rex", ((LivingEntity) pets.get(0)).getCustomName());
		assertEquals(ChatColor.GOLD + "Max", ((LivingEntity) pets.get(1)).getCustomName());
		server.getScheduler().runTicks(1);
		List<Integer> newIds = Arrays.asList(pets.get(0).getEntityId(), pets.get(1).getEntityId());
		assertEquals(newIds, ids());
		assertEquals("Rex", steve("PetID." + newIds.get(0)));
		assertEquals("" + newIds.get(1), steve("Pet.Max"));
		assertEquals("0:2:0:1:0", steve("PetInventory." + newIds.get(0)));
		// Keys of the old id are removed, not left beside the new ones.
		assertNull(steve("PetID." + oldIds.get(0)));
		assertNull(steve("PetInventory." + oldIds.get(0)));
		call(new EntityDeathEvent((LivingEntity) pets.get(0), new ArrayList<ItemStack>()));
		assertEquals(Arrays.asList(newIds.get(1)), ids());
	}

	@Test
	public void petsLeaveWithOwner(){
		server.quit(owner);
		assertTrue(pet.getWorld().getEntities().isEmpty());
		// The name stays in Id2Name under the removed entity's id.
		assertEquals("Rex", plugin.Id2Name.get(pet.getEntityId()));
	}

	@Test
	public void deadPetDropsItsGear(){
		List<ItemStack> gear = Arrays.asList(new ItemStack(Material.IRON_HELMET, 1), new ItemStack(Material.IRON_CHESTPLATE, 1), new ItemStack(Material.IRON_LEGGINGS, 1), new ItemStack(Material.IRON_BOOTS, 1), new ItemStack(Material.IRON_SWORD, 1));
		pet.getEquipment().setHelmet(gear.get(0));
		pet.getEquipment().setChestplate(gear.get(1));
		pet.getEquipment().setLeggings(gear.get(2));
		pet.getEquipment().setBoots(gear.get(3));
		pet.getEquipment().setItemInHand(gear.get(4));
		List<ItemStack> drops = new ArrayList<ItemStack>();
		call(new EntityDeathEvent(pet, drops));
		// Equal lists in the order helmet, chestplate, leggings, boots, hand.
		assertEquals(gear, drops);
	}
}
