package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's Block. */
public class Block {
    private final String name;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name) {
        this.name = name;
    }

    // defaultBlockState
    public BlockState m_49966_() {
        return defaultState;
    }

    /**
     * Bare name here; Minecraft prints Block{id}.
     */
    @Override
    public String toString() {
        return name;
    }
}
