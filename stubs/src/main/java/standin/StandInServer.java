// Stand-in for a Bukkit server, not a game server: it loads one plug-in, hands it the commands
// and events that are typed on its console as the players' actions, and prints what they are told.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.AbstractMap.SimpleEntry;
import java.util.function.Function;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Also the console, which holds every permission. */
public class StandInServer implements Server, PluginManager, CommandSender {
	private static final Map<String, Function<Player, Event>> EVENTS = new HashMap<>();
	static {
		EVENTS.put("interact", PlayerInteractEvent::new);
		EVENTS.put("break", BlockBreakEvent::new);
		EVENTS.put("place", BlockPlaceEvent::new);
		EVENTS.put("drop", PlayerDropItemEvent::new);
		EVENTS.put("pickup", PlayerPickupItemEvent::new);
	}
	final PrintStream out;
	final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private JavaPlugin plugin;

	public StandInServer(PrintStream out) {
		this.out = out;
		// Each new server replaces the one before; Bukkit's own setServer refuses a second server.
		Bukkit.setServer(this);
	}

	/** Starts the server with the plug-in jar that args[0] names and reads console lines until they end. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.console(line);
		}
	}

	/** Creates the main class that the loader's plugin.yml names and enables it. */
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	/** Runs one console line: see README.md. */
	public void console(String line) {
		String[] words = line.trim().split(" +", 3);
		try {
			if (plugin.getCommand(words[0]) != null) {
				command(this, line.trim());
			} else if (words[0].equals("join")) {
				StandInPlayer player = new StandInPlayer(this, words[1], words.length > 2 && words[2].equals("op"));
				players.put(words[1], player);
				call(new PlayerJoinEvent(player));
			} else {
				act(Objects.requireNonNull(players.get(words[0])), words[1], words.length > 2 ? words[2] : "");
			}
		} catch (RuntimeException e) {
			out.println("Not understood: " + line);
		}
	}

	private void act(StandInPlayer player, String action, String arg) {
		if (action.startsWith("/")) {
			command(player, (action + " " + arg).substring(1).trim());
			return;
		}
		if (EVENTS.containsKey(action)) {
			out.println(action + (call(EVENTS.get(action).apply(player)).isCancelled() ? " cancelled" : " allowed"));
			return;
		}
		switch (action) {
		case "chat":
			if (call(new AsyncPlayerChatEvent(player)).isCancelled()) {
				out.println("chat cancelled");
			} else {
				for (StandInPlayer to : players.values()) {
					to.sendMessage("<" + player.name + "> " + arg);
				}
			}
			break;
		case "click":
			Entity target = players.get(arg);
			if (target == null) {
				EntityType type = EntityType.valueOf(arg);
				target = () -> type;
			}
			call(new PlayerInteractEntityEvent(player, target));
			break;
		case "sneak":
			player.sneaking = !player.sneaking;
			out.println(player.name + (player.sneaking ? " sneaks" : " stands up"));
			break;
		case "give":
			player.give(Material.valueOf(arg));
			break;
		case "wear":
			player.setHelmet(new ItemStack(Material.valueOf(arg)));
			break;
		case "gamemode":
			player.setGameMode(GameMode.valueOf(arg));
			break;
		case "show":
			out.println(player.show());
			break;
		default:
			throw new IllegalArgumentException(action);
		}
	}

	/** Runs a command as Bukkit does: the usage line when the executor returns false. */
	private void command(CommandSender sender, String text) {
		String[] words = text.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			// No permission from plugin.yml is tested before the executor runs, unlike Bukkit's
			// PluginCommand.
			if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.getUsage().replace("<command>", words[0]));
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command: " + e.getClass().getName());
		}
	}

	/** Hands the event to each registered handler that takes its type. */
	public <E extends Event> E call(E event) {
		// Every matching handler runs in registration order, whatever its priority and even after
		// an earlier one cancelled the event; Bukkit orders handlers by priority and can skip
		// cancelled events.
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					out.println("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
				}
			}
		}
		return event;
	}

	public void sendMessage(String message) {
		tell("CONSOLE", message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	void tell(String name, String message) {
		out.println("[to " + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored; Bukkit ties the handlers to it and refuses a disabled
	 * plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
	}
}
