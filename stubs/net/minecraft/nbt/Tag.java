// Stand-in for Minecraft 1.19.2: a named-binary-tag value.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();

    Tag copy();

    void write(DataOutput out) throws IOException;

    /** Reads a tag of the given type id, as written by write. */
    static Tag read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 3 -> IntTag.m_128679_(in.readInt());
            case 8 -> StringTag.m_129297_(in.readUTF());
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            default -> throw new IOException("Unknown tag type " + id);
        };
    }
}
