/*
 * Tests the gate sign set up in start. Power extends each fence column down to just above the
 * ground, and loss of power removes only the added blocks. While powered, hits on the gate are
 * cancelled and only Op is shocked when hitting it or walking onto it.
 */
package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A gate sign on stone at 0 64 1, a run of two fences north of the stone under a stone ceiling,
 * the ground at 60, the wire east of the sign.
 */
public class GateTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Game game;
	
	@Before
	public void start() throws Exception
	{
		game = new Game(folder.getRoot(), null);
		game.run("player Op 5 64 5 op", "player Bob 5 64 5", "set 0 64 1 1", "set -1 64 1 85", "set -2 64 1 85",
				"set -1 65 1 1", "set -2 65 1 1", "set -1 60 1 1", "set -2 60 1 1", "set 0 64 -1 55",
				"sign Op 0 64 0 68 2 |[EC]|Gate|");
	}
	
	@Test
	public void poweredColumnsDropToTheGroundAndGoUnpowered()
	{
		game.run("power 0 64 -1 15");
		// The ground is at y 60, so the added fences fill y 61 to 63 under the fences at 64.
		for(int y = 61; y < 64; y++)
		{
			assertEquals(85, game.id(-1, y, 1));
			assertEquals(85, game.id(-2, y, 1));
		}
		// Breaking part of a powered gate is refused with the Gate Active message.
		assertTrue(game.run("break Op -1 62 1").contains("Gate Active!"));
		
		game.run("power 0 64 -1 0");
		for(int y = 61; y < 64; y++)
		{
			assertEquals(0, game.id(-1, y, 1));
			assertEquals(0, game.id(-2, y, 1));
		}
		// The fences that stood at y 64 before power remain.
		assertEquals(85, game.id(-1, 64, 1));
		// A fence already at y 61 before power is still there after the next power off, so the
		// gate leaves it.
		game.run("set -1 61 1 85", "power 0 64 -1 15", "power 0 64 -1 0");
		assertEquals(85, game.id(-1, 61, 1));
	}
	
	@Test
	public void hittingOrWalkingOnAPoweredGateShocksWhoMayTakeGateDamage()
	{
		game.run("power 0 64 -1 15");
		// Op hits the fence and then steps onto the gate at y 63.
		String output = game.run("hit Op -1 62 1", "move Op -1.5 63 1.5");
		// The hit on a powered gate is cancelled for Op and for Bob alike.
		assertTrue(output, output.contains("cancelled: BLOCK_DAMAGE"));
		// The hit deals 4 damage and the step deals 2.
		assertTrue(output, output.contains("Op takes 4 damage") && output.contains("Op takes 2 damage"));
		
		output = game.run("hit Bob -1 62 1", "move Bob -1.5 63 1.5");
		assertTrue(output, output.contains("cancelled: BLOCK_DAMAGE"));
		// Bob, who is not an op, gets no damage line.
		assertFalse(output, output.contains("damage,"));
		
		game.run("power 0 64 -1 0");
		// Once the gate is unpowered, neither hitting nor walking deals damage.
		assertFalse(game.run("hit Op -1 62 1", "move Op -1.5 63 1.5").contains("damage,"));
	}
}
