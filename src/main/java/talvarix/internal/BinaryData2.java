/*
 * Holds an integer type under tag 0 and a byte payload under tag 1, both required when read and
 * always written by writeTo.
 */
package talvarix.internal;

public final class BinaryData2 extends JceStruct2 {
    /**
     * A one-element array whose only byte is 0, filled in by the static block below.
     */
    public static byte[] ZERO_BYTE;
    public int type = 0;
    public byte[] payload = null;

    static {
        ZERO_BYTE = new byte[1];
        ZERO_BYTE[0] = 0;
    }

    @Override
    public final JceStruct2 newInit() {
        return new BinaryData2();
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream) {
        type = jceInputStream.readInt(type, 0, true);
        payload = jceInputStream.readBytes(1, true);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.writeInt(type, 0);
        jceOutputStream.writeBytes(payload, 1);
    }
}
