/*
 * Keeps each player's pig zombie pets in step with the plugin config, which acts as the shared
 * store: Players.<name>.Pets.Ids and Pets.Names hold a player's pets, PetID.<id> maps an entity id
 * to its pet name, PetInventory.<id> holds a serialized inventory, and Pet.Owner.<id> maps an id
 * back to its owner. On quit a player's pets are removed from the world. On join they are
 * respawned and every id-keyed entry is moved to the new entity ids. Combat, right-click and
 * inventory-close handlers read the id list to find a player's pets, and the inventory handlers
 * pass state through the plugin's openInventory and invOpen maps. Damage, right-click and death
 * handlers also drive following, feeding, equipping, riding and cleanup.
 */
package com.rb2750.Pets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EventHandle implements Listener {
	/**
	 * Source of the config and of the shared maps (invOpen, openInventory, petInv, petSitting,
	 * Id2Name) and the isPetsEnabled flag used across handlers.
	 */
	Main plugin;
	
	public EventHandle(Main plugin){
		this.plugin = plugin;
	}
	
	/*This method Handles permissions and error messages*/
	public Boolean hasPermission(String perm, Player player, Boolean showMsg){
		// The node checked is "Pets." plus perm, so "ride" checks "Pets.ride"; with showMsg false
		// a denial is silent, which lets callers OR two checks without sending a message for the
		// first failure.
		Boolean result = true;
		if(!player.hasPermission("Pets." + perm)){
			result = false;
			if(showMsg)
				player.sendMessage(ChatColor.DARK_RED + "You don't have permission!");
		}
		return result;
	}
	
	@EventHandler
	public void playerJoin(final PlayerJoinEvent event){
		// The final lists are captured by both delayed tasks; ids.get(i) is read as the old entity
		// id of the pet named names.get(i).
		final List<Integer> ids = plugin.getConfig().getIntegerList("Players." + event.getPlayer().getName() + ".Pets.Ids");
		final List<String> names = plugin.getConfig().getStringList("Players." + event.getPlayer().getName() + ".Pets.Names");
		// Filled by the second task with the ids of the entities the first task spawned.
		final List<Integer> newIds = new ArrayList<Integer>();
		/*Spawn the saved pets one tick after joining*/
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
				public void run(){
					/*Spawn the pet mobs so that we can get ids*/
					if(names.size() > 0){
						for(int i = 0; i < names.size(); i++){
							PigZombie zombie = (PigZombie) event.getPlayer().getWorld().spawnEntity(event.getPlayer().getLocation(), EntityType.PIG_ZOMBIE);
							zombie.setCustomName(ChatColor.GOLD + names.get(i));
							zombie.setCustomNameVisible(true);
						}
					}
				}
					
			}, 1L);
			
			/*Two ticks after joining, move the stored data from the old ids to the newly spawned entities*/
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
				public void run(){
					if(names.size() > 0){
						// Only entities within 7 blocks on each axis are searched, which covers
						// pets spawned at the player's location one tick earlier.
						List<Entity> mobs = event.getPlayer().getNearbyEntities(7, 7, 7);
						for(String name : names){
							for(Entity mob : mobs){
								// The contains check stops one entity being claimed twice, and the
								// break makes each name take the first unclaimed match; with names
								// [Rex, Rex] and spawned entities A and B, the first Rex takes A
								// and the second skips A and takes B.
								if(mob instanceof PigZombie && (ChatColor.GOLD + name).equals(((PigZombie) mob).getCustomName()) && !newIds.contains(mob.getEntityId())){
									newIds.add(mob.getEntityId());
									break;
								}
							}
						}
						
						// Each name adds at most one id, in the order of names, and index i of
						// newIds is paired with index i of ids and names below.
						if(newIds.size() > 0){
							for(int i = 0; i < newIds.size(); i++){
								/*Names and inventories are only moved for ids that have a matching name*/
								if(names.size() > i){
									plugin.getConfig().set("Players." + event.getPlayer().getName() + ".Pet." + names.get(i), newIds.get(i));
									// The inventory string is copied from the old id key to the
									// new one and the old key is then cleared with null.
									String inventory = plugin.getConfig().getString("Players." + event.getPlayer().getName() + ".PetInventory." + ids.get(i));
									plugin.getConfig().set("Players." + event.getPlayer().getName() + ".PetInventory." + newIds.get(i), inventory);
									plugin.getConfig().set("Players." + event.getPlayer().getName() + ".PetInventory." + ids.get(i), null);
								}
								// The pet name under PetID and the owner record under Pet.Owner
								// are moved from the old id to the new id the same way.
								plugin.getConfig().set("Players." + event.getPlayer().getName() + ".PetID." + newIds.get(i), plugin.getConfig().getString("Players." + event.getPlayer().getName() + ".PetID." + ids.get(i)));
								plugin.getConfig().set("Players." + event.getPlayer().getName() + ".PetID." + ids.get(i), null);
								plugin.getConfig().set("Pet.Owner." + ids.get(i), null);
								plugin.getConfig().set("Pet.Owner." + newIds.get(i), event.getPlayer().getName());
							}
							// The stored id list is replaced with the new ids and the config
							// saved, so the next quit and join start from these entities.
							plugin.getConfig().set("Players." + event.getPlayer().getName() + ".Pets.Ids", newIds);
							plugin.saveConfig();
						}
					}	
				}
			}, 2L);
		}


	@EventHandler
	public void playerQuit(PlayerQuitEvent event){
		// Every pig zombie in the player's world whose id is in the player's list has its name
		// cached in Id2Name and is removed; the id list stays in the config so the next join can
		// respawn the pets.
		List<Entity> mobs = event.getPlayer().getWorld().getEntities();
		List<Integer> ids = plugin.getConfig().getIntegerList("Players." + event.getPlayer().getName() + ".Pets.Ids");
		for (Entity mob : mobs) {
			if(mob instanceof PigZombie){
				if (ids.contains(mob.getEntityId())) {
					plugin.Id2Name.put(mob.getEntityId(), plugin.getConfig().getString("Players." + event.getPlayer().getName() + ".PetID." + mob.getEntityId()));
					mob.remove();
				}
			}
		}
	}

	@EventHandler
	public void entityDeath(EntityDeathEvent event){
		// Applies to any pig zombie, pet or not: each of the five equipment slots is added to the
		// drop list.
		if (event.getEntity() instanceof PigZombie) {
			PigZombie zombie = (PigZombie) event.getEntity();
			event.getDrops().add(zombie.getEquipment().getHelmet());
			event.getDrops().add(zombie.getEquipment().getChestplate());
			event.getDrops().add(zombie.getEquipment().getLeggings());
			event.getDrops().add(zombie.getEquipment().getBoots());
			event.getDrops().add(zombie.getEquipment().getItemInHand());
		}
	}
	
	public static ItemStack setName(ItemStack item, String name) {
	// The given stack itself gets the new meta, and is returned.
	ItemMeta meta = item.getItemMeta();
	// The given stack is changed in place through its meta.
	meta.setDisplayName(name);
	item.setItemMeta(meta);
	return item;
	}
	
	@EventHandler
	public void Interact(PlayerInteractEvent event){
		// The whole handler does nothing while pets are disabled in the plugin.
		if(plugin.isPetsEnabled){
			Player player = event.getPlayer();
			List<Entity> mobs = player.getWorld().getEntities();
			List<Integer> ids = plugin.getConfig().getIntegerList("Players." + player.getName() + ".Pets.Ids");
			for(Entity mob : mobs){
				// Only the player's own pets that carry a rider are moved.
				if(ids.contains(mob.getEntityId()) && mob.getPassenger() != null ){
					// A pet that has a rider is teleported to the block the player is looking at,
					// up to 20 blocks away, on every interact event.
					// A ridden entity can't be teleported, so the rider gets off and back on.
					Entity rider = mob.getPassenger();
					mob.eject();
					// With a null transparency set Bukkit treats only air as transparent, so the
					// target is the first non-air block in sight.
					mob.teleport(player.getTargetBlock(null, 20).getLocation());
					mob.setPassenger(rider);
				}
			}
		}

	}
	
	@EventHandler
	public void invClose(InventoryCloseEvent event){
		// Handles the close of the pet inventory opened by the sneak right-click below, writing it
		// back to the config and onto the pet.
		List<Entity> mobs = event.getPlayer().getWorld().getEntities();
		Inventory inv = event.getInventory();
		//We only want it to execute on the pet inventory not inventorys in general
		if(plugin.invOpen.get(event.getPlayer()) != null && plugin.invOpen.get(event.getPlayer())){
			plugin.invOpen.put((Player) event.getPlayer(), false);
			for(Entity mob : mobs){
				// The pet is found by comparing each pig zombie's id with the id recorded for this
				// player when the inventory was opened.
				if(mob instanceof PigZombie && mob.getEntityId() == plugin.openInventory.get(event.getPlayer())){
					//Serialize the inventory for the config
					String inventory = "";
					String enchantments = "";
					// Each non-empty slot becomes slot:typeId:durability:amount:enchants, joined
					// by ","; slot 3 with 5 items of id 2, durability 0 and no enchantments gives
					// "3:2:0:5:0".
					for(int i = 0; i < inv.getSize(); i++){
						ItemStack item = inv.getItem(i);
						if(item != null){
							// Reset per item so one item's enchantments don't carry into the next.
							enchantments = "";
							
							//Here we setup if it is another slot then it will make the split use comma, otherwise it will use :
							if(inventory != "")	inventory+= ",";
							for(Map.Entry<Enchantment, Integer> entry : inv.getItem(i).getEnchantments().entrySet()){
								if(enchantments != "") enchantments+="."; 
								// Enchantments are written as id;level joined by ".", so ids 16 at
								// level 2 and 19 at level 1 give "16;2.19;1".
								enchantments+=entry.getKey().getId() + ";" + entry.getValue(); 
							}
							inventory+=i + ":" + item.getTypeId() + ":" + item.getDurability() + ":" + item.getAmount();
							if(enchantments != ""){
								inventory += ":" + enchantments;
							}
							else{
								inventory += ":0";
							}
						}
					}
					// Saved under the pet's entity id, the key the open-inventory branch reads
					// back.
					plugin.getConfig().set("Players." + event.getPlayer().getName() + ".PetInventory." + plugin.openInventory.get(event.getPlayer()), inventory);
					plugin.saveConfig();
					
					PigZombie zombie = (PigZombie) mob;
					if(zombie != null){
						// Slots 0 to 4 map to helmet, chestplate, leggings, boots and hand, the
						// same mapping the open-inventory branch uses to fill those slots from the
						// pet.
						zombie.getEquipment().setHelmet(inv.getItem(0));
						zombie.getEquipment().setChestplate(inv.getItem(1));
						zombie.getEquipment().setLeggings(inv.getItem(2));
						zombie.getEquipment().setBoots(inv.getItem(3));
						zombie.getEquipment().setItemInHand(inv.getItem(4));
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event){		
		if(event.getEntity() instanceof PigZombie){
			Player player = null;
			// The owner must be online, since the lookup is by player name on the server;
			// otherwise nothing is cleaned up.
			if(plugin.getConfig().getString("Pet.Owner." + event.getEntity().getEntityId()) != null)
				player = plugin.getServer().getPlayer(plugin.getConfig().getString("Pet.Owner." + event.getEntity().getEntityId()));
			if(player != null){
				String name = plugin.getConfig().getString("Players." + player.getName() + ".PetID." + event.getEntity().getEntityId());
				if(name != "" && name != null){
					List<String> names = plugin.getConfig().getStringList("Players." + player.getName() + ".Pets.Names");
					List<Integer> ids = plugin.getConfig().getIntegerList("Players." + player.getName() + ".Pets.Ids");
					
					player.sendMessage(ChatColor.DARK_RED + "Your pet is dead!");
					// The Object cast selects remove(Object), so the id is removed by value;
					// without it remove(int) would treat the entity id as a list index.
					ids.remove((Object)event.getEntity().getEntityId());
					// Removes only the first entry equal to the name.
					names.remove(name);
					
					// Every key for this pet is cleared and the config saved, so the next join
					// won't respawn it.
					plugin.getConfig().set("Players." + player.getName() + ".Pet." + name, null);
					plugin.getConfig().set("Players." + player.getName() + ".hasPet", false);
					plugin.getConfig().set("Players." + player.getName() + ".Pets.Ids", ids);
					plugin.getConfig().set("Players." + player.getName() + ".Pets.Names", names);
					plugin.getConfig().set("Players." + player.getName() + ".PetID." + event.getEntity().getEntityId(), null);
					plugin.getConfig().set("Pet.Owner." + event.getEntity().getEntityId(), null);
					plugin.saveConfig();
				}
			}
		}
	}

	
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event){
		/*Prevent pets from damaging their owner*/
		if(event.getEntity() instanceof Player && event.getDamager() instanceof PigZombie){
			Player player = (Player) event.getEntity();
			List<Integer> ids = plugin.getConfig().getIntegerList("Players." + player.getName() + ".Pets.Ids");
			if(ids.contains(event.getDamager().getEntityId())){
				event.setCancelled(true);
			}
		}
		
		// A player hitting their own pet toggles it between sitting and following instead of
		// hurting it.
		if(event.getEntity() instanceof PigZombie && event.getDamager() instanceof Player){
			PigZombie zombie = (PigZombie) event.getEntity();
			Player player = (Player) event.getDamager();
			List<Integer> ids = plugin.getConfig().getIntegerList("Players." + player.getName() + ".Pets.Ids");
			if(ids.contains(event.getEntity().getEntityId())){
				// A missing petSitting entry takes the else branch, so the first hit on a pet
				// makes it follow; a hit while the entry is false makes it sit.
				if(plugin.petSitting != null && plugin.petSitting.get(event.getEntity().getEntityId()) != null && !plugin.petSitting.get(event.getEntity().getEntityId())){
					plugin.petSitting.put(event.getEntity().getEntityId(), true);
					zombie.setTarget(null);
					player.sendMessage(ChatColor.GOLD + "Your pet is no longer following you!");
				}
				else{
					plugin.petSitting.put(event.getEntity().getEntityId(), false);
					zombie.setTarget(player);
					player.sendMessage(ChatColor.GOLD + "Your pet is now following you!");
				}
				// Every pig zombie in the world loses its target and anger, then only this
				// player's following pets target the player again.
				List<Entity> mobs = player.getWorld().getEntities();
				for(Entity mob : mobs ){
					if(mob instanceof PigZombie ){
						((PigZombie) mob).setTarget(null);
						((PigZombie) mob).setAngry(false);
						if(ids.contains(mob.getEntityId()) && plugin.petSitting.get(mob.getEntityId()) != null && !plugin.petSitting.get(mob.getEntityId())){
							((PigZombie) mob).setTarget(player);
						}
					}
				}
				// Cancelled so the hit never damages the pet.
				event.setCancelled(true);
			}
		}
		// When the player is hit by anything that isn't one of their pets, each pet is teleported
		// to the player and set to target the damager, but only if the damager is a living entity.
		if(event.getEntity() instanceof Player){
			Player player = (Player) event.getEntity();
			List<Integer> ids = plugin.getConfig().getIntegerList("Players." + player.getName() + ".Pets.Ids");
			List<Entity> entities = player.getWorld().getEntities();

			if(!ids.contains(event.getDamager().getEntityId())){
				for(Entity entity : entities ){
					if(entity instanceof PigZombie && event.getDamager() instanceof LivingEntity){
						if(ids.contains(entity.getEntityId())){
							PigZombie pet = (PigZombie) entity;
							
							pet.teleport(player);
							pet.setTarget((LivingEntity)event.getDamager());
						}
					}
				}
			}
		}

	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEntityEvent event){
		Player player = event.getPlayer();
		List<Entity> entities = player.getWorld().getEntities();
		List<Integer> ids = plugin.getConfig().getIntegerList("Players." + player.getName() + ".Pets.Ids");

		/*Used for users right clicking anything other than their own pet*/
		if(!ids.contains(event.getRightClicked().getEntityId())){
			for(Entity entity : entities ){
				if(entity instanceof PigZombie){
					if(ids.contains(entity.getEntityId()) && !ids.contains(event.getRightClicked().getEntityId()) && event.getRightClicked() instanceof LivingEntity){
						PigZombie pet = (PigZombie) entity;
						pet.teleport(player.getLocation());
						pet.setTarget((LivingEntity) event.getRightClicked());
					}
				}
			}
		}
		else{
			// Not sneaking handles feeding, equipping and riding; sneaking opens the pet's
			// inventory.
			if(!player.isSneaking()){
				if(event.getRightClicked() instanceof PigZombie){
					PigZombie zombie = (PigZombie) event.getRightClicked();
					/*Handle feeding pets*/
					if(player.getItemInHand().getType() == Material.GOLDEN_APPLE){	
						// One item is used up; at an amount of 1 the hand is emptied rather than
						// left holding a stack of 0.
						if(player.getItemInHand().getAmount() == 1){
							player.setItemInHand(null);
						}
						else
						{
							player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
						}
						// Health is set to 20, plus Regeneration for 20 ticks, one second, at
						// amplifier 2, which is level III.
						zombie.setHealth(20);
						zombie.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20, 2));
					}
					else if(player.getItemInHand().getType() == Material.APPLE){
						// An apple toggles the pet between baby and adult and uses up one apple
						// the same way.
						if(zombie.isBaby())
							zombie.setBaby(false);
						else
							zombie.setBaby(true);
						
						
						if(player.getItemInHand().getAmount() == 1){
							player.setItemInHand(null);
						}
						else
						{
							player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
						}
					}else if(player.getItemInHand().getType() == Material.DIAMOND_SWORD || 
							player.getItemInHand().getType() == Material.IRON_SWORD || 
							player.getItemInHand().getType() == Material.GOLD_SWORD || 
							player.getItemInHand().getType() == Material.WOOD_SWORD || 
							player.getItemInHand().getType() == Material.STONE_SWORD){
						
						// The pet's held item and the player's held item are swapped, so the pet's
						// old sword goes back to the player; either the slot's own permission or
						// equip.* allows it.
						if(hasPermission("equip.sword", player, false) || hasPermission("equip.*", player, false)){
							ItemStack old = zombie.getEquipment().getItemInHand();
							zombie.getEquipment().setItemInHand(player.getItemInHand());
							player.setItemInHand(old);
						}
					}
					else if(player.getItemInHand().getType() == Material.DIAMOND_HELMET || 
							player.getItemInHand().getType() == Material.IRON_HELMET || 
							player.getItemInHand().getType() == Material.GOLD_HELMET || 
							player.getItemInHand().getType() == Material.LEATHER_HELMET || 
							player.getItemInHand().getType() == Material.CHAINMAIL_HELMET){
						
						// Each armour type below swaps with the matching equipment slot under the
						// same rule as swords.
						if(hasPermission("equip.helmet", player, false) || hasPermission("equip.*", player, false)){
							ItemStack old = zombie.getEquipment().getHelmet();
							zombie.getEquipment().setHelmet(player.getItemInHand());
							player.setItemInHand(old);
						}
					}
					else if(player.getItemInHand().getType() == Material.DIAMOND_CHESTPLATE || 
							player.getItemInHand().getType() == Material.IRON_CHESTPLATE || 
							player.getItemInHand().getType() == Material.GOLD_CHESTPLATE || 
							player.getItemInHand().getType() == Material.LEATHER_CHESTPLATE || 
							player.getItemInHand().getType() == Material.CHAINMAIL_CHESTPLATE){
						
						if(hasPermission("equip.Chestplate", player, false) || hasPermission("equip.*", player, false)){
							ItemStack old = zombie.getEquipment().getChestplate();
							zombie.getEquipment().setChestplate(player.getItemInHand());
							player.setItemInHand(old);
						}
					}
					else if(player.getItemInHand().getType() == Material.DIAMOND_LEGGINGS || 
							player.getItemInHand().getType() == Material.IRON_LEGGINGS || 
							player.getItemInHand().getType() == Material.GOLD_LEGGINGS || 
							player.getItemInHand().getType() == Material.LEATHER_LEGGINGS || 
							player.getItemInHand().getType() == Material.CHAINMAIL_LEGGINGS){
						
						if(hasPermission("equip.leggings", player, false) || hasPermission("equip.*", player, false)){
							ItemStack old = zombie.getEquipment().getLeggings();
							zombie.getEquipment().setLeggings(player.getItemInHand());
							player.setItemInHand(old);
						}
					}
					else if(player.getItemInHand().getType() == Material.DIAMOND_BOOTS || 
							player.getItemInHand().getType() == Material.IRON_BOOTS || 
							player.getItemInHand().getType() == Material.GOLD_BOOTS || 
							player.getItemInHand().getType() == Material.LEATHER_BOOTS || 
							player.getItemInHand().getType() == Material.CHAINMAIL_BOOTS){
						
						if(hasPermission("equip.boots", player, false) || hasPermission("equip.*", player, false)){
							ItemStack old = zombie.getEquipment().getBoots();
							zombie.getEquipment().setBoots(player.getItemInHand());
							player.setItemInHand(old);
						}
					}
					 else{
						/*Let the player ride the pet*/
						if(hasPermission("ride", player, true))
							event.getRightClicked().setPassenger(player);
					}
				}
			}
			else if(event.getRightClicked() instanceof PigZombie && hasPermission("openInv", player, true)){
				// The config is reloaded from disk before the inventory is read back.
				plugin.reloadConfig();
				PigZombie pet = (PigZombie) event.getRightClicked();
				String title = null;
				String name = plugin.getConfig().getString("Players." + event.getPlayer().getName() + ".PetID." + pet.getEntityId());
				System.out.print(name);
				if(name != null)
					title = ChatColor.DARK_GREEN + "Name: " + "'" + name + "'" + ChatColor.RESET + ", " + ChatColor.DARK_PURPLE + "Health: " +pet.getHealth();
				else 
					title = ChatColor.DARK_GREEN + "Name: " + ChatColor.RED + "UNKNOWN " + ChatColor.DARK_PURPLE + "Health: " +pet.getHealth();
				
				// An 18-slot inventory, two rows, whose title is cut to its first 32 characters.
				Inventory inv = Bukkit.createInventory(player, 18, title.length() > 32 ? title.substring(0, 32) : title);
				// A pending inventory string held in petInv is written to the config and cleared
				// first, so the parse below reads it.
				if(plugin.petInv.get(event.getRightClicked().getEntityId()) != null){
					plugin.getConfig().set("Players." + player.getName() + ".PetInventory." + event.getRightClicked().getEntityId(), plugin.petInv.get(event.getRightClicked().getEntityId()));
					plugin.saveConfig();
					plugin.petInv.put(event.getRightClicked().getEntityId(), null);
				}
				/* An inventory is stored in the config as 
				 * slot#:typeid:data:itemCount:enchant1;enchantlevel.enchant2;enchantlevel,
				 * eg position 0, id 2 (grass block) data 0, count 1, and enchantment 1
				 * 0:2:0:1:1;1,3:2:0:5:0,4:1:0:1:2;1
				 */
				String split = plugin.getConfig().getString("Players." + player.getName() + ".PetInventory." + event.getRightClicked().getEntityId());
				/*Iterate through each inventory item and set it using "," as the position split*/
				if(split != null && split.length() != 0){
					for(String part : split.split(",")){
						// Fields are read by position; "4:1:0:1:2;1" gives slot 4, id 1, damage 0,
						// amount 1 and enchantment id 2 at level 1.
						int slot = Integer.parseInt(part.split(":")[0]);
						int id = Integer.parseInt(part.split(":")[1]);
						short damage = Short.parseShort(part.split(":")[2]);
						int amount = Integer.parseInt(part.split(":")[3]);
						boolean hasEnchantments = false;
						Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();
						if(!part.split(":")[4].trim().equalsIgnoreCase("0")){
							// The "." separator is escaped because split takes a regular
							// expression, in which a bare "." matches any character.
							for(String enchant : part.split(":")[4].trim().split("\\.")){
								enchants.put(Enchantment.getById(Integer.parseInt(enchant.split(";")[0])), Integer.parseInt(enchant.split(";")[1]));
							}
							hasEnchantments = true;
						}
						
						// The constructor takes type id, amount, then damage, the reverse of the
						// stored order of the last two.
						ItemStack item = new ItemStack(id, amount, damage);
						if(hasEnchantments){
							item.addEnchantments(enchants);
						}
						inv.setItem(slot, item);
					}
				}
				// These two entries tell invClose which pet's inventory this player has open.
				plugin.openInventory.put(player, event.getRightClicked().getEntityId());
				plugin.invOpen.put(player, true);
				if(plugin.petInv.get(event.getRightClicked().getEntityId()) == null){
					// The pet's worn equipment is put into slots 0 to 4, so it replaces any stored
					// items parsed into those slots.
					if(pet.getEquipment().getHelmet() != null) inv.setItem(0, pet.getEquipment().getHelmet());
					if(pet.getEquipment().getChestplate() != null) inv.setItem(1, pet.getEquipment().getChestplate());
					if(pet.getEquipment().getLeggings() != null) inv.setItem(2, pet.getEquipment().getLeggings());
					if(pet.getEquipment().getBoots() != null) inv.setItem(3, pet.getEquipment().getBoots());
					if(pet.getEquipment().getItemInHand() != null) inv.setItem(4, pet.getEquipment().getItemInHand());
				}
				player.openInventory(inv);
			}
		}
	}
	@EventHandler
	public void playerExp(PlayerExpChangeEvent event){
		// While the player's isTracking flag is set, every experience gain is set to zero.
		if(plugin.getConfig().getBoolean("Players." + event.getPlayer().getName() + ".isTracking"))
			event.setAmount(0);
	}
}
