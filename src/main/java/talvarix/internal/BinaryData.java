/*
 * Holds an int type, an optional byte payload and an optional int length, stored at tags 0, 1 and
 * 2 of a Jce stream. readFrom requires only tag 0, and writeTo always writes tag 0 but skips a
 * null payload and a zero length.
 */
package talvarix.internal;

public final class BinaryData extends JceStruct2 {
    /**
     * A single zero byte, set once in the static block below.
     */
    public static byte ZERO_BYTES[];

    static {
        ZERO_BYTES = new byte[1];
        ZERO_BYTES[0] = 0;
    }

    public int type;
    public byte[] payload;
    public int length;

    public BinaryData() {
        this.type = 0;
        this.payload = null;
        this.length = 0;
    }

    @Override
    public final JceStruct2 newInit() {
        return new BinaryData();
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream2) {
        this.type = jceInputStream2.readInt(this.type, 0, true);
        this.payload = jceInputStream2.readBytes(1, false);
        this.length = jceInputStream2.readInt(this.length, 2, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream2) {
        jceOutputStream2.writeInt(this.type, 0);
        if (this.payload != null) {
            jceOutputStream2.writeBytes(this.payload, 1);
        }
        if (this.length != 0) {
            jceOutputStream2.writeInt(this.length, 2);
        }
    }
}
