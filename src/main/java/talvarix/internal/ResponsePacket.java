package talvarix.internal;

/**
 * One frame from the server: its result code and the answer or push it carries.
 */
public final class ResponsePacket extends JceStruct2 {
    public static ResponseHeader cache_header = new ResponseHeader();
    public int retCode = 0;
    public ResponseHeader header = null;

    @Override
    public final void writeTo(JceOutputStream2 out) {
        out.writeInt(retCode, 0);
        if (header != null) {
            out.writeStruct(header, 1);
        }
    }

    @Override
    public final void readFrom(JceInputStream2 in) {
        retCode = in.readInt(retCode, 0, false);
        header = (ResponseHeader) in.readStruct(cache_header, 1, false);
    }
}
