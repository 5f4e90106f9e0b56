/*
 * Holds two int codes, a boolean and four strings, mapped to tags 0 to 6 of a Jce stream, all
 * optional on read. It also provides shallow cloning, equality across all seven fields, and two
 * text renderings through JceDisplayer2: a labeled one and a compact one.
 */
package talvarix.internal;

public final class NumberInfo extends JceStruct2 implements Cloneable {
    /**
     * Always true, so clone returns null instead of throwing AssertionError when super.clone
     * refuses.
     */
    private static final boolean assertionsOff;
    static {
        assertionsOff = true;
    }

    public int numberRet;
    public int judgeRet;
    public boolean wangCard;
    public String publicIp;
    public String productCode;
    public String phoneNumber;
    public String httpInfo;

    public NumberInfo() {
        this.numberRet = 0;
        this.judgeRet = 0;
        this.wangCard = false;
        this.publicIp = "";
        this.productCode = "";
        this.phoneNumber = "";
        this.httpInfo = "";
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            if (assertionsOff) {
                return null;
            }
            throw new AssertionError();
        }
    }

    @Override
    public final void display(StringBuilder sb, int i) {
        JceDisplayer2 jceDisplayer2 = new JceDisplayer2(sb, i);
        jceDisplayer2.displayInt(this.numberRet, "getNumberRet");
        jceDisplayer2.displayInt(this.judgeRet, "judgeRet");
        jceDisplayer2.displayBoolean(this.wangCard, "isWangCard");
        jceDisplayer2.displayString(this.publicIp, "publicIp");
        jceDisplayer2.displayString(this.productCode, "productCode");
        jceDisplayer2.displayString(this.phoneNumber, "phoneNumber");
        jceDisplayer2.displayString(this.httpInfo, "httpInfo");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer2 jceDisplayer2 = new JceDisplayer2(sb, i);
        // Fields are rendered in tag order. Only the last call passes false, while every earlier
        // field passes true.
        jceDisplayer2.displayIntSimple(this.numberRet, true);
        jceDisplayer2.displayIntSimple(this.judgeRet, true);
        jceDisplayer2.displayBooleanSimple(this.wangCard, true);
        jceDisplayer2.displayStringSimple(this.publicIp, true);
        jceDisplayer2.displayStringSimple(this.productCode, true);
        jceDisplayer2.displayStringSimple(this.phoneNumber, true);
        jceDisplayer2.displayStringSimple(this.httpInfo, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NumberInfo)) {
            return false;
        }
        NumberInfo numberInfo = (NumberInfo) obj;
        // Each field is compared through a HexUtil helper, with the four strings going through
        // objectEquals.
        return HexUtil.intEquals(this.numberRet, numberInfo.numberRet)
                && HexUtil.intEquals(this.judgeRet, numberInfo.judgeRet) && HexUtil.booleanEquals(this.wangCard, numberInfo.wangCard)
                && HexUtil.objectEquals(this.publicIp, numberInfo.publicIp)
                && HexUtil.objectEquals(this.productCode, numberInfo.productCode)
                && HexUtil.objectEquals(this.phoneNumber, numberInfo.phoneNumber)
                && HexUtil.objectEquals(this.httpInfo, numberInfo.httpInfo);
    }

    @Override
    public final int hashCode() {
        try {
            // Throws and immediately catches, so every call prints a stack trace and returns 0.
            // Every instance therefore shares one hash value, which stays consistent with equals.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream2) {
        this.numberRet = jceInputStream2.readInt(this.numberRet, 0, false);
        this.judgeRet = jceInputStream2.readInt(this.judgeRet, 1, false);
        this.wangCard = jceInputStream2.readBoolean(2, false);
        this.publicIp = jceInputStream2.readString(3, false);
        this.productCode = jceInputStream2.readString(4, false);
        this.phoneNumber = jceInputStream2.readString(5, false);
        this.httpInfo = jceInputStream2.readString(6, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream2) {
        // The two ints and the boolean are written unconditionally, even when zero or false. Null
        // strings are left out.
        jceOutputStream2.writeInt(this.numberRet, 0);
        jceOutputStream2.writeInt(this.judgeRet, 1);
        jceOutputStream2.writeBoolean(this.wangCard, 2);
        if (this.publicIp != null) {
            jceOutputStream2.writeString(this.publicIp, 3);
        }
        if (this.productCode != null) {
            jceOutputStream2.writeString(this.productCode, 4);
        }
        if (this.phoneNumber != null) {
            jceOutputStream2.writeString(this.phoneNumber, 5);
        }
        if (this.httpInfo != null) {
            jceOutputStream2.writeString(this.httpInfo, 6);
        }
    }
}
