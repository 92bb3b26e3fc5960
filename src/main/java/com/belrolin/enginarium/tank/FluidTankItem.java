/*
 * Places a fluid tank block and then reconciles the fluid contents of the tank networks it joins.
 * place reads the fluid type and amount stored on the item, snapshots each distinct neighbouring
 * tank network before the block exists, and lets the normal block placement run. On the server, if
 * placement succeeded, it picks one target fluid type, gathers the positions and fluid that are
 * compatible with it, and hands them to the placed tank's forceSetNetworkContentsForPositions.
 * Only if that call reports success does it run handleNetworkChanged.
 */
package com.belrolin.enginarium.tank;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class FluidTankItem extends BlockItem {
    public FluidTankItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult place(BlockPlaceContext placeContext) {
        Level level = placeContext.getLevel();
        BlockPos placedPos = placeContext.getClickedPos();
        ItemStack stack = placeContext.getItemInHand();
        int incomingFluidType = FluidTankBlockEntity.getStoredFluidTypeFromItem(stack);
        int incomingAmountMb = FluidTankBlockEntity.getStoredAmountMbFromItem(stack);
        // Snapshots are taken before super.place, so they record the neighbour networks as they
        // stood before the new block existed; the client skips this and gets an empty list.
        List<NetworkSnapshot> adjacentNetworks = level.isClientSide() ? List.of() : captureAdjacentNetworks(level, placedPos);

        InteractionResult result = super.place(placeContext);
        if (level.isClientSide() || !result.consumesAction()) {
            return result;
        }

        BlockEntity blockEntity = level.getBlockEntity(placedPos);
        if (!(blockEntity instanceof FluidTankBlockEntity placedTank)) {
            return result;
        }

        // With a target type, the merged set includes empty or typeless networks and same-type
        // networks, whose amounts are summed, while other fluids are left out: item 500 mB of type
        // 1, neighbour A type 1 with 1000 mB, neighbour B type 2 gives the placed tank plus A,
        // holding 1500 mB.
        int targetFluidType = determineTargetFluidType(incomingFluidType, incomingAmountMb, adjacentNetworks);
        Set<BlockPos> exactPositions = new HashSet<>();
        exactPositions.add(placedPos.immutable());
        int exactAmountMb = incomingAmountMb;

        if (targetFluidType != 0) {
            for (NetworkSnapshot snapshot : adjacentNetworks) {
                if (snapshot.amountMb() <= 0 || snapshot.fluidType() == 0) {
                    exactPositions.addAll(snapshot.positions());
                    continue;
                }
                if (snapshot.fluidType() == targetFluidType) {
                    exactPositions.addAll(snapshot.positions());
                    exactAmountMb += snapshot.amountMb();
                }
            }
        } else {
            // With no target type, only empty or typeless neighbours join, and the item's own
            // amount is kept as the total.
            for (NetworkSnapshot snapshot : adjacentNetworks) {
                if (snapshot.amountMb() <= 0 || snapshot.fluidType() == 0) {
                    exactPositions.addAll(snapshot.positions());
                }
            }
        }

        boolean reconciled = placedTank.forceSetNetworkContentsForPositions(exactPositions, targetFluidType, exactAmountMb);
        if (!reconciled) {
            return result;
        }

        placedTank.handleNetworkChanged();
        return result;
    }

    /**
     * Fluid on the item wins when it has a positive amount of type 1 or 2; otherwise the type
     * shared by every non-empty neighbour is used, so neighbours of types 2 and 2 give 2, while 1
     * and 2 give 0.
     */
    private static int determineTargetFluidType(int incomingFluidType, int incomingAmountMb, List<NetworkSnapshot> adjacentNetworks) {
        if (incomingAmountMb > 0
                && (incomingFluidType == 1
                || incomingFluidType == 2)) {
            return incomingFluidType;
        }

        int foundType = 0;
        for (NetworkSnapshot snapshot : adjacentNetworks) {
            if (snapshot.amountMb() <= 0 || snapshot.fluidType() == 0) {
                continue;
            }
            if (foundType == 0) {
                foundType = snapshot.fluidType();
            } else if (foundType != snapshot.fluidType()) {
                return 0;
            }
        }
        return foundType;
    }

    /**
     * Visits all six faces and records each network once, keyed by its controller position, so a
     * network touching the new block on two faces is not counted twice.
     */
    private static List<NetworkSnapshot> captureAdjacentNetworks(Level level, BlockPos placedPos) {
        List<NetworkSnapshot> snapshots = new ArrayList<>();
        Set<BlockPos> seenControllers = new HashSet<>();
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = placedPos.relative(direction);
            BlockEntity blockEntity = level.getBlockEntity(neighborPos);
            if (!(blockEntity instanceof FluidTankBlockEntity tank)) {
                continue;
            }

            BlockPos controllerPos = tank.getControllerPos().immutable();
            if (!seenControllers.add(controllerPos)) {
                continue;
            }

            int fluidType = tank.getNetworkFluidType();
            int amountMb = tank.getNetworkFluidAmountMb();
            // List.copyOf keeps an unmodifiable copy, so the snapshot is not tied to the list the
            // tank returned.
            List<BlockPos> positions = List.copyOf(tank.getConnectedTankPositions());
            snapshots.add(new NetworkSnapshot(fluidType, amountMb, positions));
        }
        return snapshots;
    }

    private record NetworkSnapshot(int fluidType, int amountMb, List<BlockPos> positions) {
    }
}
