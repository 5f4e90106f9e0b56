/*
 * Record in the tagged struct format of JceStruct2. readFrom and writeTo map the fields to tags 0
 * through 10 in declaration order, with kind and code read as required and the rest as optional.
 * On write, null strings and a null nested NameValuePair are left out, and so are the other
 * numbers when they are zero; kind and code are always written. newInit supplies a fresh instance
 * for decoding.
 */
package talvarix.internal;

public final class SimCloudConfig
        extends JceStruct2 {
    public int kind = 2;

    public int code = 0;

    public String name = "";

    public String value = "";
    public String extra = "";

    public int priority = 0;

    public int count = 0;

    public long timestamp = 0L;

    public int level = 0;
    public String tag = "";

    /**
     * Static and shared by every instance; readStruct receives it as the shape to decode tag 10
     * into.
     */
    public static NameValuePair itemTemplate = new NameValuePair();
    public NameValuePair item = null;

    @Override
    public JceStruct2 newInit() {
        return new SimCloudConfig();
    }

    @Override
    public void readFrom(JceInputStream2 input) {
        this.kind = input.readInt(this.kind, 0, true);
        this.code = input.readInt(this.code, 1, true);
        this.name = input.readString(2, false);
        this.value = input.readString(3, false);
        this.extra = input.readString(4, false);
        this.priority = input.readInt(this.priority, 5, false);
        this.count = input.readInt(this.count, 6, false);
        this.timestamp = input.readLong(this.timestamp, 7, false);
        this.level = input.readInt(this.level, 8, false);
        this.tag = input.readString(9, false);
        this.item = (NameValuePair) input.readStruct(itemTemplate, 10, false);
    }

    @Override
    public void writeTo(JceOutputStream2 output) {
        output.writeInt(this.kind, 0);
        output.writeInt(this.code, 1);
        if (this.name != null) {
            output.writeString(this.name, 2);
        }
        if (this.value != null) {
            output.writeString(this.value, 3);
        }
        if (this.extra != null) {
            output.writeString(this.extra, 4);
        }
        if (this.priority != 0) {
            output.writeInt(this.priority, 5);
        }
        if (this.count != 0) {
            output.writeInt(this.count, 6);
        }
        if (this.timestamp != 0L) {
            output.writeLong(this.timestamp, 7);
        }
        if (this.level != 0) {
            output.writeInt(this.level, 8);
        }
        if (this.tag != null) {
            output.writeString(this.tag, 9);
        }
        if (this.item != null) {
            output.writeStruct(this.item, 10);
        }
    }
}
