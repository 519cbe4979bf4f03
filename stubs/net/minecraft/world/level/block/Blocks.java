package net.minecraft.world.level.block;

/** Stand-in for Minecraft's Blocks: the blocks that the mod places or looks for. */
public class Blocks {
    public static final Block f_50016_ = new Block("air");
    public static final Block f_50069_ = new Block("stone");
    public static final Block f_50080_ = new Block("obsidian");
    public static final Block f_50081_ = new Block("torch");
    public static final Block f_50082_ = new Block("wall_torch");
    public static final Block f_50087_ = new Block("chest");
    public static final Block f_50652_ = new Block("cobblestone");
}
