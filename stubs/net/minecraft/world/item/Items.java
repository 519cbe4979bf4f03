package net.minecraft.world.item;

/** Stand-in for Minecraft's Items: the items that the mod uses. */
public class Items {
    public static final Item f_42615_ = new Item("written_book");
}
