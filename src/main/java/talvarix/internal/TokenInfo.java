/*
 * A JCE struct of three strings, mobile, token and time, serialized at tags 0, 1 and 2, with
 * display methods for readable output. readFrom reads the three tags as required fields in the
 * order writeTo writes them, so tag numbers must stay in step between the two. equals compares all
 * three fields, while hashCode prints a stack trace and returns 0 on every call. clone relies on
 * JceStruct2 and returns null if cloning is refused.
 */
package talvarix.internal;

/**
 * Holds mobile, token and time strings. Each field defaults to the empty string.
 */
public final class TokenInfo extends JceStruct2 implements Cloneable {
    /**
     * This is set to true in the static block, so a refused super.clone() returns null instead of
     * throwing AssertionError.
     */
    private static final boolean $assertionsOff;
    public String mobile = "";
    public String token = "";
    public String time = "";

    static {
        $assertionsOff = true;
    }

    @Override // talvarix.internal.JceStruct2, java.lang.Object
    public final Object clone() {
        Object obj;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e2) {
            if (!$assertionsOff) {
                throw new AssertionError();
            }
            return null;
        }
        return obj;
    }

    @Override // talvarix.internal.JceStruct2
    public final void display(StringBuilder sb, int i2) {
        JceDisplayer2 displayBuilder = new JceDisplayer2(sb, i2);
        // Each value is written with its field name, while displaySimple writes only the values in
        // the same order.
        displayBuilder.displayString(this.mobile, "mobile");
        displayBuilder.displayString(this.token, "token");
        displayBuilder.displayString(this.time, "time");
    }

    @Override // talvarix.internal.JceStruct2
    public final void displaySimple(StringBuilder sb, int i2) {
        JceDisplayer2 displayBuilder = new JceDisplayer2(sb, i2);
        displayBuilder.displayStringSimple(this.mobile, true);
        displayBuilder.displayStringSimple(this.token, true);
        displayBuilder.displayStringSimple(this.time, false);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof TokenInfo)) {
            return false;
        }
        TokenInfo tokenInfo2 = (TokenInfo) obj;
        // All three string pairs must match through HexUtil.objectEquals. Other subtypes of
        // JceStruct2 are never equal to a TokenInfo.
        return HexUtil.objectEquals(this.mobile, tokenInfo2.mobile) && HexUtil.objectEquals(this.token, tokenInfo2.token) && HexUtil.objectEquals(this.time, tokenInfo2.time);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        try {
            // Every call lands in the catch, prints the trace and yields 0, so all instances share
            // one hash value.
            throw new Exception("Need define key first!");
        } catch (Exception e2) {
            e2.printStackTrace();
            return 0;
        }
    }

    @Override // talvarix.internal.JceStruct2
    public final void readFrom(JceInputStream2 jceInputStream2) {
        // The true argument marks each tag as required, and the tags read here match the ones
        // writeTo uses.
        this.mobile = jceInputStream2.readString(0, true);
        this.token = jceInputStream2.readString(1, true);
        this.time = jceInputStream2.readString(2, true);
    }

    @Override // talvarix.internal.JceStruct2
    public final void writeTo(JceOutputStream2 jceOutputStream2) {
        // Tags 0 to 2 are written in the same order that readFrom reads them.
        jceOutputStream2.writeString(this.mobile, 0);
        jceOutputStream2.writeString(this.token, 1);
        jceOutputStream2.writeString(this.time, 2);
    }
}
