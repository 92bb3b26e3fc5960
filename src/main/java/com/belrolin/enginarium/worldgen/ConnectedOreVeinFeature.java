/*
 * Generates a connected ore vein by growing outward from one seed block through face-adjacent
 * steps. place finds a seed that stone or deepslate ores may replace, converts it, then repeatedly
 * picks an anchor among the placed blocks and a direction, converting the neighbour there if its
 * block may be replaced. A long vein mostly continues from the newest block in a persistent
 * direction and sometimes sprouts a side block, giving stringy shapes; otherwise each step starts
 * from a random placed block in a fresh direction, giving a compact blob. Growth stops at
 * targetBlocks placed or when the attempt budget runs out.
 */
package com.belrolin.enginarium.worldgen;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class ConnectedOreVeinFeature extends Feature<NoneFeatureConfiguration> {
    private final Supplier<? extends Block> stoneOre;
    private final Supplier<? extends Block> deepslateOre;
    private final int targetBlocks;
    private final boolean longVein;

    public ConnectedOreVeinFeature(
            Codec<NoneFeatureConfiguration> codec,
            Supplier<? extends Block> stoneOre,
            Supplier<? extends Block> deepslateOre,
            int targetBlocks,
            boolean longVein
    ) {
        super(codec);
        this.stoneOre = stoneOre;
        this.deepslateOre = deepslateOre;
        this.targetBlocks = targetBlocks;
        this.longVein = longVein;
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos seed = findReplaceableNear(level, context.origin(), random);
        if (seed == null) {
            return false;
        }

        List<BlockPos> placed = new ArrayList<>();
        Set<Long> visited = new HashSet<>();
        if (!placeOre(level, seed)) {
            return false;
        }

        placed.add(seed.immutable());
        visited.add(seed.asLong());
        BlockPos current = seed.immutable();
        Direction travelDirection = randomDirection(random);
        int attempts = 0;
        // The budget scales with vein size but never drops below 160: targetBlocks 8 gives 320
        // attempts, targetBlocks 3 gives 160.
        int maxAttempts = Math.max(targetBlocks * 40, 160);
        while (placed.size() < targetBlocks && attempts++ < maxAttempts) {
            BlockPos anchor;
            if (longVein) {
                // A long vein grows from the newest block 78% of the time and keeps its heading
                // unless a 32% roll picks a new direction.
                anchor = random.nextFloat() < 0.78F ? current : placed.get(random.nextInt(placed.size()));
                if (random.nextFloat() >= 0.68F) {
                    travelDirection = randomDirection(random);
                }
            } else {
                anchor = placed.get(random.nextInt(placed.size()));
                travelDirection = randomDirection(random);
            }

            BlockPos candidate = anchor.relative(travelDirection);
            // Positions are marked visited even if conversion then fails, so a block that cannot
            // be replaced is never tried again.
            if (!visited.add(candidate.asLong())) {
                continue;
            }
            if (!placeOre(level, candidate)) {
                continue;
            }

            current = candidate.immutable();
            placed.add(current);

            // The size check keeps the optional side block from pushing the vein past
            // targetBlocks; the side block does not become the new growth point.
            if (longVein && placed.size() < targetBlocks && random.nextFloat() < 0.38F) {
                Direction sideDirection = randomDirection(random);
                BlockPos side = current.relative(sideDirection);
                if (visited.add(side.asLong()) && placeOre(level, side)) {
                    placed.add(side.immutable());
                }
            }
        }

        return !placed.isEmpty();
    }

    /**
     * Falls back to up to 64 random offsets within -4..4 horizontally and -3..3 vertically around
     * the origin, returning null if none is replaceable.
     */
    private BlockPos findReplaceableNear(WorldGenLevel level, BlockPos origin, RandomSource random) {
        if (isReplaceable(level.getBlockState(origin))) {
            return origin;
        }

        for (int attempt = 0; attempt < 64; attempt++) {
            BlockPos candidate = origin.offset(
                    random.nextInt(9) - 4,
                    random.nextInt(7) - 3,
                    random.nextInt(9) - 4
            );
            if (isReplaceable(level.getBlockState(candidate))) {
                return candidate;
            }
        }
        return null;
    }

    private boolean placeOre(WorldGenLevel level, BlockPos pos) {
        BlockState current = level.getBlockState(pos);
        BlockState replacement;
        // The deepslate tag is checked first, so a block in both tags receives the deepslate ore.
        if (current.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES)) {
            replacement = deepslateOre.get().defaultBlockState();
        } else if (current.is(BlockTags.STONE_ORE_REPLACEABLES)) {
            replacement = stoneOre.get().defaultBlockState();
        } else {
            return false;
        }

        // UPDATE_CLIENTS sends the change to clients without triggering neighbour updates.
        level.setBlock(pos, replacement, Block.UPDATE_CLIENTS);
        return true;
    }

    private boolean isReplaceable(BlockState state) {
        return state.is(BlockTags.STONE_ORE_REPLACEABLES) || state.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES);
    }

    /**
     * Vertical moves take 20% each for up and down; the remaining 60% splits evenly, 15% to each
     * horizontal direction.
     */
    private Direction randomDirection(RandomSource random) {
        int roll = random.nextInt(10);
        if (roll < 2) {
            return Direction.UP;
        }
        if (roll < 4) {
            return Direction.DOWN;
        }

        return switch (random.nextInt(4)) {
            case 0 -> Direction.NORTH;
            case 1 -> Direction.SOUTH;
            case 2 -> Direction.WEST;
            default -> Direction.EAST;
        };
    }
}
