package me.SynoLia.ElectriCraft;

import java.util.Iterator;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.block.SignChangeEvent;

public class ECBlockListener extends BlockListener {

    public ElectriCraft plugin;

    ECBlockListener(final ElectriCraft instance) {
        plugin = instance;
    }

    /**
     * Checks run in order and stop at the first match. The light sensor, redstone and time sensor
     * branches do not cancel, but a match there still skips every check below it.
     */
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        Player player = event.getPlayer();
        if (Bridge.isInBlockSet(block, player)) {
            event.setCancelled(true);
        } else if (Cube.isInBlockSet(block, player)) {
            event.setCancelled(true);
        } else if (Door.isInBlockSet(block, player)) {
            event.setCancelled(true);
        } else if (Gate.isInBlockSet(block, player)) {
            event.setCancelled(true);
        } else if (Stairs.isInBlockSet(block, player)) {
            event.setCancelled(true);
        } else if (Torch.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Lava.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Water.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Chandelier.isActive(block)) {
            event.setCancelled(true);
        } else if (ECSign.isActive(block, player)) {
            event.setCancelled(true);
        } else if (LightningRod.isActive(block, player)) {
            event.setCancelled(true);
        } else if (LightSensor.isInBlockSet(block)) {
        } else if (Quicksand.isActive(block, player)) {
            event.setCancelled(true);
        } else if (Redstone.isActive(block, player)) {
        } else if (TimeSensor.isInBlockSet(block)) {
        }
    }

    public void onBlockDamage(BlockDamageEvent event) {
        Block block = event.getBlock();
        Player player = event.getPlayer();
        if (ElectricFence.isActive(block, player)) {
            event.setCancelled(true);
        } else if (Gate.isActive(block, player)) {
            event.setCancelled(true);
        }
    }

    public void onBlockFromTo(BlockFromToEvent event) {
        Block block = event.getBlock();
        // Only flowing water (9) and lava (11) are checked; other fluid type ids pass through
        // unchanged.
        switch (block.getTypeId()) {
            case 9: //Water
                if (Water.isActive(block)) {
                    event.setCancelled(true);
                }
                break;
            case 11: //Lava
                if (Lava.isActive(block)) {
                    event.setCancelled(true);
                }
                break;
        }
    }

    public void onBlockIgnite(BlockIgniteEvent event) {
        Block block = event.getBlock();
        if (Bridge.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Cube.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Door.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Gate.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Stairs.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Torch.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Lava.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Water.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Chandelier.isActive(block)) {
            event.setCancelled(true);
        } else if (ECSign.isActive(block)) {
            event.setCancelled(true);
        } else if (LightningRod.isActive(block)) {
            event.setCancelled(true);
        } else if (Quicksand.isActive(block)) {
            event.setCancelled(true);
        }
    }

    /**
     * Cancels the whole push as soon as any moved block belongs to a structure, so a piston cannot
     * shift part of one. An empty list leaves the event alone.
     */
    public void onBlockPistonExtend(BlockPistonExtendEvent event) {
        List<Block> blocks = event.getBlocks();
        Iterator<Block> itr = blocks.iterator();
        while (itr.hasNext()) {
            Block block = itr.next();
            if (Bridge.isInBlockSet(block)) {
                event.setCancelled(true);
                return;
            } else if (Cube.isInBlockSet(block)) {
                event.setCancelled(true);
                return;
            } else if (Door.isInBlockSet(block)) {
                event.setCancelled(true);
                return;
            } else if (Gate.isInBlockSet(block)) {
                event.setCancelled(true);
                return;
            } else if (Stairs.isInBlockSet(block)) {
                event.setCancelled(true);
                return;
            } else if (Torch.isInBlockSet(block)) {
                event.setCancelled(true);
                return;
            } else if (Lava.isInBlockSet(block)) {
                event.setCancelled(true);
                return;
            } else if (Water.isInBlockSet(block)) {
                event.setCancelled(true);
                return;
            }
        }
    }

    /**
     * Only the piston block itself is checked here, not the block it would pull back.
     */
    public void onBlockPistonRetract(BlockPistonRetractEvent event) {
        Block block = event.getBlock();
        if (Bridge.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Cube.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Door.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Gate.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Stairs.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Torch.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Lava.isInBlockSet(block)) {
            event.setCancelled(true);
        } else if (Water.isInBlockSet(block)) {
            event.setCancelled(true);
        }
    }

    /**
     * Each build call returns false to refuse the placement. Once one refuses, the later build
     * calls are not made.
     */
    public void onBlockPlace(BlockPlaceEvent event) {
        Block block = event.getBlock();
        Player player = event.getPlayer();
        if (!ElectricFence.build(block, player)) {
            event.setCancelled(true);
        } else if (!LightningRod.build(block, player)) {
            event.setCancelled(true);
        } else if (!Quicksand.build(block, player)) {
            event.setCancelled(true);
        }
    }

    public void onBlockRedstoneChange(BlockRedstoneEvent event) {
        Block block = event.getBlock();
        // Only power sources and wire reach the neighbour scan; a change on any other block type
        // is ignored.
        switch (event.getBlock().getTypeId()) {
            case 55: //Redstone Wire
            case 69:
            case 70:
            case 72:
            case 75:
            case 76:
            case 77:
            case 93:
            case 94:
                // Indexes 0 to 5 of ElectriCraft.directions are read, so that array needs at least
                // six entries.
                for (int x = 0; x < 6; x++) {
                    checkToggleBlocks(block.getRelative(ElectriCraft.directions[x]), event);
                }
                break;
        }
    }

    /**
     * Signs that fail the format check are left alone; only valid signs that then fail to build
     * are cancelled.
     */
    public void onSignChange(SignChangeEvent event) {
        if (ECSign.isValidSign(event)) {
            ECSign ecSign = new ECSign(event);
            if (!ecSign.build()) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Runs once for each of the six neighbours of a block whose redstone current changed. Any
     * current above zero counts as powered, so a change from 15 to 1 still reports powered and
     * only a drop to 0 turns things off.
     */
    public void checkToggleBlocks(Block block, BlockRedstoneEvent event) {
        boolean isPowered = false;
        if (event.getNewCurrent() > 0) {
            isPowered = true;
        }
        switch (block.getTypeId()) {
            case 61:
            case 62:
                ECFurnace.toggle(block, isPowered, false);
                break;
            case 63:
            case 68:
                Sign sign = (Sign) block.getState();
                // Only signs whose second line is exactly "[ElectriCraft]" or "[EC]" go on to the
                // checks below; the match is case-sensitive, and other signs are left alone.
                if (!sign.getLine(1).equals("[ElectriCraft]") && !sign.getLine(1).equals("[EC]")) {
                } else if (Bridge.isValidStartSign(sign)) {
                    new Bridge(block, isPowered);
                } else if (Cube.isValidStartSign(sign)) {
                    new Cube(block, isPowered);
                } else if (Door.isValidStartSign(sign)) {
                    new Door(block, isPowered);
                } else if (Gate.isValidStartSign(sign)) {
                    new Gate(block, isPowered);
                } else if (Stairs.isValidStartSign(sign)) {
                    new Stairs(block, isPowered);
                } else if (TimeSensor.isValidStartSign(sign)) {
                    // Time and light sensors change the current the event passes on instead of
                    // building anything, so the value they return replaces the new current for the
                    // rest of this event.
                    event.setNewCurrent(TimeSensor.toggle(sign, event.getNewCurrent()));
                } else if (Torch.isValidStartSign(sign)) {
                    new Torch(block, isPowered);
                } else if (Lava.isValidStartSign(sign)) {
                    new Lava(block, isPowered);
                } else if (Lift.isValidStartSign(sign)) {
                    new Lift(block, isPowered);
                } else if (LightSensor.isValidStartSign(sign)) {
                    event.setNewCurrent(LightSensor.toggle(sign, event.getNewCurrent()));
                } else if (Voltmeter.isValidStartSign(sign)) {
                    // The voltmeter gets the raw current rather than on/off, so it can tell levels
                    // 1 to 15 apart.
                    Voltmeter.toggle(block, event.getNewCurrent());
                } else if (Water.isValidStartSign(sign)) {
                    new Water(block, isPowered);
                }
                break;
            case 73:
            case 74:
                RedstoneOre.toggle(block, isPowered, false);
                break;
            case 86:
            case 91:
                Pumpkin.toggle(block, isPowered, false);
                break;
            case 87:
                Netherrack.toggle(block, isPowered, false);
                break;
            case 89:
                Glowstone.toggle(block, isPowered, false);
                break;
            // Glowstone and lightning rod types are read from fields at run time, so they cannot
            // be case labels; a block matching both type and data is handled here before the light
            // post check.
            default:
                if (block.getTypeId() == Glowstone.typeId && block.getData() == Glowstone.data) {
                    Glowstone.toggle(block, isPowered, false);
                } else if (block.getTypeId() == LightningRod.typeId && block.getData() == LightningRod.data) {
                    LightningRod.toggle(block, isPowered);
                } else if (LightPost.isValidStartBlock(block)) {
                    new LightPost(block, isPowered);
                }
        }
    }
}
