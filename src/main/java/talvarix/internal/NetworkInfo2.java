/*
 * Holds eight network and device identifier strings under tags 0 to 7: pip, ip, channel, imei,
 * imsi, idfa, id and idfv. It also has labelled and simple display output and a field-wise equals.
 * pip differs from the rest: it is read with true as the last argument, and writeString is called
 * for it without a null check. The other seven are read with false and skipped on write when null.
 * All fields start as empty strings.
 */
package talvarix.internal;

public final class NetworkInfo2 extends JceStruct2 implements Cloneable
{
    /**
     * Always true, so the clone catch block cannot throw.
     */
    private static final boolean $assertionsDisabled = true;
    public String channel;
    public String id;
    public String idfa;
    public String idfv;
    public String imei;
    public String imsi;
    public String ip;
    public String pip;
    
    public NetworkInfo2() {
        this.pip = "";
        this.ip = "";
        this.channel = "";
        this.imei = "";
        this.imsi = "";
        this.idfa = "";
        this.id = "";
        this.idfv = "";
    }
    
    @Override
    public final Object clone() {
        // A CloneNotSupportedException from super.clone is swallowed and the method returns null.
        Object clone = null;
        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            if (!NetworkInfo2.$assertionsDisabled) {
                throw new AssertionError();
            }
        }
        return clone;
    }
    
    @Override
    public final void display(final StringBuilder sb, final int n) {
        // Labels match the field names and follow tag order 0 to 7.
        final JceDisplayer2 jceDisplayer2 = new JceDisplayer2(sb, n);
        jceDisplayer2.displayString(this.pip, "pip");
        jceDisplayer2.displayString(this.ip, "ip");
        jceDisplayer2.displayString(this.channel, "channel");
        jceDisplayer2.displayString(this.imei, "imei");
        jceDisplayer2.displayString(this.imsi, "imsi");
        jceDisplayer2.displayString(this.idfa, "idfa");
        jceDisplayer2.displayString(this.id, "id");
        jceDisplayer2.displayString(this.idfv, "idfv");
    }
    
    @Override
    public final void displaySimple(final StringBuilder sb, final int n) {
        // Every field except idfv, the last, is passed true.
        final JceDisplayer2 jceDisplayer2 = new JceDisplayer2(sb, n);
        jceDisplayer2.displayStringSimple(this.pip, true);
        jceDisplayer2.displayStringSimple(this.ip, true);
        jceDisplayer2.displayStringSimple(this.channel, true);
        jceDisplayer2.displayStringSimple(this.imei, true);
        jceDisplayer2.displayStringSimple(this.imsi, true);
        jceDisplayer2.displayStringSimple(this.idfa, true);
        jceDisplayer2.displayStringSimple(this.id, true);
        jceDisplayer2.displayStringSimple(this.idfv, false);
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Returns false for null. Otherwise it casts to NetworkInfo2 and requires all eight
        // strings to match under HexUtil.objectEquals, stopping at the first mismatch.
        boolean b = false;
        if (o != null) {
            final NetworkInfo2 networkInfo2 = (NetworkInfo2)o;
            b = (HexUtil.objectEquals(this.pip, networkInfo2.pip) && HexUtil.objectEquals(this.ip, networkInfo2.ip) && HexUtil.objectEquals(this.channel, networkInfo2.channel) && HexUtil.objectEquals(this.imei, networkInfo2.imei) && HexUtil.objectEquals(this.imsi, networkInfo2.imsi) && HexUtil.objectEquals(this.idfa, networkInfo2.idfa) && HexUtil.objectEquals(this.id, networkInfo2.id) && HexUtil.objectEquals(this.idfv, networkInfo2.idfv));
        }
        return b;
    }
    
    @Override
    public final int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances share one hash code and
        // hash-based lookups rely on equals.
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
        // Only tag 0 is read with true; tags 1 to 7 use false, and no read passes a current value.
        this.pip = jceInputStream2.readString(0, true);
        this.ip = jceInputStream2.readString(1, false);
        this.channel = jceInputStream2.readString(2, false);
        this.imei = jceInputStream2.readString(3, false);
        this.imsi = jceInputStream2.readString(4, false);
        this.idfa = jceInputStream2.readString(5, false);
        this.id = jceInputStream2.readString(6, false);
        this.idfv = jceInputStream2.readString(7, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        // There is no null check here, unlike tags 1 to 7, so pip reaches writeString even when it
        // is null.
        jceOutputStream2.writeString(this.pip, 0);
        if (this.ip != null) {
            jceOutputStream2.writeString(this.ip, 1);
        }
        if (this.channel != null) {
            jceOutputStream2.writeString(this.channel, 2);
        }
        if (this.imei != null) {
            jceOutputStream2.writeString(this.imei, 3);
        }
        if (this.imsi != null) {
            jceOutputStream2.writeString(this.imsi, 4);
        }
        if (this.idfa != null) {
            jceOutputStream2.writeString(this.idfa, 5);
        }
        if (this.id != null) {
            jceOutputStream2.writeString(this.id, 6);
        }
        if (this.idfv != null) {
            jceOutputStream2.writeString(this.idfv, 7);
        }
    }
}
