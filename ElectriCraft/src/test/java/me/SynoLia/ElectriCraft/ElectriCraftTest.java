/*
 * Tests start-up, the reload command and the building rules when no Permissions plug-in is loaded.
 * Each test starts a fresh Game in a temporary folder, drives it with text commands and checks the
 * printed output or block ids. bridge builds the sign pair that ProtectionTest and StructureTest
 * reuse.
 */
package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ElectriCraftTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/** Two bridge signs DISTANCE apart along z at x, the wire beside the start sign. */
	static String[] bridge(int x, int distance, String player)
	{
		// Each sign stands one block above an end block at y 62. The start sign at z 0 reads
		// Bridge Down and the end sign at z DISTANCE reads Bridge.
		return new String[] {"set " + x + " 62 0 5 2", "set " + x + " 62 " + distance + " 5 2",
				"sign " + player + " " + x + " 63 0 68 2 |[EC]|Bridge Down|",
				"sign " + player + " " + x + " 63 " + distance + " 68 3 |[EC]|Bridge|", "set " + x + " 63 -1 55"};
	}
	
	@Test
	public void enablingReadsTheDataFolderConfigAndRegistersTheListeners() throws Exception
	{
		// The file is written before the Game starts, so onEnable finds it and does not copy the
		// jar config over it.
		Game.write(new File(folder.getRoot(), "ElectriCraft/config.yml"), "Bridge:\n  maxLength: 4\n");
		Game game = new Game(folder.getRoot(), null);
		game.run("player Op 0 64 0 op");
		
		String output = game.run(bridge(0, 3, "Op"));
		game.run(bridge(5, 6, "Op"));
		game.run("power 0 63 -1 15", "power 5 63 -1 15");
		
		assertTrue(output.contains("Bridge Sign Built!"));
		// The pair 3 apart fills, so z 2 becomes id 5. The pair 6 apart is beyond maxLength 4, so
		// z 3 at x 5 stays air.
		assertEquals(5, game.id(0, 62, 2));
		assertEquals(0, game.id(5, 62, 3));
	}
	
	@Test
	public void reloadTakesTheChangedConfigForTheConsoleOnly() throws Exception
	{
		Game game = new Game(folder.getRoot(), null);
		game.run("player Bob 0 64 0");
		File config = new File(folder.getRoot(), "ElectriCraft/config.yml");
		
		// The file changes after enable, so only a reload can pick it up.
		Game.write(config, "Bridge:\n  maxLength: 5\n");
		assertTrue(game.run("as Bob ec reload").contains("Reload Restricted!"));
		// Bob's reload is refused, so maxLength keeps the value loaded at enable.
		assertEquals(16, Bridge.maxLength);
		
		// A line without an as prefix comes from the console, which skips the permission check.
		assertTrue(game.run("ec reload").contains("Config Reloaded!"));
		assertEquals(5, Bridge.maxLength);
	}
	
	@Test
	public void buildingASignAsksThePermissionsPluginOrElseIsForOpsOnly() throws Exception
	{
		// Each Game gets a new folder, so the second server starts without the first one's
		// Permissions config.
		Game game = new Game(folder.newFolder(), "users:\n  Alice: [electricraft.build.bridge]\n  Bob: []\n");
		game.run("player Alice 0 64 0", "player Bob 0 64 0");
		assertTrue(game.run("sign Alice 0 63 0 68 2 |[EC]|Bridge Up|").contains("Bridge Sign Built!"));
		assertTrue(game.run("sign Bob 0 63 2 68 2 |[EC]|Bridge Up|").contains("Bridge Sign Restricted!"));
		
		// Without the Permissions plug-in, building falls back to op status: Alice's grant no
		// longer counts and only Op may build.
		game = new Game(folder.newFolder(), null);
		game.run("player Alice 0 64 0", "player Op 0 64 0 op");
		assertTrue(game.run("sign Alice 0 63 0 68 2 |[EC]|Bridge Up|").contains("Bridge Sign Restricted!"));
		assertTrue(game.run("sign Op 0 63 2 68 2 |[EC]|Bridge Up|").contains("Bridge Sign Built!"));
	}
}
