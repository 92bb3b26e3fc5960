/*
 * Checks how placing tank items forms networks. Each case places items at y 0 through a helper
 * that tags the stack only when it carries fluid. It then reads network size, fluid type and
 * amount from one tank. JUnit makes a new instance per test, so each test starts on a fresh
 * server-side level; the last test swaps in a client-side one.
 */
package com.belrolin.enginarium.tank;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belrolin.enginarium.Enginarium;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;

class FluidTankItemTest {
    private Level level = new Level(false);

    // An amount of 0 leaves the item without a tag.
    private void place(int x, int z, int fluidType, int amountMb) {
        ItemStack stack = new ItemStack(Enginarium.FLUID_TANK_ITEM);
        if (amountMb > 0) {
            stack.getOrCreateTag().putInt("FluidType", fluidType);
            stack.getOrCreateTag().putInt("AmountMb", amountMb);
        }
        // The result is ignored; the last test instead sees a refused placement through the tank's
        // unchanged contents.
        Enginarium.FLUID_TANK_ITEM.place(new BlockPlaceContext(level, new BlockPos(x, 0, z), stack));
    }

    private void assertNetwork(int x, int z, int tanks, int fluidType, int amountMb) {
        // Any member tank works, since the fluid getters read the controller.
        FluidTankBlockEntity tank = (FluidTankBlockEntity) level.getBlockEntity(new BlockPos(x, 0, z));
        assertEquals(tanks, tank.getConnectedTankPositions().size());
        assertEquals(fluidType, tank.getNetworkFluidType());
        assertEquals(amountMb, tank.getNetworkFluidAmountMb());
    }

    @Test
    void tankCarryingFluidJoinsNeighbourOfSameFluid() {
        place(0, 0, 1, 300);
        place(1, 0, 1, 500);
        // Placed in either order, 300 + 500 gives one 800 mB network of 2 tanks.
        assertNetwork(0, 0, 2, 1, 800);
    }

    @Test
    void emptyItemJoinsNeighboursOfOneFluidCountingEachNetworkOnce() {
        // The 300 mB network of (0, 0), (1, 0) and (1, 1) touches (0, 1) on two faces.
        place(0, 0, 1, 300);
        place(1, 0, 0, 0);
        place(1, 1, 0, 0);
        place(-1, 1, 1, 200);
        place(0, 1, 0, 0);
        // Trace: the two empty items join the 300 mB tank; the tank at (-1, 1) touches none of
        // them and stays alone with 200 mB; (0, 1) then links both networks, giving 5 tanks and
        // 300 + 200 = 500, not 800.
        assertNetwork(-1, 1, 5, 1, 500);
    }

    @Test
    void networksOfOtherFluidsKeepTheirContents() {
        place(0, 0, 1, 300);
        place(2, 0, 2, 200);
        // Two fluids around an empty item give type 0; fluid carried by the item wins.
        place(1, 0, 0, 0);
        place(3, 0, 1, 100);
        // All four stay networks of one: no tank merged with a neighbour of another fluid.
        assertNetwork(1, 0, 1, 0, 0);
        assertNetwork(0, 0, 1, 1, 300);
        assertNetwork(2, 0, 1, 2, 200);
        assertNetwork(3, 0, 1, 1, 100);
    }

    @Test
    void clientAndTakenPositionDoNotReconcile() {
        place(0, 0, 1, 300);
        // Placing at a taken position leaves the first tank's 300 mB of type 1 as it was, neither
        // added to nor replaced.
        place(0, 0, 2, 100);
        assertNetwork(0, 0, 1, 1, 300);

        // On a client-side level the item's 300 mB of type 1 is not applied, and the tank reports
        // 0 and 0.
        level = new Level(true);
        place(0, 0, 1, 300);
        assertNetwork(0, 0, 1, 0, 0);
    }
}
