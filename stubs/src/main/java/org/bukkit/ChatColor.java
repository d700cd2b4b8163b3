// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only six of Bukkit's chat colors exist here.
	 */
	DARK_GREEN('2'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), RED('c'), RESET('r');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00a7" + code;
	}
}
