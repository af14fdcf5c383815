/*
 * Tests protection with the Permissions plug-in loaded. Fire, a piston and explosions leave a
 * powered bridge and a torch sign unchanged. A protected sign breaks only for its owner or someone
 * allowed to destroy protected signs. Bob cannot break a chandelier's torches or base.
 */
package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProtectionTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Game game;
	
	@Before
	public void start() throws Exception
	{
		// Ann may build protected signs, Bob only torches, and Cid may destroy protected and
		// unprotected signs. Op holds '*'.
		game = new Game(folder.getRoot(), "users:\n  Op: ['*']\n  Ann: [electricraft.build.torch, electricraft.build.protectedsign,"
				+ " electricraft.destroy.unprotectedsign]\n  Bob: [electricraft.build.torch, electricraft.destroy.unprotectedsign]\n"
				+ "  Cid: [electricraft.destroy.unprotectedsign, electricraft.destroy.protectedsign]\n");
		game.run("player Op 0 100 0", "player Ann 0 100 0", "player Bob 0 100 0", "player Cid 0 100 0");
	}
	
	@Test
	public void firePistonsAndExplosionsLeaveActiveStructuresAndSignsAlone()
	{
		game.run(ElectriCraftTest.bridge(0, 4, "Op"));
		// The fire, the piston and the explosion target the powered bridge at z 2 and 3, then a
		// torch sign at 5 64 0.
		game.run("power 0 63 -1 15", "set 1 62 2 29", "set 1 62 3 1", "ignite 0 62 2", "push 1 62 2 north",
				"explode 0 62 3 1", "sign Op 5 64 0 68 2 |[EC]|Torch|", "ignite 5 64 0", "explode 5 64 0 1");
		for(int z = 0; z < 5; z++)
			assertEquals(5, game.id(0, 62, z));
		// The block set at 1 62 3 is gone, which shows the explosion did take place.
		assertEquals(0, game.id(1, 62, 3));
		assertEquals(68, game.id(5, 64, 0));
		// Igniting the bridge at 0 62 2 leaves -1 62 2 empty.
		assertEquals(0, game.id(-1, 62, 2));
	}
	
	@Test
	public void aProtectedSignBreaksOnlyForItsOwnerOrWhoMayDestroyProtectedSigns()
	{
		game.run("sign Ann 0 64 0 68 2 Protected|[EC]|Torch|", "sign Ann 2 64 0 68 2 Protected|[EC]|Torch|");
		// Bob may destroy only unprotected signs, so Ann's protected sign refuses him and names
		// its owner.
		assertTrue(game.run("break Bob 0 64 0").contains("Protected By Ann!"));
		// Ann breaks her own sign, and Cid breaks the other through destroy.protectedsign. Ann
		// also breaks the sign Bob wrote with Cid on its first line.
		game.run("break Ann 0 64 0", "break Cid 2 64 0", "sign Bob 4 64 0 68 2 Cid|[EC]|Torch|", "break Ann 4 64 0");
		assertEquals(0, game.id(0, 64, 0));
		assertEquals(0, game.id(2, 64, 0));
		assertEquals(0, game.id(4, 64, 0));
	}
	
	@Test
	public void aChandeliersTorchesAndBaseStay()
	{
		// A base block has torches above it and beside it. Bob tries the two torches first, then
		// the base.
		game.run("set 0 64 0 42", "set 0 65 0 50 5", "set 1 64 0 50 1", "break Bob 0 65 0", "break Bob 1 64 0",
				"break Bob 0 64 0");
		assertEquals(50, game.id(0, 65, 0));
		assertEquals(50, game.id(1, 64, 0));
		assertEquals(42, game.id(0, 64, 0));
	}
}
