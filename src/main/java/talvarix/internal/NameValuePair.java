/*
 * Pairs two optional strings for the Jce streams: name under tag 0 and value under tag 1. writeTo
 * skips a null field, and readFrom reads both with false as the last argument. display and
 * displaySimple print the same two fields, and equals compares both through HexUtil.objectEquals.
 */
package talvarix.internal;

public final class NameValuePair extends JceStruct2 implements Cloneable {
    private static final boolean $assertionsDisabled = true;
    public String name = "";
    public String value = "";

    @Override // talvarix.internal.JceStruct2
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        if (this.name != null) {
            jceOutputStream.writeString(this.name, 0);
        }
        if (this.value != null) {
            jceOutputStream.writeString(this.value, 1);
        }
    }

    @Override // talvarix.internal.JceStruct2
    public final void readFrom(JceInputStream2 jceInputStream) {
        this.name = jceInputStream.readString(0, false);
        this.value = jceInputStream.readString(1, false);
    }

    @Override // talvarix.internal.JceStruct2
    public final void display(StringBuilder sb, int i) {
        JceDisplayer2 jceDisplayer = new JceDisplayer2(sb, i);
        jceDisplayer.display(this.name, "name");
        jceDisplayer.display(this.value, "value");
    }

    @Override // talvarix.internal.JceStruct2
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer2 jceDisplayer = new JceDisplayer2(sb, i);
        // The boolean is true for the first field and false for the last.
        jceDisplayer.displaySimple(this.name, true);
        jceDisplayer.displaySimple(this.value, false);
    }

    @Override // talvarix.internal.JceStruct2
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        NameValuePair other = (NameValuePair) o;
        return HexUtil.objectEquals(this.name, other.name) && HexUtil.objectEquals(this.value, other.value);
    }

    /**
     * Prints a stack trace and returns 0 on every call, so every instance has the same hash code.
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
     * $assertionsDisabled is always true, so a CloneNotSupportedException from super.clone returns
     * null and the AssertionError is never thrown.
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
