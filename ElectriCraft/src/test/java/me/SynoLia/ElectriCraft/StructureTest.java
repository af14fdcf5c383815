/*
 * Tests the structures that fill space between end blocks while powered: bridge, door, stairs and
 * a cube box. It also tests torches around a Torch sign's block, which become other blocks while
 * unpowered. check powers a wire and confirms every filled block. It then shows that breaking a
 * filled block is refused and that power off returns each filled block to air.
 */
package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StructureTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Game game;
	
	@Before
	public void start() throws Exception
	{
		game = new Game(folder.getRoot(), null);
		game.run("player Op 0 100 0 op", "player Bob 0 100 0");
	}
	
	/** Powers the wire at x y z, checks the blocks, breaks the first, unpowers and checks they are air. */
	private void check(String wire, String active, int typeId, int[]... blocks)
	{
		game.run("power " + wire + " 15");
		for(int[] block : blocks)
		{
			assertEquals(typeId, game.id(block[0], block[1], block[2]));
			// Filled blocks take data 3, the data the tests give the end blocks, so the fill
			// copies the end block's data.
			assertEquals(3, game.block(block[0], block[1], block[2]).getData());
		}
		// Breaking the first filled block while powered is refused with the structure's Active
		// message.
		assertTrue(game.run("break Bob " + blocks[0][0] + " " + blocks[0][1] + " " + blocks[0][2]).contains(active));
		game.run("power " + wire + " 0");
		for(int[] block : blocks)
			assertEquals(0, game.id(block[0], block[1], block[2]));
	}
	
	@Test
	public void bridgeFillsTheAirBetweenItsEndBlocks()
	{
		game.run(ElectriCraftTest.bridge(0, 4, "Op"));
		// The end blocks get data 3, replacing the 2 that bridge sets.
		game.run("set 0 62 0 5 3", "set 0 62 4 5 3");
		check("0 63 -1", "Bridge Active!", 5, new int[] {0, 62, 2}, new int[] {0, 62, 1}, new int[] {0, 62, 3});
		// The end block at z 4 stays after power off; only the filled air is removed.
		assertEquals(5, game.id(0, 62, 4));
	}
	
	@Test
	public void doorFillsTheAirBetweenItsEndBlocks()
	{
		game.run("set 0 65 0 5 3", "set 0 69 0 5 3", "set 0 64 -1 55", "sign Op 0 64 0 68 2 |[EC]|Door Up|",
				"sign Op 0 70 0 68 2 |[EC]|Door Down|");
		check("0 64 -1", "Door Active!", 5, new int[] {0, 67, 0}, new int[] {0, 66, 0}, new int[] {0, 68, 0});
	}
	
	@Test
	public void stairsFillTheDiagonalBetweenTheirEndBlocks()
	{
		game.run("set 0 65 0 53 3", "set 0 68 -3 53 3", "set 1 64 0 55", "sign Op 0 64 0 68 2 |[EC]|Stairs Up|",
				"sign Op 0 67 -3 63 8 |[EC]|Stairs|");
		// The stairs step one block along -z per level, so 0 66 -1 and 0 67 -2 lie between 0 65 0
		// and 0 68 -3.
		check("1 64 0", "Stairs Active!", 53, new int[] {0, 66, -1}, new int[] {0, 67, -2});
		assertEquals(53, game.id(0, 68, -3));
	}
	
	@Test
	public void cubeFillsTheBoxFromLineThreeClampedToMaxLength()
	{
		// The filled box runs from x -1 to 7 and from y 65 to 67, at z 0 only.
		game.run("set 0 65 0 5 3", "set 3 66 0 5 3", "set 1 64 0 55", "sign Op 0 64 0 63 0 |[EC]|Cube|0 3 2 20");
		check("1 64 0", "Cube Active!", 5, new int[] {0, 67, 0}, new int[] {-1, 65, 0}, new int[] {7, 67, 0});
		// The existing block at 3 66 0, inside the box, is kept after power off.
		assertEquals(5, game.id(3, 66, 0));
		game.run("power 1 64 0 15");
		// Power on again: the blocks just outside the box at x 8, z -1 and y 68 stay air.
		assertEquals(0, game.id(8, 65, 0));
		assertEquals(0, game.id(0, 65, -1));
		assertEquals(0, game.id(0, 68, 0));
		// The base block at 0 65 0 stays through both power cycles.
		assertEquals(5, game.id(0, 65, 0));
	}
	
	@Test
	public void torchesAroundTheStartBlockBecomePlateAndButtonsUnpowered()
	{
		// Torches stand above, beside and below the block the sign hangs on, and the power goes on
		// and off once.
		game.run("set 0 64 0 1", "set 0 65 0 50 5", "set 1 64 0 50 1", "set 0 63 0 50 5", "set 0 64 -2 55",
				"sign Op 0 64 -1 68 2 |[EC]|Torch|", "power 0 64 -2 15", "power 0 64 -2 0");
		// Unpowered, the torch above becomes id 70 and the one beside becomes id 77 with data 1,
		// while the one below stays a torch.
		assertEquals(70, game.id(0, 65, 0));
		assertEquals(77, game.id(1, 64, 0));
		assertEquals(1, game.block(1, 64, 0).getData());
		assertEquals(50, game.id(0, 63, 0));
		
		// Powering again restores both torches.
		game.run("power 0 64 -2 15");
		assertEquals(50, game.id(0, 65, 0));
		assertEquals(50, game.id(1, 64, 0));
		// While powered, Bob cannot break the base block.
		assertTrue(game.run("break Bob 0 64 0").contains("cancelled"));
	}
}
