// Bukkit API stand-in: a plugin's main class, with its server, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, File dataFolder){
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	public Server getServer(){
		return server;
	}

	public FileConfiguration getConfig(){
		if(config == null)
			reloadConfig();
		return config;
	}

	@SuppressWarnings("unchecked")
	public void reloadConfig(){
		File file = new File(dataFolder, "config.yml");
		try{
			// Reads only the file, while Bukkit's reloadConfig also sets defaults from the jar's
			// config.yml.
			config = new FileConfiguration(file.exists() ? (Map<String, Object>) new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null);
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}

	public void saveConfig(){
		try{
			dataFolder.mkdirs();
			Files.write(new File(dataFolder, "config.yml").toPath(), new Yaml().dump(getConfig().getValues()).getBytes("UTF-8"));
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}

	/*Copies the jar's config.yml when none is there*/
	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		if(file.exists())
			return;
		try{
			dataFolder.mkdirs();
			InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml");
			Files.copy(in, file.toPath());
			in.close();
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
}
