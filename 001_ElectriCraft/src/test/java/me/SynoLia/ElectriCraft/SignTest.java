package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SignTest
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
	public void aWallSignHoldsOnlyTheBlockItHangsOn()
	{
		game.run("set 0 64 0 1", "set 0 64 -2 1", "sign Op 0 64 -1 68 3 |[ElectriCraft]|Torch|",
				"set 4 64 0 1", "set 4 64 -2 1", "sign Op 4 64 -1 68 3 |[EC]|Torch|");
		game.run("break Bob 0 64 0", "ignite 4 64 0");
		assertEquals(0, game.id(0, 64, 0));
		assertEquals(51, game.id(4, 64, 0));
		
		assertTrue(game.run("break Bob 0 64 -2").contains("Unprotected Sign Restricted!"));
		game.run("ignite 4 64 -2");
		assertEquals(1, game.id(4, 64, -2));
	}
}
