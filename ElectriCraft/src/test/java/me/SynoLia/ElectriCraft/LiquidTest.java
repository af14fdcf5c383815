/*
 * Tests the Water Up and Lava Down signs. Power places their liquid and loss of power clears it. A
 * bucket can take a sign's liquid only with that liquid's bucket permission. Liquid in a sign's
 * spot does not flow, while liquid elsewhere does.
 */
package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A "Water Up" sign at 0 64 0 and a "Lava Down" sign at 4 64 0, each with its wire north of it.
 */
public class LiquidTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Game game;
	
	@Before
	public void start() throws Exception
	{
		start(null);
	}
	
	private void start(String permissionsConfig) throws Exception
	{
		// newFolder gives each Game its own plug-in folder, so a second start does not reuse the
		// first one's files.
		game = new Game(folder.newFolder(), permissionsConfig);
		game.run("player Op 0 70 0 op", "player Bob 0 70 0", "set -1 64 0 55", "set 3 64 0 55",
				"sign Op 0 64 0 68 2 |[EC]|Water Up|", "sign Op 4 64 0 68 2 |[EC]|Lava Down|");
	}
	
	@Test
	public void poweredSignsPlaceTheirLiquidAndUnpoweredClearIt()
	{
		game.run("power -1 64 0 15", "power 3 64 0 15");
		// Water Up puts id 8 above its sign, and Lava Down puts id 10 below its sign.
		assertEquals(8, game.id(0, 65, 0));
		assertEquals(10, game.id(4, 63, 0));
		
		// The water spot is switched to id 9 first, and power off still clears it.
		game.run("set 0 65 0 9", "power -1 64 0 0", "power 3 64 0 0");
		assertEquals(0, game.id(0, 65, 0));
		assertEquals(0, game.id(4, 63, 0));
	}
	
	@Test
	public void aBucketTakesTheLiquidOfASignOnlyWithItsBucketPermission() throws Exception
	{
		start("users:\n  Op: ['*']\n  Bob: [electricraft.bucket.water]\n  Lou: [electricraft.bucket.lava]\n");
		// Lou tries the water and Bob the lava, each lacking that bucket permission, so both
		// liquids stay.
		game.run("player Lou 0 70 0", "power -1 64 0 15", "power 3 64 0 15", "fill Lou 0 65 0", "fill Bob 4 63 0");
		assertEquals(8, game.id(0, 65, 0));
		assertEquals(10, game.id(4, 63, 0));
		
		// With the matching permission, each fill takes the liquid.
		game.run("fill Bob 0 65 0", "fill Lou 4 63 0");
		assertEquals(0, game.id(0, 65, 0));
		assertEquals(0, game.id(4, 63, 0));
	}
	
	@Test
	public void liquidFromASignDoesNotFlowAndOtherLiquidDoes()
	{
		// Flow out of a sign's liquid is cancelled, so the target blocks stay air.
		game.run("power -1 64 0 15", "power 3 64 0 15", "flow 0 65 0 north", "flow 4 63 0 north");
		assertEquals(0, game.id(-1, 65, 0));
		assertEquals(0, game.id(3, 63, 0));
		
		// Even as ids 9 and 11, liquid in a sign's spot still does not flow.
		game.run("set 0 65 0 9", "set 4 63 0 11", "flow 0 65 0 north", "flow 4 63 0 north");
		assertEquals(0, game.id(-1, 65, 0));
		assertEquals(0, game.id(3, 63, 0));
		
		// Liquid away from any sign flows as usual, leaving ids 8 and 10 at the targets.
		game.run("set 8 64 0 9", "set 12 64 0 11", "flow 8 64 0 north", "flow 12 64 0 north");
		assertEquals(8, game.id(7, 64, 0));
		assertEquals(10, game.id(11, 64, 0));
	}
}
