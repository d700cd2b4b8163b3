// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	private final EntityEquipment equipment = new EntityEquipment();
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private double health = 20;
	private String customName;
	private boolean customNameVisible;

	public LivingEntity(Location location){
		super(location);
	}

	public EntityEquipment getEquipment(){
		return equipment;
	}

	public double getHealth(){
		return health;
	}

	/**
	 * No range check; Bukkit refuses health below zero or above the maximum.
	 */
	public void setHealth(double health){
		this.health = health;
	}

	public boolean addPotionEffect(PotionEffect effect){
		return effects.add(effect);
	}

	public List<PotionEffect> getActivePotionEffects(){
		return effects;
	}

	public String getCustomName(){
		return customName;
	}

	public void setCustomName(String customName){
		this.customName = customName;
	}

	public boolean isCustomNameVisible(){
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean customNameVisible){
		this.customNameVisible = customNameVisible;
	}
}
