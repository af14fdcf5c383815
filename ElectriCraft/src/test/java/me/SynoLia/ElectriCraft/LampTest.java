/*
 * Tests what a powered wire does to what stands beside it. A voltmeter sign shows the current.
 * Neighbouring blocks switch to a powered id and back when the wire is unpowered. A light post
 * carries the power up its fences, and a painting beside a powered block moves to the next art.
 */
package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A wire at 0 64 0 and what stands beside it.
 */
public class LampTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Game game;
	
	@Before
	public void start() throws Exception
	{
		game = new Game(folder.getRoot(), null);
		game.run("set 0 64 0 55");
	}
	
	@Test
	public void voltmeterShowsTheCurrentAsBarsAndDots()
	{
		game.run("player Op 0 70 0 op", "sign Op 1 64 0 68 2 |[EC]|Voltmeter|", "power 0 64 0 6");
		assertEquals("||||||.........", game.server.getWorld().getSignLines(game.block(1, 64, 0))[3]);
	}
	
	@Test
	public void blocksBesideAWireFollowItsPower()
	{
		// Five neighbours with different ids are placed above, below and on three sides of the
		// wire.
		game.run("set 0 65 0 61", "set 0 63 0 73", "set -1 64 0 86", "set 0 64 -1 87", "set 1 64 0 20",
				"power 0 64 0 15");
		assertEquals(62, game.id(0, 65, 0));
		assertEquals(74, game.id(0, 63, 0));
		assertEquals(91, game.id(-1, 64, 0));
		// The block at 0 64 -1 keeps its id. The block above it, 0 65 -1, becomes id 51 and is
		// removed again at power off.
		assertEquals(51, game.id(0, 65, -1));
		assertEquals(89, game.id(1, 64, 0));
		
		String output = game.run("power 0 64 0 0");
		// After power off, the output reports the block above still as id 62, with burn and cook
		// values of 1.
		assertTrue(output, output.contains("block 0 65 0: 62:0 burn 1 cook 1"));
		assertEquals(73, game.id(0, 63, 0));
		assertEquals(86, game.id(-1, 64, 0));
		assertEquals(0, game.id(0, 65, -1));
		assertEquals(20, game.id(1, 64, 0));
	}
	
	@Test
	public void aLightPostCarriesThePowerAlongItsFences()
	{
		// The post is a block beside the wire and a column of id 85 at x 2 from y 64 to 66.
		// Targets stand around the column's top and around a block at its base.
		game.run("set 1 64 0 1", "set 2 64 0 85", "set 2 65 0 85", "set 2 66 0 85", "set 3 66 0 20", "set 1 66 0 73",
				"set 2 66 1 61", "set 2 66 -1 87", "set 2 67 0 86", "set 3 64 0 42", "set 3 65 0 70", "set 4 64 0 77 2",
				"power 0 64 0 15");
		assertEquals(89, game.id(3, 66, 0));
		assertEquals(74, game.id(1, 66, 0));
		assertEquals(62, game.id(2, 66, 1));
		assertEquals(51, game.id(2, 67, -1));
		assertEquals(91, game.id(2, 67, 0));
		// Near the base, 3 65 0 and 4 64 0 also become id 50, and they return to 70 and 77 at
		// power off.
		assertEquals(50, game.id(3, 65, 0));
		assertEquals(50, game.id(4, 64, 0));
		
		game.run("power 0 64 0 0");
		assertEquals(20, game.id(3, 66, 0));
		assertEquals(73, game.id(1, 66, 0));
		assertEquals(0, game.id(2, 67, -1));
		assertEquals(86, game.id(2, 67, 0));
		assertEquals(70, game.id(3, 65, 0));
		assertEquals(77, game.id(4, 64, 0));
	}
	
	@Test
	public void aPoweredBlockBesideAPaintingMovesItToTheNextArt()
	{
		// The painting hangs beside the block at 1 64 0, not beside the wire.
		game.run("set 1 64 0 1", "painting 2 64 0 kebab");
		String output = game.run("power 0 64 0 15");
		// KEBAB moves on to the next art, AZTEC.
		assertTrue(output, output.contains("shows AZTEC"));
	}
}
