/*
 * Holds type, payload, tag and extra under tags 0 to 3, each optional in both directions. writeTo
 * leaves out zero ints and null references, and readFrom falls back to the current value for the
 * two ints. With type 0 and extra 7, and payload and tag set, only tags 1 to 3 are written.
 */
package talvarix.internal;

public final class PayloadStruct extends JceStruct2 {
    /**
     * A one-byte array set to 0 at class load and shared by every instance.
     */
    public static byte[] zeroBuffer;
    public int type = 0;
    public byte[] payload = null;
    public String tag = "";
    public int extra = 0;

    @Override // talvarix.internal.JceStruct2
    public final JceStruct2 newInit() {
        return new PayloadStruct();
    }

    @Override // talvarix.internal.JceStruct2
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        if (this.type != 0) {
            jceOutputStream.writeInt(this.type, 0);
        }
        if (this.payload != null) {
            jceOutputStream.writeBytes(this.payload, 1);
        }
        if (this.tag != null) {
            jceOutputStream.writeString(this.tag, 2);
        }
        if (this.extra != 0) {
            jceOutputStream.writeInt(this.extra, 3);
        }
    }

    @Override // talvarix.internal.JceStruct2
    public final void readFrom(JceInputStream2 jceInputStream) {
        this.type = jceInputStream.readInt(this.type, 0, false);
        this.payload = jceInputStream.readBytes(1, false);
        this.tag = jceInputStream.readString(2, false);
        this.extra = jceInputStream.readInt(this.extra, 3, false);
    }

    static {
        byte[] bArr = new byte[1];
        zeroBuffer = bArr;
        bArr[0] = 0;
    }
}
