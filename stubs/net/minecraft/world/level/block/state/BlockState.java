// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.world.level.block.Block;

public class BlockState {
    /**
     * Holds only the block, without Minecraft's property values.
     */
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(Set<Block> tag) {
        return tag.contains(block);
    }
}
