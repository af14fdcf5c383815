package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A "Lift Up" sign post at 0 64 0 with its wire east of it, and a "Lift Down" sign at 0 70 0.
 */
public class LiftTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Game game;
	
	@Before
	public void start() throws Exception
	{
		game = new Game(folder.getRoot(), null);
		game.run("player Op 0 64 2 op", "set 0 64 -1 55", "sign Op 0 70 0 63 0 |[EC]|Lift Down|");
	}
	
	@Test
	public void playersNearTheStartSignMoveToTheEndSignsLevelWithThePermission()
	{
		game.run("player Bob 1 64 1", "sign Op 0 64 0 63 0 |[EC]|Lift Up|4", "power 0 64 -1 15");
		assertEquals(70, game.server.getPlayer("Op").getLocation().getY(), 0);
		// Bob stays at 64 because he is not an op, not because of his distance.
		assertEquals(64, game.server.getPlayer("Bob").getLocation().getY(), 0);
	}
	
	@Test
	public void theRadiusOnLineThreeIsCappedByMaxRadius()
	{
		game.run("player Near 7.5 64 0 op", "player Far 9.5 64 0 op", "sign Op 0 64 0 63 0 |[EC]|Lift Up|20",
				"power 0 64 -1 15");
		assertEquals(70, game.server.getPlayer("Near").getLocation().getY(), 0);
		assertEquals(64, game.server.getPlayer("Far").getLocation().getY(), 0);
	}
}
