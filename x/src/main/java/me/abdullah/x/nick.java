/*
 * Lets a player set a nickname: one argument, with the essentials.nick permission, becomes their
 * display and tab-list name, with each & turned into the § color prefix.
 */
package me.abdullah.x;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class nick implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(Main.color("&8[&eNick&bName&8] &cYou must be a Player!"));
			return true;
		}

		Player player = (Player) sender;

		// With no arguments the usage is shown, but control still goes on to return false at the
		// end.
		if ((sender instanceof Player) && args.length == 0 && (player.hasPermission("nick.use"))) {
			player.sendMessage(Main.color("&8▏ &eNick&bName &8▏ &cUsage: &7/nick [your_nick]. "));
			player.sendMessage(Main.color("&8▏ &eNick&bName &8▏ &cDo: &7/unnick to turn &cOFF &7your nick."));
			player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 90, 90);
		}

		if (args.length == 1 && player.hasPermission("essentials.nick")) {
			player.setDisplayName(args[0].replaceAll("&", "§"));
			player.setPlayerListName(args[0].replaceAll("&", "§"));
			player.sendMessage(Main.color("&8▏ &eNick&bName &8▏ &aYour nick name has changed to &d" + args[0].replaceAll("&", "§")));
			return true;
		}

		// False also covers two or more arguments or a missing permission, e.g. "/nick a b".
		return false;
	}
}
