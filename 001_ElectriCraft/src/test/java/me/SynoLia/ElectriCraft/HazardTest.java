package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertTrue;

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
	public void walkingOverAPoweredElectricFenceDealsWalkDamage()
	{
		game.run("set 0 64 0 55", "set 0 65 0 1", "set 0 66 0 101", "power 0 64 0 15");
		String output = game.run("move Op 0.5 67 0.5");
		assertTrue(output, output.contains("Op takes 2 damage"));
	}
}
