/*
 * Carries a return code, a long timestamp and a sign string under tags 0 to 2. They are read back
 * with true as the last argument, in the order they are written. The display methods print the
 * three fields in tag order, and equals compares them with the HexUtil helper for each type,
 * stopping at the first mismatch.
 */
package talvarix.internal;

public final class ResultStruct extends JceStruct2 implements Cloneable {
    private static final boolean $assertionsDisabled = true;
    public int retCode = 0;
    public long timeStamp = 0;
    public String sign = "";

    @Override // talvarix.internal.JceStruct2
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.writeInt(this.retCode, 0);
        jceOutputStream.writeLong(this.timeStamp, 1);
        jceOutputStream.writeString(this.sign, 2);
    }

    @Override // talvarix.internal.JceStruct2
    public final void readFrom(JceInputStream2 jceInputStream) {
        this.retCode = jceInputStream.readInt(this.retCode, 0, true);
        // readLong keeps the full 64-bit range of the timestamp, and the current value is passed
        // in as the default.
        this.timeStamp = jceInputStream.readLong(this.timeStamp, 1, true);
        this.sign = jceInputStream.readString(2, true);
    }

    @Override // talvarix.internal.JceStruct2
    public final void display(StringBuilder sb, int i) {
        JceDisplayer2 jceDisplayer = new JceDisplayer2(sb, i);
        jceDisplayer.display(this.retCode, "retCode");
        jceDisplayer.display(this.timeStamp, "timeStamp");
        jceDisplayer.display(this.sign, "sign");
    }

    @Override // talvarix.internal.JceStruct2
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer2 jceDisplayer = new JceDisplayer2(sb, i);
        jceDisplayer.displaySimple(this.retCode, true);
        jceDisplayer.displaySimple(this.timeStamp, true);
        // The last field gets false and the two before it get true, the same pattern as the other
        // structs' displaySimple.
        jceDisplayer.displaySimple(this.sign, false);
    }

    @Override // talvarix.internal.JceStruct2
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ResultStruct other = (ResultStruct) o;
        return HexUtil.intEquals(this.retCode, other.retCode) && HexUtil.longEquals(this.timeStamp, other.timeStamp) && HexUtil.objectEquals(this.sign, other.sign);
    }

    /**
     * Returns 0 on every call after printing a stack trace.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns null when super.clone throws, since $assertionsDisabled is true.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            if ($assertionsDisabled) {
                return null;
            }
            throw new AssertionError();
        }
    }
}
