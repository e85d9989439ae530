// Stand-in for Bukkit's Command, handed to each executor.
package org.bukkit.command;

public abstract class Command {
}
