// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public InteractionResult place(BlockPlaceContext context) {
        // Only air counts as free here; Minecraft also builds over replaceable blocks.
        if (!context.getLevel().getBlockState(context.getClickedPos()).is(Blocks.AIR)) {
            return InteractionResult.FAIL;
        }
        context.getLevel().setBlock(context.getClickedPos(), block.defaultBlockState(), Block.UPDATE_ALL);
        return InteractionResult.CONSUME;
    }
}
