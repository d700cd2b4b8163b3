// Bukkit API stand-in: runs each task once the server has advanced the ticks it waits for.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<Long> dueTicks = new ArrayList<Long>();
	private long currentTick = 0;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay){
		tasks.add(task);
		dueTicks.add(currentTick + delay);
		return tasks.size();
	}

	/*Advances the server by the given number of ticks*/
	public void runTicks(int ticks){
		for(int t = 0; t < ticks; t++){
			currentTick++;
			for(int i = 0; i < tasks.size(); i++){
				if(dueTicks.get(i) == currentTick)
					tasks.get(i).run();
			}
		}
	}
}
