// Stand-in for Bukkit's Material: a few materials to try the plug-in with.
package org.bukkit;

public enum Material {
	AIR, STONE, DIAMOND, DIAMOND_HELMET
}
