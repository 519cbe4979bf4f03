package net.minecraft.core;

/** Stand-in for Minecraft's Holder: holds a registered value. */
public class Holder<T> {
    private final T value;

    public Holder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
