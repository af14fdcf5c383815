package me.SynoLia.ElectriCraft;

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
	public void aPoweredBlockBesideAPaintingMovesItToTheNextArt()
	{
		game.run("set 1 64 0 1", "painting 2 64 0 kebab");
		String output = game.run("power 0 64 0 15");
		assertTrue(output, output.contains("shows AZTEC"));
	}
}
