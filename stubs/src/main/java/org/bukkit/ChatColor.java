// Stand-in for Bukkit's ChatColor: the colours and styles that the plug-in uses.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), RED('c'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
