/*
 * Holds the mod's content as static singletons: the fluid tank block, its item and its block
 * entity type, two ore blocks, and two vein features. Both vein features share the same ore pair,
 * which is passed as suppliers that read the fields when called. Beyond that, the veins differ
 * only in their last two arguments.
 */
package com.belrolin.enginarium;

import com.belrolin.enginarium.tank.FluidTankBlock;
import com.belrolin.enginarium.tank.FluidTankBlockEntity;
import com.belrolin.enginarium.tank.FluidTankItem;
import com.belrolin.enginarium.worldgen.ConnectedOreVeinFeature;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

// The mod's entry class, which the game loads: it holds the mod's things.
public final class Enginarium {
    public static final FluidTankBlock FLUID_TANK = new FluidTankBlock(Block.Properties.of());
    public static final FluidTankItem FLUID_TANK_ITEM = new FluidTankItem(FLUID_TANK, new Item.Properties());
    public static final BlockEntityType<FluidTankBlockEntity> FLUID_TANK_BLOCK_ENTITY = new BlockEntityType<>();

    public static final Block ORE = new Block(Block.Properties.of());
    public static final Block DEEPSLATE_ORE = new Block(Block.Properties.of());
    /**
     * The tests expect 3 ores from this vein and 10 from the long one, matching the fourth
     * argument; only the long vein, with true, is expected to reach both stone and deepslate.
     */
    public static final ConnectedOreVeinFeature ORE_VEIN = new ConnectedOreVeinFeature(
            NoneFeatureConfiguration.CODEC, () -> ORE, () -> DEEPSLATE_ORE, 3, false);
    public static final ConnectedOreVeinFeature LONG_ORE_VEIN = new ConnectedOreVeinFeature(
            NoneFeatureConfiguration.CODEC, () -> ORE, () -> DEEPSLATE_ORE, 10, true);
}
