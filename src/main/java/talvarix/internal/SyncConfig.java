/*
 * Defines a Jce-serialized settings record with ten tagged fields: type, subtype, integer tags, a
 * list of IntTripleMessage items, a count, two flags, a timeout, a retry count and a
 * LongPairMessage extra. readFrom and writeTo must keep the same tag numbers, 0 to 9. The static
 * prototypes built in the static block tell the reader which element and struct types to decode.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class SyncConfig extends JceStruct2 {

    /**
     * Prototype list whose single element 0 marks the element type as Integer for readList.
     */
    public static ArrayList<Integer> integerList = new ArrayList<>();
    public static ArrayList<IntTripleMessage> entryList;
    public static LongPairMessage defaultExtra;

    public int type = 0;
    public int subType = 0;
    public ArrayList<Integer> tags = null;
    public ArrayList<IntTripleMessage> items = null;
    public int count = 0;
    public boolean enabled = true;
    public boolean visible = true;
    public int timeoutSec = 120;
    public int retryCount = 10;
    public LongPairMessage extra = null;

    public SyncConfig() {
    }

    @Override
    public final JceStruct2 newInit() {
        return new SyncConfig();
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream2) {
        // Only tag 0 is required. The optional ints pass their current value as the default, so an
        // absent tag keeps the field unchanged.
        this.type = jceInputStream2.readInt(this.type, 0, true);
        this.subType = jceInputStream2.readInt(this.subType, 1, false);
        this.tags = (ArrayList) jceInputStream2.readList(integerList, 2, false);
        this.items = (ArrayList) jceInputStream2.readList(entryList, 3, false);
        this.count = jceInputStream2.readInt(this.count, 4, false);
        this.enabled = jceInputStream2.readBoolean(5, false);
        this.visible = jceInputStream2.readBoolean(6, false);
        this.timeoutSec = jceInputStream2.readInt(this.timeoutSec, 7, false);
        this.retryCount = jceInputStream2.readInt(this.retryCount, 8, false);
        this.extra = (LongPairMessage) jceInputStream2.readStruct(defaultExtra, 9, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream2) {
        // Tag 0 and both booleans are always written. Every other field is omitted when it equals
        // its default (0, 120, 10 or null). For example, timeoutSec 120 is not sent, and the
        // reader keeps its own 120.
        jceOutputStream2.writeInt(this.type, 0);
        if (this.subType != 0) {
            jceOutputStream2.writeInt(this.subType, 1);
        }
        if (this.tags != null) {
            jceOutputStream2.writeList(this.tags, 2);
        }
        if (this.items != null) {
            jceOutputStream2.writeList(this.items, 3);
        }
        if (this.count != 0) {
            jceOutputStream2.writeInt(this.count, 4);
        }
        jceOutputStream2.writeBoolean(this.enabled, 5);
        jceOutputStream2.writeBoolean(this.visible, 6);
        if (this.timeoutSec != 120) {
            jceOutputStream2.writeInt(this.timeoutSec, 7);
        }
        if (this.retryCount != 10) {
            jceOutputStream2.writeInt(this.retryCount, 8);
        }
        if (this.extra != null) {
            jceOutputStream2.writeStruct(this.extra, 9);
        }
    }

    static {
        integerList.add(0);
        entryList = new ArrayList<>();
        entryList.add(new IntTripleMessage());
        defaultExtra = new LongPairMessage();
    }
}
