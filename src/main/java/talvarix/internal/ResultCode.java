/*
 * Holds one int code under tag 0. writeTo omits a code of 0, and readFrom passes the current code
 * as fallback, which is 0 on a fresh instance.
 */
package talvarix.internal;

public final class ResultCode extends JceStruct2
{
    public int code;
    
    public ResultCode() {
        this.code = 0;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new ResultCode();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.code = jceInputStream2.readInt(this.code, 0, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.code != 0) {
            jceOutputStream2.writeInt(this.code, 0);
        }
    }
}
