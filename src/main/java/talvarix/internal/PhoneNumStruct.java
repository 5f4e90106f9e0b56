/*
 * Wraps one phone number string under tag 0. It is read with true as the last argument and written
 * without a null check; display prints it labeled phoneNum and displaySimple prints it bare.
 */
package talvarix.internal;

public final class PhoneNumStruct extends JceStruct2 implements Cloneable {
    private static final boolean $assertionsDisabled = true;
    public String phoneNum = "";

    @Override // talvarix.internal.JceStruct2
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.writeString(this.phoneNum, 0);
    }

    @Override // talvarix.internal.JceStruct2
    public final void readFrom(JceInputStream2 jceInputStream) {
        this.phoneNum = jceInputStream.readString(0, true);
    }

    @Override // talvarix.internal.JceStruct2
    public final void display(StringBuilder sb, int i) {
        new JceDisplayer2(sb, i).display(this.phoneNum, "phoneNum");
    }

    @Override // talvarix.internal.JceStruct2
    public final void displaySimple(StringBuilder sb, int i) {
        new JceDisplayer2(sb, i).displaySimple(this.phoneNum, false);
    }

    @Override // talvarix.internal.JceStruct2
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PhoneNumStruct other = (PhoneNumStruct) o;
        return HexUtil.objectEquals(this.phoneNum, other.phoneNum);
    }

    /**
     * Prints a stack trace and returns 0 on every call, so every instance has the same hash.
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
     * $assertionsDisabled is fixed at true, so a failed super.clone returns null instead of
     * throwing.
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
