package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/** Stand-in for Minecraft's ItemStack: one item with its tag. */
public class ItemStack {
    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    // getOrCreateTag
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    @Override
    public String toString() {
        return item.name() + " " + tag;
    }
}
