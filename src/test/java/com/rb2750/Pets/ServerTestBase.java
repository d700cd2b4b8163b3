/*
 * Gives each test a fresh server, plugin and pet, plus helpers to fire events and read Steve's
 * config entries.
 */
package com.rb2750.Pets;

import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/*The stand-in server with the plugin loaded; Steve joins and types /pet Rex*/
public abstract class ServerTestBase {
	/**
	 * A new folder per test, so config.yml saved by one test never reaches another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	protected Main plugin;
	protected Player owner;
	protected PigZombie pet;

	@Before
	public void start() throws Exception{
		server = new Server(folder.getRoot());
		plugin = (Main) server.loadPlugin();
		owner = server.join("Steve");
		server.dispatchCommand(owner, "pet Rex");
		// The pet spawns at the player's spot, so it is the only entity at distance 0.
		pet = (PigZombie) owner.getNearbyEntities(0, 0, 0).get(0);
	}

	protected void call(Event event){
		server.getPluginManager().callEvent(event);
	}

	protected String steve(String key){
		return plugin.getConfig().getString("Players.Steve." + key);
	}

	protected List<Integer> ids(){
		return plugin.getConfig().getIntegerList("Players.Steve.Pets.Ids");
	}

	/**
	 * Throws if no message was sent.
	 */
	protected String lastMessage(){
		return owner.getMessages().get(owner.getMessages().size() - 1);
	}
}
