/*
 * Describes an account binding with strAccountId, strAction, strBindType, iIsVip and strTips at
 * tags 0 to 4, every one optional on read. Strings are written only when non-null, while iIsVip is
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckBindInfo extends JceStruct {
    /**
     * An int rather than a boolean like isVip in CheckBindAccountResponse; readFrom passes its
     * current value as the fallback, so 0 stays when tag 3 is absent on a fresh instance.
     */
    public int iIsVip = 0;
    public String strAccountId = "";
    public String strAction = "";
    public String strBindType = "";
    public String strTips = "";

    public CheckBindInfo() {
    }

    public CheckBindInfo(String strAccountId, String strAction, String strBindType, int iIsVip, String strTips) {
        this.strAccountId = strAccountId;
        this.strAction = strAction;
        this.strBindType = strBindType;
        this.iIsVip = iIsVip;
        this.strTips = strTips;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The string reads take no fallback argument, so the "" defaults are not handed to
        // readString the way iIsVip's value is.
        this.strAccountId = jceInputStream.readString(0, false);
        this.strAction = jceInputStream.readString(1, false);
        this.strBindType = jceInputStream.readString(2, false);
        this.iIsVip = jceInputStream.read(this.iIsVip, 3, false);
        this.strTips = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.strAccountId != null) {
            jceOutputStream.write(this.strAccountId, 0);
        }
        if (this.strAction != null) {
            jceOutputStream.write(this.strAction, 1);
        }
        if (this.strBindType != null) {
            jceOutputStream.write(this.strBindType, 2);
        }
        jceOutputStream.write(this.iIsVip, 3);
        if (this.strTips != null) {
            jceOutputStream.write(this.strTips, 4);
        }
    }
}
