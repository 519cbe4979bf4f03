package net.minecraft.core;

/** Stand-in for Minecraft's BlockPos: the position of a block. */
public record BlockPos(int x, int y, int z) {
    // offset
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }
}
