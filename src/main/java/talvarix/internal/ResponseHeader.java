package talvarix.internal;

/**
 * One answer or push on the wire: the sequence number it answers (0 for a push), its command,
 * the push id, the server's and the business result codes, the flags (bit 0: body not
 * compressed) and the body.
 */
public final class ResponseHeader extends JceStruct2 {
    public int seq = 0;
    public int cmd = 0;
    public long id = 0L;
    public int retCode = 0;
    public int dataRetCode = 0;
    public int flags = 0;
    public byte[] data = null;

    @Override
    public final void writeTo(JceOutputStream2 out) {
        out.writeInt(seq, 0);
        out.writeInt(cmd, 1);
        out.writeLong(id, 2);
        out.writeInt(retCode, 3);
        out.writeInt(dataRetCode, 4);
        out.writeInt(flags, 5);
        if (data != null) {
            out.writeBytes(data, 6);
        }
    }

    @Override
    public final void readFrom(JceInputStream2 in) {
        seq = in.readInt(seq, 0, false);
        cmd = in.readInt(cmd, 1, false);
        id = in.readLong(id, 2, false);
        retCode = in.readInt(retCode, 3, false);
        dataRetCode = in.readInt(dataRetCode, 4, false);
        flags = in.readInt(flags, 5, false);
        data = in.readBytes(6, false);
    }
}
