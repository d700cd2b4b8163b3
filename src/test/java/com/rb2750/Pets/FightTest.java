/*
 * Checks the listener's combat rules: an owner's hit on its pet is cancelled and toggles
 * following, the pet's hit on its owner is cancelled, and an attack on the owner or a clicked
 * entity brings the pet to the owner targeting that entity.
 */
package com.rb2750.Pets;

import static org.junit.Assert.*;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.PigZombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.Before;
import org.junit.Test;

public class FightTest extends ServerTestBase {
	PigZombie stranger;

	@Before
	public void strangerAndPetAway(){
		// Both start 30 blocks from the owner at x 0, so finding the pet at distance 0 later
		// proves it was teleported.
		stranger = (PigZombie) owner.getWorld().spawnEntity(new Location(owner.getWorld(), 30, 64, 0), EntityType.PIG_ZOMBIE);
		pet.teleport(new Location(owner.getWorld(), -30, 64, 0));
	}

	@Test
	public void hittingOwnPetTogglesFollowing(){
		// Angry first, so the assertion below shows the toggle calmed it.
		stranger.setAngry(true);
		EntityDamageByEntityEvent first = new EntityDamageByEntityEvent(owner, pet);
		call(first);
		assertTrue(first.isCancelled());
		assertEquals(ChatColor.GOLD + "Your pet is now following you!", lastMessage());
		assertSame(owner, pet.getTarget());
		assertFalse(stranger.isAngry());
		EntityDamageByEntityEvent second = new EntityDamageByEntityEvent(owner, pet);
		call(second);
		assertTrue(second.isCancelled());
		assertEquals(ChatColor.GOLD + "Your pet is no longer following you!", lastMessage());
		assertNull(pet.getTarget());
	}

	@Test
	public void petSparesItsOwner(){
		EntityDamageByEntityEvent bite = new EntityDamageByEntityEvent(pet, owner);
		call(bite);
		assertTrue(bite.isCancelled());
	}

	@Test
	public void petsDefendTheirOwner(){
		call(new EntityDamageByEntityEvent(stranger, owner));
		// Zero ranges match only entities at the owner's exact coordinates.
		assertTrue(owner.getNearbyEntities(0, 0, 0).contains(pet));
		assertSame(stranger, pet.getTarget());
	}

	@Test
	public void petsAttackWhatOwnerClicks(){
		call(new PlayerInteractEntityEvent(owner, stranger));
		assertTrue(owner.getNearbyEntities(0, 0, 0).contains(pet));
		assertSame(stranger, pet.getTarget());
	}
}
