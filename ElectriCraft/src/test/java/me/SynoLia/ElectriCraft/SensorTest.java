/*
 * Tests that a sensor sign beside a wire passes the current only while its condition holds. The
 * time sensor checks a window that may wrap past midnight, and the light sensor a minimum level.
 * Values that do not parse leave the current as it is. The lamp shows whether the current got
 * through.
 */
package me.SynoLia.ElectriCraft;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A wire at 0 64 0 with a sensor sign north of it (handled first) and a lamp south of it (handled
 * later).
 */
public class SensorTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Game game;
	
	@Before
	public void start() throws Exception
	{
		game = new Game(folder.getRoot(), null);
		game.run("player Op 0 70 0 op", "set 0 64 0 55", "set 1 64 0 20");
	}
	
	/** Powers the wire from 0 to 15 and returns the current it ends at. */
	private int power()
	{
		// Dropping to 0 first makes the rise to 15 a fresh change, so the sensor is asked again.
		game.run("power 0 64 0 0", "power 0 64 0 15");
		// The wire's data value is its current after the sensor has acted.
		return game.block(0, 64, 0).getData();
	}
	
	@Test
	public void timeSensorPassesTheCurrentInsideItsWindowOnly()
	{
		game.run("sign Op -1 64 0 63 0 |[EC]|Time Sensor|1000 2000", "time 1500");
		// 1000 <= 1500 < 2000, so 15 passes and the lamp turns to id 89.
		assertEquals(15, power());
		assertEquals(89, game.id(1, 64, 0));
		
		game.run("time 2000");
		// The end of the window is exclusive, so at 2000 the current is cut to 0 and the lamp
		// stays id 20.
		assertEquals(0, power());
		assertEquals(20, game.id(1, 64, 0));
		
		// 22000 2000 wraps past midnight: 23000 is inside since it is at least the start, and
		// 12000 is outside.
		game.run("sign Op -1 64 0 63 0 |[EC]|Time Sensor|22000 2000", "time 23000");
		assertEquals(15, power());
		game.run("time 12000");
		assertEquals(0, power());
	}
	
	@Test
	public void lightSensorPassesTheCurrentFromItsLevelUp()
	{
		game.run("sign Op -1 64 0 63 0 |[EC]|Light Sensor|10", "light -1 64 0 10");
		assertEquals(15, power());
		assertEquals(89, game.id(1, 64, 0));
		
		// One below the threshold, 9, cuts the current.
		game.run("light -1 64 0 9");
		assertEquals(0, power());
		assertEquals(20, game.id(1, 64, 0));
	}
	
	@Test
	public void sensorValuesThatDoNotParseLeaveTheCurrent()
	{
		game.run("set -1 64 0 63", "time 5000");
		// The lines are written straight into the world rather than through the sign command.
		// Since noon night does not parse, toggle returns the current unchanged.
		game.server.getWorld().setSignLines(game.block(-1, 64, 0), new String[] {"", "[EC]", "Time Sensor", "noon night"});
		assertEquals(15, power());
	}
}
