// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;

    private final BlockState defaultState = new BlockState(this);

    /**
     * Properties are ignored, unlike Minecraft.
     */
    public Block(Properties properties) {
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public static class Properties {
        public static Properties of() {
            return new Properties();
        }
    }
}
