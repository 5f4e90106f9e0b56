/*
 * Holds a required errCode at tag 0, followed by optional isVip, text, tabTips and playerTips at
 * tags 1 to 4. The two primitives are always written, while each string is skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckBindAccountResponse extends JceStruct {
    public int errCode = 0;
    /**
     * Defaults to true, unlike the other fields' zero or empty defaults; because readFrom passes
     * the current value as the fallback, a fresh instance decoding a stream without tag 1 keeps
     * true.
     */
    public boolean isVip = true;
    public String playerTips = "";
    public String tabTips = "";
    public String text = "";

    public CheckBindAccountResponse() {
    }

    /**
     * Parameters follow tag order, so text is tag 2, tabTips 3 and playerTips 4, which is not the
     * field declaration order.
     */
    public CheckBindAccountResponse(int errCode, boolean isVip, String text, String tabTips, String playerTips) {
        this.errCode = errCode;
        this.isVip = isVip;
        this.text = text;
        this.tabTips = tabTips;
        this.playerTips = playerTips;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.isVip = jceInputStream.read(this.isVip, 1, false);
        this.text = jceInputStream.readString(2, false);
        this.tabTips = jceInputStream.readString(3, false);
        this.playerTips = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.isVip, 1);
        if (this.text != null) {
            jceOutputStream.write(this.text, 2);
        }
        if (this.tabTips != null) {
            jceOutputStream.write(this.tabTips, 3);
        }
        if (this.playerTips != null) {
            jceOutputStream.write(this.playerTips, 4);
        }
    }
}
