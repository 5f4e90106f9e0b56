/*
 * Carries seven fields for a Jce stream: strings at tags 0, 1, 3 and 4 and ints at tags 2, 5 and
 * 6. Strings start empty and ints start at zero. readFrom marks every tag optional and passes each
 * current int as its fallback. writeTo skips null strings and zero ints, so a zero int is simply
 * absent from the output.
 */
package talvarix.internal;

public final class ExtraInfo extends JceStruct2 {
    public String name;
    public String label;
    public int count;
    public String url;
    public String tag;
    public int flags;
    public int level;

    public ExtraInfo() {
        this.name = "";
        this.label = "";
        this.count = 0;
        this.url = "";
        this.tag = "";
        this.flags = 0;
        this.level = 0;
    }

    @Override
    public final JceStruct2 newInit() {
        return new ExtraInfo();
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream2) {
        this.name = jceInputStream2.readString(0, false);
        this.label = jceInputStream2.readString(1, false);
        this.count = jceInputStream2.readInt(this.count, 2, false);
        this.url = jceInputStream2.readString(3, false);
        this.tag = jceInputStream2.readString(4, false);
        this.flags = jceInputStream2.readInt(this.flags, 5, false);
        this.level = jceInputStream2.readInt(this.level, 6, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream2) {
        // An empty string is still written; only null is left out.
        if (this.name != null) {
            jceOutputStream2.writeString(this.name, 0);
        }
        if (this.label != null) {
            jceOutputStream2.writeString(this.label, 1);
        }
        if (this.count != 0) {
            jceOutputStream2.writeInt(this.count, 2);
        }
        if (this.url != null) {
            jceOutputStream2.writeString(this.url, 3);
        }
        if (this.tag != null) {
            jceOutputStream2.writeString(this.tag, 4);
        }
        if (this.flags != 0) {
            jceOutputStream2.writeInt(this.flags, 5);
        }
        if (this.level != 0) {
            jceOutputStream2.writeInt(this.level, 6);
        }
    }
}
