/*
 * Holds per-interval figures under tags 0 to 8 in this order: start and end times as longs, then
 * request count, error count, min, max, avg, median and p99 as ints. readFrom passes each field's
 * current value as its fallback, which is 0 on a fresh instance.
 */
package talvarix.internal;

public final class DetailedSample extends JceStruct2
{
    public int avg;
    public int errorCount;
    public long endTime;
    public int max;
    public int median;
    public int min;
    public int p99;
    public int requestCount;
    public long startTime;
    
    public DetailedSample() {
        this.startTime = 0L;
        this.endTime = 0L;
        this.requestCount = 0;
        this.errorCount = 0;
        this.min = 0;
        this.max = 0;
        this.avg = 0;
        this.median = 0;
        this.p99 = 0;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new DetailedSample();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.startTime = jceInputStream2.readLong(this.startTime, 0, false);
        this.endTime = jceInputStream2.readLong(this.endTime, 1, false);
        this.requestCount = jceInputStream2.readInt(this.requestCount, 2, false);
        this.errorCount = jceInputStream2.readInt(this.errorCount, 3, false);
        this.min = jceInputStream2.readInt(this.min, 4, false);
        this.max = jceInputStream2.readInt(this.max, 5, false);
        this.avg = jceInputStream2.readInt(this.avg, 6, false);
        this.median = jceInputStream2.readInt(this.median, 7, false);
        this.p99 = jceInputStream2.readInt(this.p99, 8, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        // Only startTime, endTime, errorCount and p99 are omitted at 0. requestCount, min, max,
        // avg and median are written every time, so tags 2 and 4 to 7 are present in every encoded
        // sample.
        if (this.startTime != 0L) {
            jceOutputStream2.writeLong(this.startTime, 0);
        }
        if (this.endTime != 0L) {
            jceOutputStream2.writeLong(this.endTime, 1);
        }
        jceOutputStream2.writeInt(this.requestCount, 2);
        if (this.errorCount != 0) {
            jceOutputStream2.writeInt(this.errorCount, 3);
        }
        jceOutputStream2.writeInt(this.min, 4);
        jceOutputStream2.writeInt(this.max, 5);
        jceOutputStream2.writeInt(this.avg, 6);
        jceOutputStream2.writeInt(this.median, 7);
        if (this.p99 != 0) {
            jceOutputStream2.writeInt(this.p99, 8);
        }
    }
}
