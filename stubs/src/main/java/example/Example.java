// The README's example, on the stand-in server: Steve joins, makes Rex unless it came back, rides it
// and opens its inventory.
package example;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class Example {
	public static void main(String[] args) throws Exception{
		Server server = new Server(new File("target/server"));
		server.loadPlugin();
		Player steve = server.join("Steve");
		steve.addPermission("Pets.ride");
		steve.addPermission("Pets.openInv");
		// runTicks exists only in this stub; Bukkit's scheduler has no such method, as real ticks
		// pass by themselves.
		server.getScheduler().runTicks(2);
		List<Entity> pets = steve.getNearbyEntities(7, 7, 7);
		if(pets.isEmpty()){
			server.dispatchCommand(steve, "pet Rex");
			pets = steve.getNearbyEntities(7, 7, 7);
		}
		Entity pet = pets.get(0);
		System.out.println("Steve sees " + ((LivingEntity) pet).getCustomName() + " (entity " + pet.getEntityId() + ")");
		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(steve, pet));
		System.out.println("Steve rides it: " + (pet.getPassenger() == steve));
		steve.setSneaking(true);
		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(steve, pet));
		System.out.println("\nSteve opened " + steve.getOpenInventory().getTitle());
		System.out.println("Steve read " + steve.getMessages());
		server.quit(steve);
	}
}
