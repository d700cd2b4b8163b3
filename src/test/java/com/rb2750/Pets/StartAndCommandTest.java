/*
 * Checks that enabling reads the default config and registers the listener, that /pet records
 * every config entry, that the pet's death removes them, and that /pet without a name shows the
 * usage.
 */
package com.rb2750.Pets;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class StartAndCommandTest extends ServerTestBase {
	@Test
	public void startReadsDefaultConfigAndEventsReachListener(){
		assertTrue(plugin.isPetsEnabled);
		PlayerExpChangeEvent kept = new PlayerExpChangeEvent(owner, 5);
		call(kept);
		assertEquals(5, kept.getAmount());
		// Set without saving, so the listener must read the in-memory config; tracking makes
		// gained experience 0.
		plugin.getConfig().set("Players.Steve.isTracking", true);
		PlayerExpChangeEvent tracked = new PlayerExpChangeEvent(owner, 5);
		call(tracked);
		assertEquals(0, tracked.getAmount());
	}

	@Test
	public void petCommandRecordsPetAndDeathClearsIt(){
		int id = pet.getEntityId();
		assertEquals(ChatColor.GOLD + "Rex", pet.getCustomName());
		assertTrue(pet.isCustomNameVisible());
		assertEquals(ChatColor.GOLD + "Your pet Rex has been created!", lastMessage());
		// Reloading from disk proves onCommand saved the entries.
		plugin.reloadConfig();
		assertEquals(Arrays.asList(id), ids());
		assertEquals(Arrays.asList("Rex"), plugin.getConfig().getStringList("Players.Steve.Pets.Names"));
		// getString turns the stored integer into text.
		assertEquals("" + id, steve("Pet.Rex"));
		assertEquals("Rex", steve("PetID." + id));
		assertEquals("", steve("PetInventory." + id));
		assertEquals("Steve", plugin.getConfig().getString("Pet.Owner." + id));
		assertTrue(plugin.getConfig().getBoolean("Players.Steve.hasPet"));

		call(new EntityDeathEvent(pet, new ArrayList<ItemStack>()));
		assertEquals(ChatColor.DARK_RED + "Your pet is dead!", lastMessage());
		// Reloaded again, so the removal must have been saved too.
		plugin.reloadConfig();
		assertTrue(ids().isEmpty());
		assertTrue(plugin.getConfig().getStringList("Players.Steve.Pets.Names").isEmpty());
		assertNull(steve("Pet.Rex"));
		assertNull(steve("PetID." + id));
		assertNull(plugin.getConfig().getString("Pet.Owner." + id));
		assertFalse(plugin.getConfig().getBoolean("Players.Steve.hasPet"));
	}

	@Test
	public void petCommandWithoutNameShowsUsage(){
		server.dispatchCommand(owner, "pet");
		// The usage comes from plugin.yml with <command> replaced by pet.
		assertEquals("/pet <name>", lastMessage());
	}
}
