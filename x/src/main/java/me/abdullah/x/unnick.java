/*
 * Resets a player's display and tab-list names to their account name, and answers any other call
 * with a hint toward /nick.
 */
package me.abdullah.x;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class unnick implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(Main.color("&8[&eNick&bName&8] &cYou must be a Player!"));
			return true;
		}
		
		Player player = (Player) sender;
		
		// Only a bare /unnick from a holder of nick.unnick resets the names; e.g. "/unnick x" has
		// one argument and is refused.
		if((sender instanceof Player) && args.length == 0 && (player.hasPermission("nick.unnick"))) {
			player.sendMessage(Main.color("&8▏ &eNick&bName &8▏ &7Your Nickname has been Turned &cOFF"));
			player.setDisplayName(player.getName());
			player.setPlayerListName(player.getName());
			player.playSound(player.getLocation(), Sound.ORB_PICKUP, 2 ,2);
			return true;
		} else { 
			player.sendMessage(Main.color("&8▏ &eNick&bName &8▏ &cYou must use this command &7/nick"));
		}
		// This sound plays only when the reset is refused.
		player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 2 , 2);
		// Refusals return false, while a successful reset has already returned true above.
		return false;
	}

}
