/*
 * Runs the vein features on a Level subclass whose unset positions read as stone above y 0 and
 * deepslate at or below it. Its setBlock asserts that each placed block is the matching ore and
 * touches an earlier ore, then records it in ores. JUnit builds a new instance per test, so ores
 * and rock start empty each time. Every run uses seed 0 at the origin, so results repeat.
 */
package com.belrolin.enginarium.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import com.belrolin.enginarium.Enginarium;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

class ConnectedOreVeinFeatureTest {
    private final Set<BlockPos> ores = new HashSet<>();

    // Unset blocks are stone above y 0 and deepslate below.
    private final Level rock = new Level(false) {
        @Override
        public BlockState getBlockState(BlockPos pos) {
            BlockState state = super.getBlockState(pos);
            // Only air is replaced, so blocks the feature sets read back as set, while the rock is
            // unbounded in every direction.
            return state.is(Blocks.AIR) ? (pos.y() > 0 ? Blocks.STONE : Blocks.DEEPSLATE).defaultBlockState() : state;
        }

        // Each ore is the form of what it replaces and, after the first, touches an earlier one.
        @Override
        public void setBlock(BlockPos pos, BlockState state, int flags) {
            // The ore form follows y alone, so y 0 must get deepslate ore.
            assertTrue(state.is(pos.y() > 0 ? Enginarium.ORE : Enginarium.DEEPSLATE_ORE));
            // The first ore has nothing to touch, so an empty set counts as touching; for example,
            // an ore at (0, 1, 0) after (0, 0, 0) passes through DOWN.
            boolean touches = ores.isEmpty();
            for (Direction direction : Direction.values()) {
                touches |= ores.contains(pos.relative(direction));
            }
            // Fails on an ore not touching any earlier ore, or on a second ore at the same
            // position, where add returns false.
            assertTrue(touches && ores.add(pos));
            // Storing it lets later getBlockState calls see the ore instead of rock.
            super.setBlock(pos, state, flags);
        }
    };

    private static boolean place(ConnectedOreVeinFeature feature, Level level) {
        return feature.place(new FeaturePlaceContext<>(level, RandomSource.create(0), new BlockPos(0, 0, 0),
                NoneFeatureConfiguration.INSTANCE));
    }

    @Test
    void compactVeinPlacesThreeConnectedOres() {
        assertTrue(place(Enginarium.ORE_VEIN, rock));
        assertEquals(3, ores.size());
    }

    @Test
    void longVeinPlacesTenConnectedOresInStoneAndDeepslate() {
        assertTrue(place(Enginarium.LONG_ORE_VEIN, rock));
        assertEquals(10, ores.size());
        // Grouping ores by whether y > 0 and counting 2 groups means at least one ore sits in
        // stone and one in deepslate.
        assertEquals(2, ores.stream().map(pos -> pos.y() > 0).distinct().count());
    }

    @Test
    void veinWithNoRockInReachPlacesNothing() {
        // A plain level is air everywhere, so the feature finds no rock and returns false; the
        // asserting rock level is not used here.
        assertFalse(place(Enginarium.LONG_ORE_VEIN, new Level(false)));
    }
}
