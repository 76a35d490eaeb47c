// Stand-in for the server's gzip NBT reader and writer.
package net.minecraft.server.v1_13_R2;

import java.io.*;
import java.util.zip.*;

public class NBTCompressedStreamTools {
    public static NBTTagCompound a(InputStream in) throws IOException {
        try (DataInputStream data = new DataInputStream(new GZIPInputStream(in))) {
            // Root type goes unchecked here; the server rejects a non-compound root.
            data.readByte();
            data.readUTF();
            return new NBTTagCompound().load(data);
        }
    }

    public static void a(NBTTagCompound tag, OutputStream out) throws IOException {
        try (DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out))) {
            data.writeByte(10);
            data.writeUTF("");
            tag.write(data);
        }
    }
}
