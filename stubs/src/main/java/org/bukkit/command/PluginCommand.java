// Stand-in for Bukkit's PluginCommand (the Minecraft server API, which no registry here serves).
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false, the sender gets the usage line. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, which falls back to the owning plugin's onCommand, a command with no
		// executor set throws here.
		if (executor.onCommand(sender, this, label, args)) {
			return true;
		}
		sender.sendMessage(usage.replace("<command>", label));
		return false;
	}
}
