// Bukkit API stand-in.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
	private static final Map<Integer, Enchantment> byId = new HashMap<Integer, Enchantment>();
	private final int id;

	private Enchantment(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	/*The same object for the same id*/
	public static Enchantment getById(int id){
		if(!byId.containsKey(id))
			byId.put(id, new Enchantment(id));
		return byId.get(id);
	}
}
