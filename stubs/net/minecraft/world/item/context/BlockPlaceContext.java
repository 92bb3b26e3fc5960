// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level level, BlockPos clickedPos, ItemStack itemInHand) {
    public Level getLevel() {
        return level;
    }

    /**
     * Returned as given; Minecraft offsets it by the clicked face unless replacing.
     */
    public BlockPos getClickedPos() {
        return clickedPos;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
