/*
 * Holds a return code with IPv4 and IPv6 address strings and serialises them through the Jce
 * streams under tags 0, 1 and 2. readFrom and writeTo must keep the same tag for each field or
 * round trips break, while display and displaySimple render the same three fields as text.
 */
package talvarix.internal;

public final class IpAddressResult extends JceStruct2 implements Cloneable {
    private static final boolean $assertionsOff = true;

    public int retCode = 0;

    public String ipv4 = "";

    public String ipv6 = "";

    @Override // java.lang.Object
    public final Object clone() {
        Object o;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            if (!$assertionsOff) {
                throw new AssertionError();
            }
            o = null;
        }
        return o;
    }

    @Override // talvarix.internal.JceStruct2
    public final void display(StringBuilder sb, int i) {
        JceDisplayer2 displayBuilder = new JceDisplayer2(sb, i);
        displayBuilder.displayInt(this.retCode, "retCode");
        displayBuilder.displayString(this.ipv4, "IPv4");
        displayBuilder.displayString(this.ipv6, "IPv6");
    }

    @Override // talvarix.internal.JceStruct2
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer2 displayBuilder = new JceDisplayer2(sb, i);
        displayBuilder.displayIntSimple(this.retCode, true);
        displayBuilder.displayStringSimple(this.ipv4, true);
        displayBuilder.displayStringSimple(this.ipv6, false);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof IpAddressResult)) {
            return false;
        }
        IpAddressResult ipAddressResult = (IpAddressResult) obj;
        return HexUtil.intEquals(this.retCode, ipAddressResult.retCode) && HexUtil.objectEquals(this.ipv4, ipAddressResult.ipv4) && HexUtil.objectEquals(this.ipv6, ipAddressResult.ipv6);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // talvarix.internal.JceStruct2
    public final void readFrom(JceInputStream2 jceInputStream2) {
        // The current retCode is passed as the default when tag 0 is absent, so a fresh instance
        // keeps 0 if the code is missing.
        this.retCode = jceInputStream2.readInt(this.retCode, 0, false);
        this.ipv4 = jceInputStream2.readString(1, false);
        this.ipv6 = jceInputStream2.readString(2, false);
    }

    @Override // talvarix.internal.JceStruct2
    public final void writeTo(JceOutputStream2 jceOutputStream2) {
        jceOutputStream2.writeInt(this.retCode, 0);
        String str = this.ipv4;
        if (str != null) {
            jceOutputStream2.writeString(str, 1);
        }
        String str2 = this.ipv6;
        if (str2 != null) {
            jceOutputStream2.writeString(str2, 2);
        }
    }
}
