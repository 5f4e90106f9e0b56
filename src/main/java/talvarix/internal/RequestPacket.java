package talvarix.internal;

/**
 * One request on the wire: its sequence number, command, flags (bit 0: body not compressed),
 * the instance's guid, the (compressed, encrypted) body and, for the answer to a push, the push id.
 */
public final class RequestPacket extends JceStruct2 {
    public int seq = 0;
    public int cmd = 0;
    public int flags = 0;
    public String guid = "";
    public byte[] body = null;
    public long pushId = 0L;

    @Override
    public final void writeTo(JceOutputStream2 out) {
        out.writeInt(seq, 0);
        out.writeInt(cmd, 1);
        out.writeInt(flags, 2);
        if (guid != null) {
            out.writeString(guid, 3);
        }
        if (body != null) {
            out.writeBytes(body, 4);
        }
        out.writeLong(pushId, 5);
    }

    @Override
    public final void readFrom(JceInputStream2 in) {
        seq = in.readInt(seq, 0, false);
        cmd = in.readInt(cmd, 1, false);
        flags = in.readInt(flags, 2, false);
        guid = in.readString(3, false);
        body = in.readBytes(4, false);
        pushId = in.readLong(pushId, 5, false);
    }
}
