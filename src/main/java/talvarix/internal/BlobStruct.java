/*
 * Holds a five-field record for the Jce streams. writeTo puts type, seq, flags, size and data
 * under tags 0 to 4, and readFrom reads the same tags back in the same order, passing true as the
 * last argument for each field and the current value as the default for the ints.
 */
package talvarix.internal;

public final class BlobStruct extends JceStruct2 {
    /**
     * A static one-byte array whose single element is set to 0 at class load, so every instance
     * sees the same array.
     */
    public static byte[] zeroBuffer;
    public int type = 0;
    public int seq = 0;
    public int flags = 0;
    public int size = 0;
    public byte[] data = null;

    @Override // talvarix.internal.JceStruct2
    public final JceStruct2 newInit() {
        return new BlobStruct();
    }

    @Override // talvarix.internal.JceStruct2
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.writeInt(this.type, 0);
        jceOutputStream.writeInt(this.seq, 1);
        jceOutputStream.writeInt(this.flags, 2);
        jceOutputStream.writeInt(this.size, 3);
        jceOutputStream.writeBytes(this.data, 4);
    }

    @Override // talvarix.internal.JceStruct2
    public final void readFrom(JceInputStream2 jceInputStream) {
        this.type = jceInputStream.readInt(this.type, 0, true);
        this.seq = jceInputStream.readInt(this.seq, 1, true);
        this.flags = jceInputStream.readInt(this.flags, 2, true);
        this.size = jceInputStream.readInt(this.size, 3, true);
        this.data = jceInputStream.readBytes(4, true);
    }

    static {
        byte[] bArr = new byte[1];
        zeroBuffer = bArr;
        bArr[0] = 0;
    }
}
