/*
 * Bukkit plugin that stores one spawn point and teleports players to it when they join or run
 * /spawn. In onEnable, four on/off flags are read from plugins/SetSpawn/config.yml into static
 * strings, which onJoin, onCommand and spawnteleport then consult. The spawn location lives in
 * locations.yml and is held in a static YamlConfiguration: spawnset writes to it and spawnteleport
 * reads from it. The flags are null until onEnable has loaded them, so nothing that reads them may
 * run before that.
 */
package me.abdullah.x;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	
	/**
	 * Each flag holds the raw config text. After a successful load it is "true" or "false";
	 * otherwise a server shutdown has been requested.
	 */
	static String onjoin;
	static String oneffect;
	static String oncommand;
	static String onperms;
	
	
	@EventHandler
public void onJoin(PlayerJoinEvent e){
		
		if(onjoin.equalsIgnoreCase("true")){
		
		Player p = e.getPlayer();
		
		spawnteleport(p);
		
		}
		
		}
	
	public static String color(String s){
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	@Override
	public void onEnable(){
		Bukkit.getConsoleSender().sendMessage("Enabled");
		registerCommands();
		
		try {
			
		// The file is written and read with java.util.Properties, so despite the .yml name it
		// holds key=value lines rather than YAML. The defaults are written only when the file is
		// missing, and they are then read back just below.
		File file = new File("plugins/SetSpawn/config.yml");  
		  
        if(!file.exists()){  
        
        	File dir = new File("plugins/SetSpawn");
        	// mkdir creates only this last directory, so it relies on the plugins folder already
        	// existing.
        	dir.mkdir();
            FileOutputStream o = new FileOutputStream("plugins/SetSpawn/config.yml");  
            Properties p = new Properties();  
            p.setProperty("onjoin", "true" );
            p.setProperty("oneffect", "true" );
            p.setProperty("oncommand", "true" );
            p.setProperty("onperms", "false" );
            
            p.store(o, "Make it as it suits you. ");
            o.close();
            System.out.println("Config created!");
            
        }  
		
        FileReader reader = new FileReader("plugins/SetSpawn/config.yml");  
        
        Properties p = new Properties();  
        
        p.load(reader);  
        reader.close();
        onjoin = p.getProperty("onjoin", "");
        oneffect = p.getProperty("oneffect", "");
        oncommand = p.getProperty("oncommand", "");
        // A missing key falls back to "", so it fails the checks below instead of leaving its flag
        // null.
        onperms = p.getProperty("onperms", "");
        
        // Each option must be exactly "true" or "false", otherwise the server is shut down; a missing
        // one reads as "".
        
        if(!onjoin.equals("true") && !onjoin.equals("false")){
			
    		System.out.println("--------------------");
    		System.out.println("Config Error: ");
    		System.out.println("In the config you can only enter true or false! ");
    		System.out.println("Error with: onjoin");
    		System.out.println("--------------------");
			// Shutdown is only requested and the method carries on, so every invalid option gets
			// reported, not just the first.
			Bukkit.shutdown();
			
		}
        
        if(!oncommand.equals("true") && !oncommand.equals("false")){
			
    		System.out.println("--------------------");
    		System.out.println("Config Error: ");
    		System.out.println("In the config you can only enter true or false! ");
    		System.out.println("Error with: oncommand");
    		System.out.println("--------------------");
			Bukkit.shutdown();
			
		}
        

        if(!oneffect.equals("true") && !oneffect.equals("false")){
			
    		System.out.println("--------------------");
    		System.out.println("Config Error: ");
    		System.out.println("In the config you can only enter true or false! ");
    		System.out.println("Error with: oneffect");
    		System.out.println("--------------------");
			Bukkit.shutdown();
			
		}
     
        if(!onperms.equals("true") && !onperms.equals("false")){
			
    		System.out.println("--------------------");
    		System.out.println("Config Error: ");
    		System.out.println("In the config you can only enter true or false! ");
    		System.out.println("Error with: onperms");
    		System.out.println("--------------------");
			Bukkit.shutdown();
			
		}   
		
		} catch (FileNotFoundException e) {  
		      
			// If reading or writing fails, the flags stay null, and later reads of them in onJoin
			// or onCommand would throw.
			e.printStackTrace();  
		            
		 } catch (IOException e) {  
		            
			e.printStackTrace();  
		        	
		 } 
		// The listener is registered only after loading, so onJoin never runs before the flags
		// have been assigned.
		PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(this, this);
	
	}
	
	public void registerCommands() {
		// plugin.yml declares nick and unnick, so getCommand finds both.
		getCommand("nick").setExecutor(new nick());

		getCommand("unnick").setExecutor(new unnick());

	}
	
	/**
	 * Handles setspawn and spawn for players only; other senders get no reply. Returning true in
	 * every case means Bukkit never prints usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		

		if(sender instanceof Player){
		
		Player p = (Player) sender;
		
		if (cmd.getName().equalsIgnoreCase("setspawn")) {
			
			if(p.hasPermission("spd.setspawn")){
				
				spawnset(p);
				p.sendMessage(color("&8\u258e &e&lS&6&lS&E&LD &8\u25b6 &eSuccessfully located spawn location..."));	
			}
			else {p.sendMessage("\u258e SSD \u25b6 You don't have permission spd.setspawn");
				
			}
		}
		if (cmd.getName().equalsIgnoreCase("spawn")) {
			
			// With oncommand false the command is refused outright. With it true, onperms decides
			// whether the SetSpawn.spawn permission is required.
			if(oncommand.equalsIgnoreCase("true"))
			{
				
				if(onperms.equalsIgnoreCase("true")){
					
					if(p.hasPermission("SetSpawn.spawn")){
					
					spawnteleport(p);
					
					}
					else{
							p.sendMessage(color("\u258e SSD \u25b6 You don't have permission spd.setspawn"));
					}
				
				}
				else if(onperms.equalsIgnoreCase("false")) {
					spawnteleport(p);
				}
			}
			else{
				p.sendMessage(color("\u258e SSD \u25b6 You don't have permission"));
			}
		}
		}
		return true;

	}
	
	/**
	 * Loaded once when the class is initialised. spawnset changes and saves this same object, so
	 * spawnteleport sees a new spawn at once without reloading.
	 */
	public static File locs = new File("plugins/SetSpawn", "locations.yml");
    public static YamlConfiguration locscfg = YamlConfiguration.loadConfiguration(locs);
	
	
	public static void spawnset(Player p){
		
		Location loc = p.getLocation();
		
		locscfg.set("Spawn.X", loc.getX());
		locscfg.set("Spawn.Y", loc.getY());
		locscfg.set("Spawn.Z", loc.getZ());
		locscfg.set("Spawn.Yaw", loc.getYaw());
		locscfg.set("Spawn.Pitch", loc.getPitch());
		locscfg.set("Spawn.World", loc.getWorld().getName());
		
		try {
			// A failed save is ignored, leaving the new spawn only in memory until restart.
			locscfg.save(locs);
		} catch (IOException e) {
		}
		
	}
	
	public static void spawnteleport(Player p){
		
		try{
		// Starts from the player's current location and overwrites every field with the stored
		// values; a missing numeric key reads as 0.
		Location loc = p.getLocation();
		
		loc.setX(locscfg.getDouble("Spawn.X"));		
		loc.setY(locscfg.getDouble("Spawn.Y"));
		loc.setZ(locscfg.getDouble("Spawn.Z"));
		loc.setYaw((float) locscfg.getDouble("Spawn.Yaw"));
		loc.setPitch((float) locscfg.getDouble("Spawn.Pitch"));
		loc.setWorld(Bukkit.getWorld(locscfg.getString("Spawn.World")));
		
		
		// Any exception from the lookup or the teleport falls to the catch below, which tells the
		// player the spawn is not set.
		p.teleport(loc);
		
		if(oneffect.equalsIgnoreCase("true")){
			
			p.playSound(p.getLocation(), Sound.LEVEL_UP, .3f, .3f);
			
		}
		
		
		}
		catch(Exception e){
			
			p.sendMessage(color("&8\u258e &e&lS&6&lS&E&LD &8\u25b6 &fThe spawn is not set yet"));
		}

		
	}
		
}
