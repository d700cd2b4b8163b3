// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit {
	private static Server server;

	public static Server getServer(){
		return server;
	}

	public static void setServer(Server server){
		Bukkit.server = server;
	}

	/*A title of more than 32 characters is refused, as on a real server*/
	public static Inventory createInventory(Player owner, int size, String title){
		if(title.length() > 32)
			throw new IllegalArgumentException("Inventory titles have at most 32 characters");
		return new Inventory(size, title);
	}
}
