// Stand-in for the server's NBT tags; plain tags carry their NBT type id.
package net.minecraft.server.v1_13_R2;

import java.io.*;

public class NBTBase {
    final byte type;
    final Object value;

    public NBTBase(int type, Object value) {
        this.type = (byte) type;
        this.value = value;
    }

    void write(DataOutput out) throws IOException {
        switch (type) {
            case 1: out.writeByte((Byte) value); break;
            case 3: out.writeInt((Integer) value); break;
            case 4: out.writeLong((Long) value); break;
            case 5: out.writeFloat((Float) value); break;
            case 6: out.writeDouble((Double) value); break;
            default: out.writeUTF((String) value);
        }
    }

    static NBTBase read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new NBTBase(1, in.readByte());
            case 3: return new NBTBase(3, in.readInt());
            case 4: return new NBTBase(4, in.readLong());
            case 5: return new NBTBase(5, in.readFloat());
            case 6: return new NBTBase(6, in.readDouble());
            case 8: return new NBTBase(8, in.readUTF());
            case 9: return new NBTTagList().load(in);
            case 10: return new NBTTagCompound().load(in);
            // Shorts, arrays and other types throw here; the server reads every standard tag type.
            default: throw new IOException("NBT type " + type + " is not supported");
        }
    }
}
