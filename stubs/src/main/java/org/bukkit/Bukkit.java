package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit and the Minecraft server behind it, also its plugin manager and scheduler,
 * running the plugin that plugin.yml names. Its console lines: "join NAME [PERMISSION...]",
 * "[NAME] /COMMAND [ARGS...]" and "tick N".
 */
public class Bukkit {
	private static Bukkit server;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private final JavaPlugin plugin;
	private long currentTick;
	private int lastTaskId;

	// A period below zero runs the task once.
	private record Task(Runnable runnable, long due, long period) {
	}

	public Bukkit(File pluginsFolder) throws ReflectiveOperationException {
		server = this;
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, pluginsFolder, description);
		plugin.onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		new Bukkit(new File("plugins"));
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine())
			server.dispatch(console.nextLine());
		server.plugin.onDisable();
	}

	public void dispatch(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], List.of(words).subList(2, words.length));
			players.put(words[1], player);
			// Every @EventHandler method gets the join event whatever its declared parameter, and
			// registerEvents ignores the plugin argument; Bukkit dispatches by event type.
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class))
						method.invoke(listener, new PlayerJoinEvent(player));
		} else if (words[0].equals("tick")) {
			for (long i = Long.parseLong(words[1]); i > 0; i--) {
				currentTick++;
				for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
					Task task = entry.getValue();
					if (task.due() <= currentTick) {
						task.runnable().run();
						if (task.period() < 0)
							tasks.remove(entry.getKey());
						else
							tasks.replace(entry.getKey(), new Task(task.runnable(), currentTick + task.period(), task.period()));
					}
				}
			}
		} else {
			int at = words[0].startsWith("/") ? 0 : 1;
			CommandSender sender = at == 0 ? System.out::println : players.get(words[0]);
			String label = words[at].substring(1);
			// An undeclared label gives a NullPointerException here, where Bukkit reports an
			// unknown command.
			plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	/**
	 * Returns the server itself rather than a separate BukkitScheduler as Bukkit does.
	 */
	public static Bukkit getScheduler() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public Bukkit getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastTaskId, new Task(task, currentTick + delay, period));
		return lastTaskId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}
}
