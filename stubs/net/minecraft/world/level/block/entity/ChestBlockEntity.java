package net.minecraft.world.level.block.entity;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's ChestBlockEntity: the 27 slots of a chest. */
public class ChestBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];

    // setItem
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    // getItem: null when the slot is empty
    public ItemStack m_8020_(int slot) {
        // Minecraft gives ItemStack.EMPTY rather than null.
        return items[slot];
    }
}
