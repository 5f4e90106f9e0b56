/*
 * Holds one int status under tag 0. writeTo omits a status of 0, and readFrom passes the current
 * status as fallback, which is 0 on a fresh instance.
 */
package talvarix.internal;

public final class ErrorCode extends JceStruct2
{
    public int status;
    
    public ErrorCode() {
        this.status = 0;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new ErrorCode();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.status = jceInputStream2.readInt(this.status, 0, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.status != 0) {
            jceOutputStream2.writeInt(this.status, 0);
        }
    }
}
