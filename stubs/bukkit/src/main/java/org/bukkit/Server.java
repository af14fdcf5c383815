// Stand-in for the Bukkit server: loads every plug-in jar given, enables them in that order (data
// folders under ./plugins/), then reads one player action a line from standard input, fires the
// event through the registered listeners, does what the game would do with the outcome, and prints
// what happens and which blocks changed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PrintStream out;
	private final File pluginsFolder;
	private final World world;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final CommandSender console;
	
	public Server(PrintStream out, File pluginsFolder) {
		this.out = out;
		this.pluginsFolder = pluginsFolder;
		world = new World(out);
		console = message -> out.println("console: " + message.replaceAll("\u00A7.", ""));
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out, new File("plugins"));
		server.load(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.run(line)) {
		}
		server.stop();
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public World getWorld() {
		return world;
	}
	
	public Player getPlayer(String name) {
		return players.get(name);
	}
	
	/** Loads every plug-in (a jar or a folder of classes) before it enables any. */
	public void load(String... paths) throws Exception {
		URL[] urls = new URL[paths.length];
		for (int x = 0; x < paths.length; x++) {
			urls[x] = new File(paths[x]).toURI().toURL();
		}
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		for (String path : paths) {
			InputStream yml = JavaPlugin.getResource(new File(path), "plugin.yml");
			if (yml == null) {
				throw new IllegalArgumentException(path + " holds no plugin.yml");
			}
			PluginDescriptionFile description = new PluginDescriptionFile(yml);
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.initialize(this, description, new File(pluginsFolder, description.getName()), new File(path));
			pluginManager.addPlugin(plugin);
		}
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			plugin.onEnable();
		}
	}
	
	public void stop() {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			plugin.onDisable();
		}
	}
	
	/** Carries out one line; false when it asks the server to stop. */
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "" -> {
			}
			case "stop" -> {
				return false;
			}
			case "player" -> {
				Player player = new Player(words[1], location(words, 2), words.length > 5 && words[5].equals("op"));
				players.put(words[1], player);
				world.getEntities().add(player);
			}
			case "set" -> block(words, 1).setTypeIdAndData(Integer.parseInt(words[4]), data(words, 5), false);
			case "sign" -> {
				Block block = block(words, 2);
				block.setTypeIdAndData(Integer.parseInt(words[5]), data(words, 6), false);
				String[] parts = line.trim().split("\\s+", 8);
				String[] lines = Arrays.copyOf(parts.length < 8 ? new String[0] : parts[7].split("\\|", -1), 4);
				for (int x = 0; x < 4; x++) {
					lines[x] = lines[x] == null ? "" : lines[x];
				}
				SignChangeEvent event = new SignChangeEvent(block, player(words[1]), lines);
				world.setSignLines(block, call(event) ? new String[] {"", "", "", ""} : event.getLines());
			}
			case "place" -> {
				Block block = block(words, 2);
				int typeId = block.getTypeId();
				byte data = block.getData();
				block.setTypeIdAndData(Integer.parseInt(words[5]), data(words, 6), true);
				if (call(new BlockPlaceEvent(block, player(words[1])))) {
					block.setTypeIdAndData(typeId, data, true);
				}
			}
			case "break" -> {
				Block block = block(words, 2);
				if (!call(new BlockBreakEvent(block, player(words[1])))) {
					block.setTypeId(0);
				}
			}
			case "hit" -> call(new BlockDamageEvent(block(words, 2), player(words[1])));
			case "power" -> {
				Block block = block(words, 1);
				BlockRedstoneEvent event = new BlockRedstoneEvent(block, Integer.parseInt(words[4]));
				call(event);
				if (block.getTypeId() == 55) {
					block.setData((byte) event.getNewCurrent());
				}
			}
			case "move" -> {
				Player player = player(words[1]);
				Location to = location(words, 2);
				int teleports = player.getTeleports();
				if (!call(new PlayerMoveEvent(player, to)) && player.getTeleports() == teleports) {
					player.moveTo(to);
				}
			}
			case "fill" -> {
				Block block = block(words, 2);
				if (!call(new PlayerBucketFillEvent(player(words[1]), block))) {
					block.setTypeId(0);
				}
			}
			case "flow" -> {
				Block block = block(words, 1);
				Block to = block.getRelative(BlockFace.valueOf(words[4].toUpperCase()));
				int typeId = block.getTypeId() == 9 || block.getTypeId() == 11 ? block.getTypeId() - 1 : block.getTypeId();
				if (!call(new BlockFromToEvent(block)) && to.getTypeId() == 0) {
					to.setTypeId(typeId);
				}
			}
			case "ignite" -> {
				Block block = block(words, 1);
				if (!call(new BlockIgniteEvent(block))) {
					block.setTypeId(51);
				}
			}
			case "explode" -> explode(block(words, 1), Integer.parseInt(words[4]));
			case "push" -> push(block(words, 1), BlockFace.valueOf(words[4].toUpperCase()));
			case "pull" -> {
				Block piston = block(words, 1);
				Block head = piston.getRelative(BlockFace.valueOf(words[4].toUpperCase()));
				Block pulled = head.getRelative(BlockFace.valueOf(words[4].toUpperCase()));
				if (!call(new BlockPistonRetractEvent(piston))) {
					head.setTypeIdAndData(pulled.getTypeId(), pulled.getData(), true);
					pulled.setTypeId(0);
				}
			}
			case "time" -> world.setTime(Long.parseLong(words[1]));
			case "light" -> {
				Block block = block(words, 1);
				world.setCell(block, block.getTypeId(), block.getData(), Integer.parseInt(words[4]));
			}
			case "painting" -> world.getEntities().add(new Painting(location(words, 1), Art.valueOf(words[4].toUpperCase())));
			case "show" -> out.println(describe(block(words, 1)));
			case "who" -> {
				Player player = player(words[1]);
				out.println(player.getName() + " at " + player.getLocation() + ", health " + player.getHealth()
						+ (player.isOp() ? ", op" : ""));
			}
			case "as" -> command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			default -> command(console, words);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException exception) {
			out.println("cannot read: " + line.trim() + " (" + exception.getMessage() + ")");
		} catch (RuntimeException exception) {
			out.println("error: " + exception);
		}
		for (Block block : world.takeChanged()) {
			if (!words[0].equals("set")) {
				out.println(describe(block));
			}
		}
		return true;
	}
	
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			out.println("cancelled: " + event.getType());
		}
		return event.isCancelled();
	}
	
	private void command(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			String name = plugin.getDescription().getCommand(words[0]);
			if (name != null) {
				// When onCommand returns false, Bukkit sends the command's usage text from
				// plugin.yml; this only sends a fixed "not understood" line.
				if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage("/" + words[0] + ": not understood");
				}
				return;
			}
		}
		throw new IllegalArgumentException("unknown action or command " + words[0]);
	}
	
	private void explode(Block center, int radius) {
		List<Block> blocks = new ArrayList<Block>();
		for (int x = -radius; x <= radius; x++) {
			for (int y = -radius; y <= radius; y++) {
				for (int z = -radius; z <= radius; z++) {
					Block block = center.getRelative(x, y, z);
					// The game casts rays weakened by each block's blast resistance; this instead
					// takes every non-air block within the sphere except type 7, the type World
					// gives outside heights 0-127.
					if (x * x + y * y + z * z <= radius * radius && block.getTypeId() != 0 && block.getTypeId() != 7) {
						blocks.add(block);
					}
				}
			}
		}
		EntityExplodeEvent event = new EntityExplodeEvent(blocks);
		if (!call(event)) {
			for (Block block : event.blockList()) {
				block.setTypeId(0);
			}
		}
	}
	
	private void push(Block piston, BlockFace face) {
		List<Block> blocks = new ArrayList<Block>();
		for (Block block = piston.getRelative(face); block.getTypeId() != 0 && blocks.size() < 12; block = block.getRelative(face)) {
			blocks.add(block);
		}
		if (!call(new BlockPistonExtendEvent(piston, blocks))) {
			for (int x = blocks.size() - 1; x >= 0; x--) {
				blocks.get(x).getRelative(face).setTypeIdAndData(blocks.get(x).getTypeId(), blocks.get(x).getData(), true);
			}
			piston.getRelative(face).setTypeId(34);
		}
	}
	
	private String describe(Block block) {
		String text = "block " + block + ": " + block.getTypeId() + ":" + block.getData();
		if (block.getTypeId() == 63 || block.getTypeId() == 68) {
			text += " [" + String.join("|", world.getSignLines(block)) + "]";
		}
		if (block.getTypeId() == 61 || block.getTypeId() == 62) {
			short[] times = world.getFurnaceTimes(block);
			text += " burn " + times[0] + " cook " + times[1];
		}
		return text;
	}
	
	private Player player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException("no player " + name);
		}
		return players.get(name);
	}
	
	private Block block(String[] words, int index) {
		return world.getBlockAt(Integer.parseInt(words[index]), Integer.parseInt(words[index + 1]), Integer.parseInt(words[index + 2]));
	}
	
	private Location location(String[] words, int index) {
		return new Location(world, Double.parseDouble(words[index]), Double.parseDouble(words[index + 1]), Double.parseDouble(words[index + 2]));
	}
	
	private byte data(String[] words, int index) {
		return words.length > index ? Byte.parseByte(words[index]) : 0;
	}
}
