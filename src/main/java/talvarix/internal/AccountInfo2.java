package talvarix.internal;

import java.util.ArrayList;

/**
 * Account record serialised by tag: tags 0 to 3 are required on read, and tag 4 is optional.
 */
public final class AccountInfo2 extends JceStruct2 implements Cloneable {
    /**
     * Always true, so a failed clone returns null instead of throwing.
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

    public AccountInfo2() {
    }

    @Override
    public Object clone() {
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
        displayer.h(this.retCode, "retCode");
        displayer.j(this.accountId, "accountId");
        displayer.n(this.loginKey, "loginkey");
        displayer.p(this.bindAccountList, "bindAccountList");
        displayer.h(this.renewalTime, "renewalTime");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer2 displayer = new JceDisplayer2(stringBuilder, level);
        displayer.i(this.retCode, true);
        displayer.k(this.accountId, true);
        displayer.o(this.loginKey, true);
        displayer.q(this.bindAccountList, true);
        displayer.i(this.renewalTime, false);
    }

    /**
     * Compares all five fields. Since hashCode is constant, equal objects always hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        AccountInfo2 account = (AccountInfo2) obj;
        return HexUtil.intEquals(this.retCode, account.retCode)
                && HexUtil.longEquals(this.accountId, account.accountId)
                && HexUtil.objectEquals(this.loginKey, account.loginKey)
                && HexUtil.objectEquals(this.bindAccountList, account.bindAccountList)
                && HexUtil.intEquals(this.renewalTime, account.renewalTime);
    }

    /**
     * Returns 0 on every call after printing a stack trace, so every instance shares one hash
     * value.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * When tag 4 is absent, renewalTime keeps its current value.
     */
    @Override
    public void readFrom(JceInputStream2 stream) {
        this.retCode = stream.d(this.retCode, 0, true);
        this.accountId = stream.g(this.accountId, 1, true);
        this.loginKey = stream.t(2, true);
        // The one-element default list tells the reader the element type to decode.
        this.bindAccountList = (ArrayList<BindAccountInfo>) stream.h(defaultAccountList, 3, true);
        this.renewalTime = stream.d(this.renewalTime, 4, false);
    }

    public static ArrayList<BindAccountInfo> defaultAccountList;
    static {
        defaultAccountList = new ArrayList<>();
        BindAccountInfo account = new BindAccountInfo();
        defaultAccountList.add(account);
    }

    /**
     * Writes all five tags, including the optional renewalTime.
     */
    @Override
    public void writeTo(JceOutputStream2 stream) {
        stream.f(this.retCode, 0);
        stream.g(this.accountId, 1);
        stream.i(this.loginKey, 2);
        stream.j(this.bindAccountList, 3);
        stream.f(this.renewalTime, 4);
    }
}
