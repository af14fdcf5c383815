/*
 * Tests the hazard blocks built over a wire: the lightning rod, the electric fence and quicksand.
 * Each is refused to Bob, a non-op, since no Permissions plug-in is loaded, and each acts when the
 * wire below it is powered. The last two tests cover damage from a powered wire itself and from
 * walking over a powered electric fence.
 */
package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HazardTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Game game;
	
	@Before
	public void start() throws Exception
	{
		game = new Game(folder.getRoot(), null);
		game.run("player Op 0 70 0 op", "player Bob 0 70 0");
	}
	
	@Test
	public void lightningRodNeedsThePermissionsAndStrikesAboveItsUpperCap() throws Exception
	{
		// The wire is at 64, with ids 41, 113 and 113 stacked above it. Placing id 41 at 68
		// completes the rod.
		game.run("set 0 64 0 55", "set 0 65 0 41", "set 0 66 0 113", "set 0 67 0 113");
		assertTrue(game.run("place Bob 0 68 0 41").contains("Lightning Rod Restricted!"));
		// The refused placement leaves y 68 empty.
		assertEquals(0, game.id(0, 68, 0));
		assertTrue(game.run("place Op 0 68 0 41").contains("Lightning Rod Built!"));
		assertTrue(game.run("break Bob 0 66 0").contains("cancelled"));
		
		// The strike lands one block above the cap, at y 69. useDamage starts off, so it deals no
		// damage.
		assertTrue(game.run("power 0 64 0 15").contains("lightning at 0.0 69.0 0.0, no damage"));
		Game.write(new File(folder.getRoot(), "ElectriCraft/config.yml"), "LightningRod:\n  useDamage: true\n");
		// The wire is switched off after the reload, so the next power 15 is a fresh change that
		// strikes using the reloaded useDamage.
		game.run("ec reload", "power 0 64 0 0");
		assertTrue(game.run("power 0 64 0 15").contains("lightning at 0.0 69.0 0.0, dealing damage"));
	}
	
	@Test
	public void electricFenceNeedsThePermissionAndShocksWhoHitsIt()
	{
		game.run("set 0 64 0 55", "set 0 65 0 1");
		assertTrue(game.run("place Bob 0 66 0 101").contains("Electric Fence Restricted!"));
		assertEquals(0, game.id(0, 66, 0));
		assertTrue(game.run("place Op 0 66 0 101").contains("Electric Fence Built!"));
		
		game.run("power 0 64 0 15");
		String output = game.run("hit Op 0 66 0");
		// Op's hit on the powered fence deals 4 damage and is not cancelled.
		assertTrue(output, output.contains("Op takes 4 damage") && !output.contains("cancelled"));
		output = game.run("hit Bob 0 66 0");
		// Bob takes no damage, but his hit is cancelled.
		assertTrue(output, !output.contains("damage,") && output.contains("cancelled"));
	}
	
	@Test
	public void quicksandNeedsThePermissionResistsBreakingAndSinksWhoStandsOnIt()
	{
		// One id 88 block is set directly above the wire, and the second is placed by the player
		// on top of it.
		game.run("set 0 64 0 55", "set 0 65 0 88");
		assertTrue(game.run("place Bob 0 66 0 88").contains("Quicksand Restricted!"));
		assertTrue(game.run("place Op 0 66 0 88").contains("Quicksand Built!"));
		
		game.run("power 0 64 0 15");
		assertTrue(game.run("break Bob 0 66 0").contains("cancelled"));
		// Ann stands on the quicksand at y 66.875. Moving there while it is powered sinks her two
		// blocks, to 64.875.
		game.run("player Ann 0.5 66.875 0.5 op", "move Ann 0.5 66.875 0.5");
		assertEquals(64.875, game.server.getPlayer("Ann").getLocation().getY(), 0);
	}
	
	@Test
	public void poweredWireHurtsWhoHitsOrWalksOnItWhenAllowed()
	{
		// Both wires are at 15 before anyone touches them.
		game.run("set 0 64 0 55", "set 2 64 0 55", "power 0 64 0 15", "power 2 64 0 15");
		String output = game.run("move Op 0.5 64 0.5", "break Op 0 64 0", "move Bob 2.5 64 0.5", "break Bob 2 64 0");
		// Walking on a powered wire gives Op 1 damage, and breaking it gives 2.
		assertTrue(output, output.contains("Op takes 1 damage") && output.contains("Op takes 2 damage"));
		// Bob takes damage from neither.
		assertTrue(output, !output.contains("Bob takes"));
	}
	
	@Test
	public void walkingOverAPoweredElectricFenceDealsWalkDamage()
	{
		game.run("set 0 64 0 55", "set 0 65 0 1", "set 0 66 0 101", "power 0 64 0 15");
		// Standing at y 67, on top of the fence at 66, deals walk damage of 2.
		String output = game.run("move Op 0.5 67 0.5");
		assertTrue(output, output.contains("Op takes 2 damage"));
	}
}
