// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class PigZombie extends LivingEntity {
	private LivingEntity target;
	private boolean angry;
	private boolean baby;

	public PigZombie(Location location){
		super(location);
	}

	public LivingEntity getTarget(){
		return target;
	}

	/**
	 * Only stored: nothing here moves toward or attacks the target.
	 */
	public void setTarget(LivingEntity target){
		this.target = target;
	}

	public boolean isAngry(){
		return angry;
	}

	public void setAngry(boolean angry){
		this.angry = angry;
	}

	public boolean isBaby(){
		return baby;
	}

	public void setBaby(boolean baby){
		this.baby = baby;
	}
}
