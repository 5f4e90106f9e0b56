/*
 * Holds a bound account string and its integer type as a tagged struct. writeTo puts the type at
 * tag 0 and the account at tag 1, and readFrom reads them back from the same tags, so the two
 * methods must keep matching tag numbers. display and displaySimple render the same two fields for
 * logging, and equals compares both of them.
 */
package talvarix.internal;

public final class BindAccountInfo extends JceStruct2 implements Cloneable {
    private static final boolean $assertionsOff = true;
    public static int counter = 0;
    public String bindAccount = "";
    public int bindAccountType = 0;

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            if ($assertionsOff) {
                return null;
            }
            throw new AssertionError();
        }
    }

    @Override
    public final void display(StringBuilder sb, int i) {
        JceDisplayer2 displayBuilder = new JceDisplayer2(sb, i);
        // Fields are displayed in tag order, type first and account second, the same order writeTo
        // uses.
        displayBuilder.displayInt(this.bindAccountType, "bindAccountType");
        displayBuilder.displayString(this.bindAccount, "bindAccount");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer2 displayBuilder = new JceDisplayer2(sb, i);
        displayBuilder.displayIntSimple(this.bindAccountType, true);
        displayBuilder.displayStringSimple(this.bindAccount, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        BindAccountInfo bindAccountInfo = (BindAccountInfo) obj;
        return HexUtil.intEquals(this.bindAccountType, bindAccountInfo.bindAccountType) && HexUtil.objectEquals(this.bindAccount, bindAccountInfo.bindAccount);
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream2) {
        // Tags 0 and 1 here must stay in step with writeTo, or a round trip would swap or lose
        // fields.
        this.bindAccountType = jceInputStream2.readInt(this.bindAccountType, 0, true);
        this.bindAccount = jceInputStream2.readString(1, true);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream2) {
        jceOutputStream2.writeInt(this.bindAccountType, 0);
        jceOutputStream2.writeString(this.bindAccount, 1);
    }
}
