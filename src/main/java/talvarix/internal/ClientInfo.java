/*
 * Holds six client identity strings under tags 0 to 5: app id, private IPv4 and IPv6, public IP,
 * IMSI and phone number. It also has display methods for debug text and a field-wise equals. Every
 * field starts as an empty string, and writeTo skips only nulls, so a default instance still
 * writes all six tags. readFrom reassigns each field from its tag.
 */
package talvarix.internal;

public final class ClientInfo extends JceStruct2 implements Cloneable
{
    /**
     * Constant true, so the clone catch block below never throws.
     */
    private static final boolean $assertionsDisabled = true;
    public String appId;
    public String imsi;
    public String phoneNumber;
    public String privateIpv4;
    public String privateIpv6;
    public String publicIp;
    
    public ClientInfo() {
        this.appId = "";
        this.privateIpv4 = "";
        this.privateIpv6 = "";
        this.publicIp = "";
        this.imsi = "";
        this.phoneNumber = "";
    }
    
    @Override
    public final Object clone() {
        // If super.clone throws CloneNotSupportedException, the catch swallows it and null is
        // returned.
        Object clone = null;
        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            if (!ClientInfo.$assertionsDisabled) {
                throw new AssertionError();
            }
        }
        return clone;
    }
    
    @Override
    public final void display(final StringBuilder sb, final int n) {
        // Emits each field with a label, in tag order; the appId field is labelled appid.
        final JceDisplayer2 jceDisplayer2 = new JceDisplayer2(sb, n);
        jceDisplayer2.displayString(this.appId, "appid");
        jceDisplayer2.displayString(this.privateIpv4, "privateIpv4");
        jceDisplayer2.displayString(this.privateIpv6, "privateIpv6");
        jceDisplayer2.displayString(this.publicIp, "publicIp");
        jceDisplayer2.displayString(this.imsi, "imsi");
        jceDisplayer2.displayString(this.phoneNumber, "phoneNumber");
    }
    
    @Override
    public final void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer2 jceDisplayer2 = new JceDisplayer2(sb, n);
        // Passes true for every field except the last, phoneNumber, which gets false.
        jceDisplayer2.displayStringSimple(this.appId, true);
        jceDisplayer2.displayStringSimple(this.privateIpv4, true);
        jceDisplayer2.displayStringSimple(this.privateIpv6, true);
        jceDisplayer2.displayStringSimple(this.publicIp, true);
        jceDisplayer2.displayStringSimple(this.imsi, true);
        jceDisplayer2.displayStringSimple(this.phoneNumber, false);
    }
    
    @Override
    public final boolean equals(final Object o) {
        // A null argument yields false. Any other argument is cast to ClientInfo, so it must be
        // one, and equality requires all six strings to match under HexUtil.objectEquals.
        boolean b = false;
        if (o != null) {
            final ClientInfo clientInfo2 = (ClientInfo)o;
            b = (HexUtil.objectEquals(this.appId, clientInfo2.appId) && HexUtil.objectEquals(this.privateIpv4, clientInfo2.privateIpv4) && HexUtil.objectEquals(this.privateIpv6, clientInfo2.privateIpv6) && HexUtil.objectEquals(this.publicIp, clientInfo2.publicIp) && HexUtil.objectEquals(this.imsi, clientInfo2.imsi) && HexUtil.objectEquals(this.phoneNumber, clientInfo2.phoneNumber));
        }
        return b;
    }
    
    @Override
    public final int hashCode() {
        // Each call throws and catches an exception, prints its stack trace and returns 0, so
        // every instance has the same hash code.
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
        // Unlike the numeric structs, no current-value fallback is passed, so each field takes
        // whatever readString returns for its tag.
        this.appId = jceInputStream2.readString(0, false);
        this.privateIpv4 = jceInputStream2.readString(1, false);
        this.privateIpv6 = jceInputStream2.readString(2, false);
        this.publicIp = jceInputStream2.readString(3, false);
        this.imsi = jceInputStream2.readString(4, false);
        this.phoneNumber = jceInputStream2.readString(5, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        // An empty string is still written; only a null field is omitted.
        if (this.appId != null) {
            jceOutputStream2.writeString(this.appId, 0);
        }
        if (this.privateIpv4 != null) {
            jceOutputStream2.writeString(this.privateIpv4, 1);
        }
        if (this.privateIpv6 != null) {
            jceOutputStream2.writeString(this.privateIpv6, 2);
        }
        if (this.publicIp != null) {
            jceOutputStream2.writeString(this.publicIp, 3);
        }
        if (this.imsi != null) {
            jceOutputStream2.writeString(this.imsi, 4);
        }
        if (this.phoneNumber != null) {
            jceOutputStream2.writeString(this.phoneNumber, 5);
        }
    }
}
