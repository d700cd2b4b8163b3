// Stand-in for a Bukkit server: it loads the plugin that plugin.yml names, lets players join and
// quit one world, and routes their typed commands to the plugin.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File pluginsFolder;
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private Map<String, Object> description;
	private JavaPlugin plugin;

	public Server(File pluginsFolder){
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	/*Reads plugin.yml from the class path, creates its main class and enables it*/
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws Exception{
		InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml");
		description = (Map<String, Object>) new Yaml().load(in);
		in.close();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name){
		Player player = new Player(name, new Location(world, 0, 64, 0));
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player){
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName());
		player.remove();
	}

	public Player getPlayer(String name){
		return players.get(name);
	}

	/*Runs a typed command such as "pet Rex"; when the plugin returns false the sender reads its usage*/
	@SuppressWarnings("unchecked")
	public boolean dispatchCommand(CommandSender sender, String commandLine){
		String[] words = commandLine.trim().split(" +");
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		if(!commands.containsKey(words[0]))
			return false;
		if(!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))){
			Object usage = commands.get(words[0]).get("usage");
			if(usage != null)
				sender.sendMessage(usage.toString().replace("<command>", words[0]));
		}
		return true;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public BukkitScheduler getScheduler(){
		return scheduler;
	}
}
