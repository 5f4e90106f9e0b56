/*
 * Response with an error code, a boolean flag and three text strings, stored as JCE tags 0 to 4.
 * Only the error code is required on read. The flag is always written but optional on read. The
 * strings are skipped when null and read as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckBindAccountResponse extends JceStruct {

    public int errCode = 0;
    /**
     * Defaults to true, unlike the zero and empty defaults of the other fields. readFrom passes
     * the current value as the fallback, so a fresh instance decoding a message without tag 1
     * keeps true.
     */
    public boolean isVip = true;
    public String text = "";
    public String tabTips = "";
    public String playerTips = "";

    public CheckBindAccountResponse() {

    }

    public CheckBindAccountResponse(int errCode, boolean isVip, String text, String tabTips, String playerTips) {
        this.errCode = errCode;
        this.isVip = isVip;
        this.text = text;
        this.tabTips = tabTips;
        this.playerTips = playerTips;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        jceOutputStream.write(isVip, 1);
        if (null != text) {
            jceOutputStream.write(text, 2);
        }

        if (null != tabTips) {
            jceOutputStream.write(tabTips, 3);
        }

        if (null != playerTips) {
            jceOutputStream.write(playerTips, 4);
        }

    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        isVip = jceInputStream.read(isVip, 1, false);
        text = jceInputStream.readString(2, false);
        tabTips = jceInputStream.readString(3, false);
        playerTips = jceInputStream.readString(4, false);
    }
}
