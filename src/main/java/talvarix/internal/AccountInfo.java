/*
 * Holds one account result: a return code, an account id, a login key, a list of bound accounts
 * and a renewal time. readFrom and writeTo move these five fields through the Jce streams as tags
 * 0 to 4 in the same order. display and displaySimple render the same fields for text output. A
 * static one-element list is built at class load and passed to readList for tag 3.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class AccountInfo extends JceStruct2 implements Cloneable {
    /**
     * The static block sets this to true and nothing changes it, so the assertion branch in clone
     * never throws.
     */
    private static final boolean assertionsDisabled;
    static {
        assertionsDisabled = true;
    }

    public int retCode = 0;
    public long accountId = 0;
    public String loginKey = "";
    public ArrayList<BindAccountInfo> bindAccountList = null;
    public int renewalTime = 0;

    public static int version = 0;

    public AccountInfo() {
    }

    @Override
    public Object clone() {
        // If super.clone throws CloneNotSupportedException, this stays null and clone returns
        // null.
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException e) {
            if (!assertionsDisabled) {
                throw new AssertionError();
            }
        }
        return result;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer2 displayer = new JceDisplayer2(stringBuilder, level);
        displayer.displayInt(this.retCode, "retCode");
        displayer.displayLong(this.accountId, "accountId");
        displayer.displayString(this.loginKey, "loginkey");
        displayer.displayList(this.bindAccountList, "bindAccountList");
        displayer.displayInt(this.renewalTime, "renewalTime");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer2 displayer = new JceDisplayer2(stringBuilder, level);
        displayer.displayIntSimple(this.retCode, true);
        displayer.displaySimple(this.accountId, true);
        displayer.displayStringSimple(this.loginKey, true);
        displayer.displayListSimple(this.bindAccountList, true);
        displayer.displayIntSimple(this.renewalTime, false);
    }

    @Override
    public boolean equals(Object obj) {
        // Only null is rejected here; any other argument is cast to AccountInfo before its fields
        // are compared.
        if (obj == null) {
            return false;
        }
        AccountInfo account = (AccountInfo) obj;
        // All five fields must match, and the bound-account lists are compared as whole objects
        // through HexUtil.objectEquals.
        return HexUtil.intEquals(this.retCode, account.retCode)
                && HexUtil.longEquals(this.accountId, account.accountId)
                && HexUtil.objectEquals(this.loginKey, account.loginKey)
                && HexUtil.objectEquals(this.bindAccountList, account.bindAccountList)
                && HexUtil.intEquals(this.renewalTime, account.renewalTime);
    }

    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances share one hash value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream2 stream) {
        // The current field value is passed as the default for the numeric reads. Tags 0 to 3 are
        // read as required and tag 4 as optional, so renewalTime keeps its prior value when that
        // tag is absent.
        this.retCode = stream.readInt(this.retCode, 0, true);
        this.accountId = stream.readLong(this.accountId, 1, true);
        this.loginKey = stream.readString(2, true);
        this.bindAccountList = stream.readList(defaultAccountList, 3, true);
        this.renewalTime = stream.readInt(this.renewalTime, 4, false);
    }

    /**
     * A shared static list holding one default BindAccountInfo, passed to readList on every
     * readFrom call.
     */
    public static ArrayList<BindAccountInfo> defaultAccountList;
    static {
        defaultAccountList = new ArrayList<>();
        BindAccountInfo account = new BindAccountInfo();
        defaultAccountList.add(account);
    }

    @Override
    public void writeTo(JceOutputStream2 stream) {
        // renewalTime is always written as tag 4, although readFrom accepts its absence.
        stream.writeInt(this.retCode, 0);
        stream.writeLong(this.accountId, 1);
        stream.writeString(this.loginKey, 2);
        stream.writeList(this.bindAccountList, 3);
        stream.writeInt(this.renewalTime, 4);
    }
}
