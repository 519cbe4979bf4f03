package net.minecraft.util;

/** Stand-in for Minecraft's Mth. */
public class Mth {
    // atan2
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }
}
