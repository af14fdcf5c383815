package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.block.Block;

/**
 * Starts the stand-in server with ElectriCraft loaded from its plugin.yml, and the Permissions
 * stand-in after it when a configuration for it is given, then runs action lines through it.
 */
class Game
{
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	final Server server;
	
	Game(File plugins, String permissionsConfig) throws Exception
	{
		server = new Server(new PrintStream(printed, true), plugins);
		if(permissionsConfig == null)
			server.load("target/classes");
		else
		{
			// The config must exist before load so Permissions can read it when enabled.
			write(new File(plugins, "Permissions/config.yml"), permissionsConfig);
			server.load("target/classes", "../stubs/permissions/target/classes");
		}
	}
	
	static void write(File file, String text) throws Exception
	{
		// Creates folders such as ElectriCraft/ on the first write.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}
	
	/** Runs the lines and returns what the server printed. */
	String run(String... lines)
	{
		// Output is cleared on each call, so the result holds only this call's lines.
		printed.reset();
		for(String line : lines)
			server.run(line);
		String output = printed.toString();
		// Any "error:" or "cannot read" fails the test at once, with the output as the message.
		assertFalse(output, output.contains("error:") || output.contains("cannot read"));
		return output;
	}
	
	Block block(int x, int y, int z)
	{
		return server.getWorld().getBlockAt(x, y, z);
	}
	
	int id(int x, int y, int z)
	{
		return block(x, y, z).getTypeId();
	}
}
