/*
 * Holds an int ret, the data and keyData strings and a long timeStamp under tags 0 to 3, with
 * clone, display and a field-wise equals. ret and timeStamp are written even when 0, while the two
 * strings are skipped only when null. ret is the one field read with true as the last argument.
 */
package talvarix.internal;

public final class SignedResult extends JceStruct2 implements Cloneable
{
    /**
     * Always true, so a CloneNotSupportedException in clone is swallowed and null is returned.
     */
    private static final boolean $assertionsDisabled = true;
    public String data;
    public String keyData;
    public int ret;
    public long timeStamp;
    
    public SignedResult() {
        this.ret = 0;
        this.data = "";
        this.keyData = "";
        this.timeStamp = 0L;
    }
    
    @Override
    public final Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            if (!SignedResult.$assertionsDisabled) {
                throw new AssertionError();
            }
        }
        return clone;
    }
    
    @Override
    public final void display(final StringBuilder sb, final int n) {
        final JceDisplayer2 jceDisplayer2 = new JceDisplayer2(sb, n);
        // Labels match the field names, in tag order.
        jceDisplayer2.displayInt(this.ret, "ret");
        jceDisplayer2.displayString(this.data, "data");
        jceDisplayer2.displayString(this.keyData, "keyData");
        jceDisplayer2.displayLong(this.timeStamp, "timeStamp");
    }
    
    @Override
    public final void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer2 jceDisplayer2 = new JceDisplayer2(sb, n);
        jceDisplayer2.displayIntSimple(this.ret, true);
        jceDisplayer2.displayStringSimple(this.data, true);
        jceDisplayer2.displayStringSimple(this.keyData, true);
        // timeStamp goes through displaySimple rather than a typed method, and it is the only call
        // passed false.
        jceDisplayer2.displaySimple(this.timeStamp, false);
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Null yields false. Otherwise the argument is cast to SignedResult and all four fields
        // must match, with the int and long compared through HexUtil.intEquals and longEquals.
        boolean b = false;
        if (o != null) {
            final SignedResult signedResult = (SignedResult)o;
            b = (HexUtil.intEquals(this.ret, signedResult.ret) && HexUtil.objectEquals(this.data, signedResult.data) && HexUtil.objectEquals(this.keyData, signedResult.keyData) && HexUtil.longEquals(this.timeStamp, signedResult.timeStamp));
        }
        return b;
    }
    
    @Override
    public final int hashCode() {
        // Prints a stack trace and returns 0 on every call.
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        // ret and timeStamp pass their current values as fallback; the two strings pass none.
        this.ret = jceInputStream2.readInt(this.ret, 0, true);
        this.data = jceInputStream2.readString(1, false);
        this.keyData = jceInputStream2.readString(2, false);
        this.timeStamp = jceInputStream2.readLong(this.timeStamp, 3, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        jceOutputStream2.writeInt(this.ret, 0);
        if (this.data != null) {
            jceOutputStream2.writeString(this.data, 1);
        }
        if (this.keyData != null) {
            jceOutputStream2.writeString(this.keyData, 2);
        }
        jceOutputStream2.writeLong(this.timeStamp, 3);
    }
}
