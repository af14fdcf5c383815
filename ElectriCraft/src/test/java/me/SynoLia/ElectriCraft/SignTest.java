/*
 * Tests how signs are built. Each kind is built for an op and refused for a non-op. A wrong
 * direction, wrong values or an unknown name is refused. Protected signs take the writer's name,
 * voltmeters reset their dots, and a wall sign guards only the block it hangs on.
 */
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
	public void eachKindIsBuiltForAnOpAndRefusedForANonOp()
	{
		String[][] kinds = {{"Bridge Up", "", "Bridge"}, {"Cube", "1 1 1 1", "Cube"}, {"Door Up", "", "Door"},
				{"Gate", "", "Gate"}, {"Lava Up", "", "Lava"}, {"Lift Up", "4", "Lift"}, {"Stairs Up", "", "Stair"},
				{"Torch", "", "Torch"}, {"Voltmeter", "", "Voltmeter"}, {"Water Up", "", "Water"},
				{"Time Sensor", "0 6000", "Time Sensor"}, {"Light Sensor", "8", "Light Sensor"}};
		for(int x = 0; x < kinds.length; x++)
		{
			String lines = "|[EC]|" + kinds[x][0] + "|" + kinds[x][1];
			// Signs sit two blocks apart along x, with Op's row at z 0 and Bob's at z 4.
			assertTrue(kinds[x][0], game.run("sign Op " + 2 * x + " 64 0 68 2 " + lines).contains(kinds[x][2] + " Sign Built!"));
			assertTrue(kinds[x][0], game.run("sign Bob " + 2 * x + " 64 4 68 2 " + lines).contains(kinds[x][2] + " Sign Restricted!"));
			// A refused sign has its second line cleared, which removes the [EC] tag.
			assertEquals("", game.server.getWorld().getSignLines(game.block(2 * x, 64, 4))[1]);
		}
	}
	
	@Test
	public void badDirectionsValuesAndNamesAreRefused()
	{
		assertTrue(game.run("sign Op 0 64 0 63 2 |[EC]|Torch|").contains("Invalid Sign Direction!"));
		// Cube needs four numbers, so three are refused.
		assertTrue(game.run("sign Op 2 64 0 68 2 |[EC]|Cube|1 2 3").contains("Invalid Sign Values!"));
		assertTrue(game.run("sign Op 4 64 0 68 2 |[EC]|Elevator|").contains("Invalid Sign Name!"));
		// The same Torch sign is accepted as 63 8, where 63 2 was refused.
		assertTrue(game.run("sign Op 6 64 0 63 8 |[EC]|Torch|").contains("Torch Sign Built!"));
	}
	
	@Test
	public void protectedSignsTakeTheWritersNameAndVoltmetersDots()
	{
		assertTrue(game.run("sign Op 0 64 0 68 2 Protected|[EC]|Torch|").contains("Protected Sign Built!"));
		// The word Protected on the first line is replaced by the writer's name.
		assertEquals("Op", game.server.getWorld().getSignLines(game.block(0, 64, 0))[0]);
		game.run("sign Op 2 64 0 68 2 |[EC]|Voltmeter|15");
		assertEquals("...............", game.server.getWorld().getSignLines(game.block(2, 64, 0))[3]);
	}
	
	@Test
	public void aWallSignHoldsOnlyTheBlockItHangsOn()
	{
		// Two wall signs each hang between two blocks. The first uses the tag [ElectriCraft] and
		// the second [EC].
		game.run("set 0 64 0 1", "set 0 64 -2 1", "sign Op 0 64 -1 68 3 |[ElectriCraft]|Torch|",
				"set 4 64 0 1", "set 4 64 -2 1", "sign Op 4 64 -1 68 3 |[EC]|Torch|");
		// The blocks at z 0 are not the ones the signs hang on, so Bob's break removes one and
		// fire reaches the other.
		game.run("break Bob 0 64 0", "ignite 4 64 0");
		assertEquals(0, game.id(0, 64, 0));
		assertEquals(51, game.id(4, 64, 0));
		
		// The block at z -2 holds a sign, so Bob cannot break it and fire leaves it in place.
		assertTrue(game.run("break Bob 0 64 -2").contains("Unprotected Sign Restricted!"));
		game.run("ignite 4 64 -2");
		assertEquals(1, game.id(4, 64, -2));
	}
}
