/*
 * JCE struct pairing an account string at tag 0 with an int account type at tag 1. Both tags are
 * required on read and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AccountInfo extends JceStruct {
    public String account = "";
    public int accounttype = 0;

    public AccountInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.account = jceInputStream.readString(0, true);
        this.accounttype = jceInputStream.read(this.accounttype, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // account has no null check here, unlike optional fields elsewhere, so it must be set
        // before writeTo runs.
        jceOutputStream.write(this.account, 0);
        jceOutputStream.write(this.accounttype, 1);
    }

    public AccountInfo(String account, int accounttype) {
        this.account = account;
        this.accounttype = accounttype;
    }
}
