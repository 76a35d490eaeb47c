// Stand-in for the server's NBT compound; a missing tag reads as 0, "" or empty.
package net.minecraft.server.v1_13_R2;

import java.io.*;
import java.util.*;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> map = new LinkedHashMap<>();

    public NBTTagCompound() {
        super(10, null);
    }

    public void set(String key, NBTBase tag) {
        map.put(key, tag);
    }

    public NBTBase get(String key) {
        return map.get(key);
    }

    public void setByte(String key, byte value) {
        set(key, new NBTBase(1, value));
    }

    public void setInt(String key, int value) {
        set(key, new NBTBase(3, value));
    }

    public void setLong(String key, long value) {
        set(key, new NBTBase(4, value));
    }

    public void setFloat(String key, float value) {
        set(key, new NBTBase(5, value));
    }

    public void setDouble(String key, double value) {
        set(key, new NBTBase(6, value));
    }

    public void setString(String key, String value) {
        set(key, new NBTBase(8, value));
    }

    private Number number(String key) {
        // A value of another type throws ClassCastException here; the server reads it as 0.
        return map.containsKey(key) ? (Number) map.get(key).value : 0;
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public String getString(String key) {
        return map.containsKey(key) ? (String) map.get(key).value : "";
    }

    public NBTTagCompound getCompound(String key) {
        return map.containsKey(key) ? (NBTTagCompound) map.get(key) : new NBTTagCompound();
    }

    public NBTTagList getList(String key, int type) {
        // The type argument is ignored here; the server gives an empty list when the stored
        // element type differs.
        return map.containsKey(key) ? (NBTTagList) map.get(key) : new NBTTagList();
    }

    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> entry : map.entrySet()) {
            out.writeByte(entry.getValue().type);
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    NBTTagCompound load(DataInput in) throws IOException {
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            map.put(in.readUTF(), read(type, in));
        }
        return this;
    }
}
