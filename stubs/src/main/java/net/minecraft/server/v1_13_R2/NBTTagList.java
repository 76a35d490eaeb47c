// Stand-in for the server's NBT list.
package net.minecraft.server.v1_13_R2;

import java.io.*;
import java.util.*;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> list = new ArrayList<>();

    public NBTTagList() {
        super(9, null);
    }

    public boolean add(NBTBase tag) {
        return list.add(tag);
    }

    public int size() {
        return list.size();
    }

    public NBTTagCompound getCompound(int i) {
        return (NBTTagCompound) list.get(i);
    }

    // The double at i.
    public double k(int i) {
        // Out of range throws here; the server's list gives 0 instead.
        return (Double) list.get(i).value;
    }

    // The float at i.
    public float l(int i) {
        return (Float) list.get(i).value;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : list.get(0).type);
        out.writeInt(list.size());
        for (NBTBase tag : list) {
            tag.write(out);
        }
    }

    NBTTagList load(DataInput in) throws IOException {
        byte type = in.readByte();
        for (int n = in.readInt(); n > 0; n--) {
            list.add(read(type, in));
        }
        return this;
    }
}
