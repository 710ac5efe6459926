package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Stand-in for a Minecraft server running Bukkit, with no game in it; it is also its plugin manager
 * and scheduler. It loads the plugin that plugin.yml names, with its data folder in the given
 * plugins folder. Its main reads console lines: "join NAME [PERMISSION...]", "NAME /COMMAND
 * [ARGS...]" (that player runs it), "/COMMAND [ARGS...]" (the console runs it) and "tick N"; the
 * end of input stops it.
 */
public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private final JavaPlugin plugin;
	private long currentTick;
	private int lastTaskId;

	/**
	 * A period below zero runs the task once.
	 */
	private record Task(Runnable runnable, long due, long period) {
	}

	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, pluginsFolder, description);
		plugin.onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(new File("plugins"));
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine())
			server.dispatch(console.nextLine());
		server.plugin.onDisable();
	}

	/**
	 * Carries out one console line.
	 */
	public void dispatch(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], List.of(words).subList(2, words.length));
			players.put(words[1], player);
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class))
						method.invoke(listener, new PlayerJoinEvent(player));
		} else if (words[0].equals("tick")) {
			for (long i = Long.parseLong(words[1]); i > 0; i--)
				tick();
		} else {
			int at = words[0].startsWith("/") ? 0 : 1;
			CommandSender sender = at == 0 ? System.out::println : players.get(words[0]);
			String label = words[at].substring(1);
			plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	private void tick() {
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

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastTaskId, new Task(task, currentTick + delay, period));
		return lastTaskId;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}
}
