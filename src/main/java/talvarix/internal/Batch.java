/*
 * Carries a time window and its Envelope records as tagged fields: 0 for start, 1 for end and 2
 * for the envelope list. writeTo and readFrom use matching tags, so a written Batch reads back
 * field for field.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class Batch extends JceStruct2
{
    /**
     * Shared by all instances and passed only to readList in readFrom. The static block builds it
     * once with one default Envelope.
     */
    public static ArrayList<Envelope> defaultEnvelopes;
    public long endTime;
    public ArrayList<Envelope> envelopes;
    public long startTime;
    
    static {
        Batch.defaultEnvelopes = new ArrayList<Envelope>();
        final Envelope envelope = new Envelope();
        Batch.defaultEnvelopes.add(envelope);
    }
    
    public Batch() {
        this.startTime = 0L;
        this.endTime = 0L;
        this.envelopes = null;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new Batch();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.startTime = jceInputStream2.readLong(this.startTime, 0, false);
        this.endTime = jceInputStream2.readLong(this.endTime, 1, false);
        this.envelopes = jceInputStream2.readList(Batch.defaultEnvelopes, 2, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        // A time of 0 and a null list are not written, so on the wire those values cannot be told
        // apart from an absent tag.
        if (this.startTime != 0L) {
            jceOutputStream2.writeLong(this.startTime, 0);
        }
        if (this.endTime != 0L) {
            jceOutputStream2.writeLong(this.endTime, 1);
        }
        if (this.envelopes != null) {
            jceOutputStream2.writeList(this.envelopes, 2);
        }
    }
}
