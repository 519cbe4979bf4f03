package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's CompoundTag: named tags; a boolean is kept as it is. */
public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    // putString
    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    // put
    public void m_128365_(String key, Tag value) {
        tags.put(key, value);
    }

    // putBoolean
    public void m_128379_(String key, boolean value) {
        tags.put(key, value);
    }

    // getBoolean: false when missing
    public boolean m_128471_(String key) {
        return Boolean.TRUE.equals(tags.get(key));
    }

    @Override
    public String toString() {
        // Prints key=value pairs, not Minecraft's SNBT form.
        return tags.toString();
    }
}
