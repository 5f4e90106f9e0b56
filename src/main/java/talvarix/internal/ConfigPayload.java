/*
 * Carries an optional ServiceInfo2 header plus name, description, type and extra under tags 0 to
 * 4. Every tag is optional on read, and writeTo skips any null field except the int type, which is
 * always written.
 */
package talvarix.internal;

public final class ConfigPayload extends JceStruct2 {
    /**
     * A shared prototype created once in the static block and passed to readStruct as the template
     * for decoding tag 0.
     */
    public static ServiceInfo2 cache_header;
    public static int defaultType = 0;
    public ServiceInfo2 header = null;
    public String name = "";
    public String description = "";
    public int type = 0;
    public String extra = "";

    static {
        cache_header = new ServiceInfo2();
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream) {
        header = (ServiceInfo2) jceInputStream.readStruct(cache_header, 0, false);
        name = jceInputStream.readString(1, false);
        description = jceInputStream.readString(2, false);
        type = jceInputStream.readInt(type, 3, false);
        extra = jceInputStream.readString( 4, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        if (header != null) {
            jceOutputStream.writeStruct(header, 0);
        }
        if (name != null) {
            jceOutputStream.writeString(name, 1);
        }
        if (description != null) {
            jceOutputStream.writeString(description, 2);
        }
        jceOutputStream.writeInt(type, 3);
        if (extra != null) {
            jceOutputStream.writeString(extra, 4);
        }
    }
}
