/*
 * Holds one int revision number under tag 0. A revision of 0 is not written, and readFrom passes
 * the current value as fallback.
 */
package talvarix.internal;

public final class Revision extends JceStruct2
{
    public int revision;
    
    public Revision() {
        this.revision = 0;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new Revision();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.revision = jceInputStream2.readInt(this.revision, 0, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.revision != 0) {
            jceOutputStream2.writeInt(this.revision, 0);
        }
    }
}
