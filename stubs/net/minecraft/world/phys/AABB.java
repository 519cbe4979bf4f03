/*
 * Bounds are kept unsorted, unlike Minecraft's AABB.
 */
package net.minecraft.world.phys;

/** Stand-in for Minecraft's AABB: an axis-aligned box. */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    // inflate
    public AABB m_82400_(double by) {
        return new AABB(minX - by, minY - by, minZ - by, maxX + by, maxY + by, maxZ + by);
    }

    // intersects
    public boolean m_82381_(AABB other) {
        return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
                && minZ < other.maxZ && maxZ > other.minZ;
    }
}
