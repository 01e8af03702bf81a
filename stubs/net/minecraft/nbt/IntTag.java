// Stand-in for Minecraft 1.19.2: an int tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int value) implements Tag {
    /** valueOf */
    public static IntTag m_128679_(int value) {
        // Always builds anew; vanilla reuses cached small values.
        return new IntTag(value);
    }

    /** getAsInt */
    public int m_7047_() {
        return value;
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(value);
    }
}
