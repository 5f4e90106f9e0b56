/*
 * A JCE struct that EventCollector creates once per distinct event and key. Tag 0 is required on
 * read. writeTo always sends the three ints and sends the list only when it is non-null.
 */
package talvarix.internal;

import java.util.ArrayList;

/**
 * One counted event of the statistics upload: event id, time in seconds, count and string values.
 */
public final class EventRecord extends JceStruct2 {
    /**
     * Passed to readList for tag 3. It is shared by every instance, so it must not be changed.
     */
    public static ArrayList<String> defaultValues = new ArrayList<String>();

    static {
        defaultValues.add("");
    }

    public int eventId = 0;
    public int timestamp = 0;
    public int count = 0;
    public ArrayList<String> values = null;

    @Override
    public final JceStruct2 newInit() {
        return new EventRecord();
    }

    @Override
    public final void readFrom(JceInputStream2 input) {
        this.eventId = input.readInt(this.eventId, 0, true);
        this.timestamp = input.readInt(this.timestamp, 1, false);
        this.count = input.readInt(this.count, 2, false);
        this.values = input.readList(defaultValues, 3, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 output) {
        output.writeInt(this.eventId, 0);
        output.writeInt(this.timestamp, 1);
        output.writeInt(this.count, 2);
        if (this.values != null) {
            output.writeList(this.values, 3);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof EventRecord)) {
            return false;
        }
        EventRecord other = (EventRecord) obj;
        // Null lists are equal only to each other. The fields compared are the same four that
        // hashCode combines.
        return HexUtil.intEquals(eventId, other.eventId) && HexUtil.intEquals(timestamp, other.timestamp)
                && HexUtil.intEquals(count, other.count) && (values == null ? other.values == null : values.equals(other.values));
    }

    @Override
    public final int hashCode() {
        // Combines eventId, timestamp, count and values in that order with multiplier 31. For
        // example, 1, 0, 0 and a null list give 29791.
        return ((eventId * 31 + timestamp) * 31 + count) * 31 + (values == null ? 0 : values.hashCode());
    }
}
