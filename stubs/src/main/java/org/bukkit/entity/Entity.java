// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	// Ids differ from one start to the next, as on a real server
	private static int nextId = new Random().nextInt(1000000);
	private final int id = ++nextId;
	private Location location;
	private Entity passenger;

	public Entity(Location location){
		this.location = location;
		location.getWorld().add(this);
	}

	public int getEntityId(){
		return id;
	}

	public World getWorld(){
		return location.getWorld();
	}

	public Location getLocation(){
		return location;
	}

	/*Refused while a passenger rides it, as on a real server*/
	public boolean teleport(Location location){
		if(passenger != null)
			return false;
		this.location = location;
		return true;
	}

	public boolean teleport(Entity destination){
		return teleport(destination.getLocation());
	}

	public Entity getPassenger(){
		return passenger;
	}

	public boolean setPassenger(Entity passenger){
		this.passenger = passenger;
		return true;
	}

	public boolean eject(){
		Entity rider = passenger;
		passenger = null;
		return rider != null;
	}

	public void remove(){
		getWorld().remove(this);
	}

	/*The other entities of this world within x, y and z of this one*/
	public List<Entity> getNearbyEntities(double x, double y, double z){
		List<Entity> nearby = new ArrayList<Entity>();
		for(Entity entity : getWorld().getEntities()){
			Location other = entity.getLocation();
			if(entity != this && Math.abs(other.getX() - location.getX()) <= x && Math.abs(other.getY() - location.getY()) <= y && Math.abs(other.getZ() - location.getZ()) <= z)
				nearby.add(entity);
		}
		return nearby;
	}
}
