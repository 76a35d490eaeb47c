// Stand-in for the server's item stack.
package net.minecraft.server.v1_13_R2;

public class ItemStack {
    public final String id;
    public final int count;

    public ItemStack(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public static ItemStack a(NBTTagCompound tag) {
        // Reads only id and Count; the server also reads the item's tag.
        return new ItemStack(tag.getString("id"), tag.getByte("Count"));
    }

    public NBTTagCompound save(NBTTagCompound tag) {
        tag.setString("id", id);
        tag.setByte("Count", (byte) count);
        return tag;
    }
}
