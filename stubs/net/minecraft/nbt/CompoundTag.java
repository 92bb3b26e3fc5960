// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds ints only; Minecraft's CompoundTag holds any tag type.
     */
    private final Map<String, Integer> ints = new HashMap<>();

    public void putInt(String key, int value) {
        ints.put(key, value);
    }

    public int getInt(String key) {
        return ints.getOrDefault(key, 0);
    }
}
