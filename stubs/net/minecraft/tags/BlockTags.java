// Stand-in for Minecraft's BlockTags: here a tag is a plain set of blocks.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final Set<Block> STONE_ORE_REPLACEABLES = Set.of(Blocks.STONE);
    public static final Set<Block> DEEPSLATE_ORE_REPLACEABLES = Set.of(Blocks.DEEPSLATE);
}
