// Bukkit API stand-in: entities in one world, and no blocks.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.PigZombie;

public class World {
	private final List<Entity> entities = new ArrayList<Entity>();

	public List<Entity> getEntities(){
		return new ArrayList<Entity>(entities);
	}

	public void add(Entity entity){
		entities.add(entity);
	}

	public void remove(Entity entity){
		entities.remove(entity);
	}

	/*Pig zombies are the only type the plugin spawns*/
	public Entity spawnEntity(Location location, EntityType type){
		return new PigZombie(location);
	}
}
