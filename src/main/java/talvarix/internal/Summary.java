/*
 * Holds one int count under tag 0 and is nested in Envelope at tag 3. A count of 0 is omitted on
 * write, and readFrom passes the current count as fallback.
 */
package talvarix.internal;

public final class Summary extends JceStruct2
{
    public int count;
    
    public Summary() {
        this.count = 0;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new Summary();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.count = jceInputStream2.readInt(this.count, 0, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.count != 0) {
            jceOutputStream2.writeInt(this.count, 0);
        }
    }
}
