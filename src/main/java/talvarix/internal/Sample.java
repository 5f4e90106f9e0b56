/*
 * Holds counts for one time window under tags 0 to 4: start and end times as longs, then success,
 * fail and retry counts as ints. readFrom passes each field's current value as fallback.
 */
package talvarix.internal;

public final class Sample extends JceStruct2
{
    public long endTime;
    public int failCount;
    public int retryCount;
    public long startTime;
    public int successCount;
    
    public Sample() {
        this.startTime = 0L;
        this.endTime = 0L;
        this.successCount = 0;
        this.failCount = 0;
        this.retryCount = 0;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new Sample();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.startTime = jceInputStream2.readLong(this.startTime, 0, false);
        this.endTime = jceInputStream2.readLong(this.endTime, 1, false);
        this.successCount = jceInputStream2.readInt(this.successCount, 2, false);
        this.failCount = jceInputStream2.readInt(this.failCount, 3, false);
        this.retryCount = jceInputStream2.readInt(this.retryCount, 4, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.startTime != 0L) {
            jceOutputStream2.writeLong(this.startTime, 0);
        }
        if (this.endTime != 0L) {
            jceOutputStream2.writeLong(this.endTime, 1);
        }
        if (this.successCount != 0) {
            jceOutputStream2.writeInt(this.successCount, 2);
        }
        // failCount is the only field written unconditionally, so tag 3 appears in every encoded
        // Sample even at 0; the other four are dropped when they are 0.
        jceOutputStream2.writeInt(this.failCount, 3);
        if (this.retryCount != 0) {
            jceOutputStream2.writeInt(this.retryCount, 4);
        }
    }
}
