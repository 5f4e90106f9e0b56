/*
 * Holds two ints, first at tag 0 and second at tag 1, with matching reads and writes; each is
 * omitted from the output when it is 0.
 */
package talvarix.internal;

public final class IntPair extends JceStruct2
{
    public int first;
    public int second;
    
    public IntPair() {
        this.first = 0;
        this.second = 0;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new IntPair();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        // Each read passes the field's current value as fallback, which is 0 after construction.
        this.first = jceInputStream2.readInt(this.first, 0, false);
        this.second = jceInputStream2.readInt(this.second, 1, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.first != 0) {
            jceOutputStream2.writeInt(this.first, 0);
        }
        if (this.second != 0) {
            jceOutputStream2.writeInt(this.second, 1);
        }
    }
}
