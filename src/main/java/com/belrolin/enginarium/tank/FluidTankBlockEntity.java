/*
 * Groups touching tanks into networks that share one controller position; only the controller's
 * fluid type and amount are read, and every getter goes through controller(). A new entity starts
 * as its own controller, so a lone tank is a network of one. The connected-tanks walk follows
 * faces through tanks with the same controller. The force-set method makes this tank the
 * controller of a given set of positions and stores the contents. The static helpers read what a
 * tank item carries.
 */
package com.belrolin.enginarium.tank;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.belrolin.enginarium.Enginarium;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FluidTankBlockEntity extends BlockEntity {
    // Each tank belongs to the network of its controller; only the controller's contents count.
    private BlockPos controllerPos;
    /**
     * Both contents fields are read only on the controller; a tank that joined another network
     * keeps its old values unread.
     */
    private int fluidType;
    private int amountMb;

    public FluidTankBlockEntity(BlockPos pos, BlockState state) {
        super(Enginarium.FLUID_TANK_BLOCK_ENTITY, pos, state);
        this.controllerPos = pos;
    }

    public static int getStoredFluidTypeFromItem(ItemStack stack) {
        // A stack without a tag gives 0, and so does a tag lacking the key, since getInt defaults
        // to 0.
        return stack.getTag() == null ? 0 : stack.getTag().getInt("FluidType");
    }

    public static int getStoredAmountMbFromItem(ItemStack stack) {
        return stack.getTag() == null ? 0 : stack.getTag().getInt("AmountMb");
    }

    public BlockPos getControllerPos() {
        return controllerPos;
    }

    public int getNetworkFluidType() {
        return controller().fluidType;
    }

    public int getNetworkFluidAmountMb() {
        return controller().amountMb;
    }

    private FluidTankBlockEntity controller() {
        // Needs the level set and a tank at controllerPos; with no block entity there this gives
        // null and both getters throw a NullPointerException.
        return (FluidTankBlockEntity) level.getBlockEntity(controllerPos);
    }

    // Touching tanks with another controller belong to another network.
    public Set<BlockPos> getConnectedTankPositions() {
        // Depth-first walk, using the list as a stack; found doubles as the visited set, and
        // found.add is false for seen positions, so each tank is pushed once. For example, three
        // tanks at x 0 to 2 sharing a controller: start at x 0, push x 1, pop it, push x 2, giving
        // a set of size 3.
        Set<BlockPos> found = new HashSet<>(Set.of(getBlockPos()));
        List<BlockPos> open = new ArrayList<>(found);
        while (!open.isEmpty()) {
            BlockPos pos = open.remove(open.size() - 1);
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.relative(direction);
                if (level.getBlockEntity(next) instanceof FluidTankBlockEntity tank
                        && tank.controllerPos.equals(controllerPos) && found.add(next)) {
                    open.add(next);
                }
            }
        }
        return found;
    }

    // Nothing changes when a position holds no tank.
    public boolean forceSetNetworkContentsForPositions(Set<BlockPos> positions, int fluidType, int amountMb) {
        // Every position is checked before any is changed, so a refused set leaves all controllers
        // as they were.
        for (BlockPos pos : positions) {
            if (!(level.getBlockEntity(pos) instanceof FluidTankBlockEntity)) {
                return false;
            }
        }
        for (BlockPos pos : positions) {
            ((FluidTankBlockEntity) level.getBlockEntity(pos)).controllerPos = getBlockPos();
        }
        this.fluidType = fluidType;
        this.amountMb = amountMb;
        return true;
    }

    /**
     * Only tanks reachable from here that share this tank's controller are marked.
     */
    public void handleNetworkChanged() {
        for (BlockPos pos : getConnectedTankPositions()) {
            level.getBlockEntity(pos).setChanged();
        }
    }
}
