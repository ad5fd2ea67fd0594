// Stand-in (stubs/, see README) for the game's byte buffer, over netty's: the calls the mod's messages make.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public ByteBuf unwrap() { return buf; }

    public FriendlyByteBuf m_130130_(int value) { // writeVarInt
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    /**
     * Unlike the game's buffer, which throws once a VarInt runs past five bytes, this loop reads
     * any number of bytes.
     */
    public int m_130242_() { // readVarInt
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf m_130070_(String s) { // writeUtf
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    /**
     * Unlike the game's readUtf, no maximum string length is checked before the bytes are read.
     */
    public String m_130277_() { // readUtf
        byte[] bytes = new byte[m_130242_()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeLong(long value) { buf.writeLong(value); return this; }

    public long readLong() { return buf.readLong(); }

    public FriendlyByteBuf writeBoolean(boolean value) { buf.writeBoolean(value); return this; }

    public boolean readBoolean() { return buf.readBoolean(); }
}
