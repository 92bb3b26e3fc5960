/*
 * Places three fluid tank items in a row and prints the network each tank ends up in. It then
 * fills a cube of rock around the origin and runs the compact and the long ore vein features in
 * turn, printing how many ore blocks each one added. Everything shares one Level, so the long vein
 * runs on rock the compact vein has already changed.
 */
import java.util.ArrayList;
import java.util.List;

import com.belrolin.enginarium.Enginarium;
import com.belrolin.enginarium.tank.FluidTankBlockEntity;
import com.belrolin.enginarium.worldgen.ConnectedOreVeinFeature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

// Does the game's part: places fluid tanks and runs the ore vein features on a stand-in level.
public final class EnginariumExample {
    public static void main(String[] args) {
        // A server-side level; on a client-side level FluidTankItemTest expects placed tanks to
        // report type 0 and 0 mB.
        Level level = new Level(false);
        // The fluid type and mB that each tank item carries, placed side by side.
        int[][] items = {{1, 500}, {1, 300}, {2, 200}};
        // Each tank goes next to the previous one along x, at y 64, which is above the rock cube
        // built below; going by FluidTankItemTest, expect 1 tank with 500 mB, then 2 tanks with
        // 800 mB of type 1, then the type 2 tank alone with 200 mB.
        for (int x = 0; x < items.length; x++) {
            ItemStack stack = new ItemStack(Enginarium.FLUID_TANK_ITEM);
            // These keys must match the ones FluidTankBlockEntity reads back from an item's tag.
            stack.getOrCreateTag().putInt("FluidType", items[x][0]);
            stack.getOrCreateTag().putInt("AmountMb", items[x][1]);
            BlockPos pos = new BlockPos(x, 64, 0);
            Enginarium.FLUID_TANK_ITEM.place(new BlockPlaceContext(level, pos, stack));
            FluidTankBlockEntity tank = (FluidTankBlockEntity) level.getBlockEntity(pos);
            System.out.printf("tank %d: network of %d tanks, fluid type %d, %d mB%n", x,
                    tank.getConnectedTankPositions().size(), tank.getNetworkFluidType(), tank.getNetworkFluidAmountMb());
        }

        // Both veins grow, one after the other, in a region of stone above y 0 and deepslate below.
        List<BlockPos> region = new ArrayList<>();
        // Builds 25 × 25 × 25 = 15625 positions, kept so that ores can be counted later; y 0
        // itself gets deepslate.
        for (int x = -12; x <= 12; x++) {
            for (int y = -12; y <= 12; y++) {
                for (int z = -12; z <= 12; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    region.add(pos);
                    level.setBlock(pos, (y > 0 ? Blocks.STONE : Blocks.DEEPSLATE).defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        int ores = 0;
        for (ConnectedOreVeinFeature vein : List.of(Enginarium.ORE_VEIN, Enginarium.LONG_ORE_VEIN)) {
            vein.place(new FeaturePlaceContext<>(level, RandomSource.create(42), new BlockPos(0, 0, 0),
                    NoneFeatureConfiguration.INSTANCE));
            // The count covers the whole region, so before keeps the previous total: if it was 3
            // and is now 13, the long vein added 10.
            int before = ores;
            ores = 0;
            for (BlockPos pos : region) {
                if (level.getBlockState(pos).is(Enginarium.ORE) || level.getBlockState(pos).is(Enginarium.DEEPSLATE_ORE)) {
                    ores++;
                }
            }
            System.out.printf("%s vein: %d ore blocks%n", vein == Enginarium.ORE_VEIN ? "compact" : "long", ores - before);
        }
    }
}
