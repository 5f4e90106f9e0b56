/*
 * Holds a sign-in tips reply and converts it to and from the JCE tagged binary format. readFrom
 * fills the fields by tag numbers 0 to 7, and writeTo emits them under the same tags, so the two
 * methods must change together. Only errCode at tag 0 is required on read. The other fields fall
 * back when their tag is absent. The static cache_action instance is handed to the stream as the
 * type template for decoding the nested Action at tag 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetSignInTipsInfoResponse extends JceStruct {
    /**
     * Shared across all instances. readFrom passes it to the stream to describe the Action type at
     * tag 5, and the action field takes the value that call returns.
     */
    public static Action cache_action;
    public Action action;
    public String buttonText;
    public String content;
    public int errCode;
    public int closeTipTime;
    public int wxTipDelayTime;
    public int tipType;
    public String title;

    static {
        cache_action = new Action();
    }

    public GetSignInTipsInfoResponse() {
        this.errCode = 0;
        this.tipType = 0;
        this.title = "";
        this.content = "";
        this.buttonText = "";
        this.action = null;
        this.wxTipDelayTime = 0;
        this.closeTipTime = 0;
    }

    /**
     * The default assignments are overwritten straight away, so each argument, null included, is
     * stored as given.
     */
    public GetSignInTipsInfoResponse(int errCode, int tipType, String title, String content, String buttonText, Action action, int wxTipDelayTime, int closeTipTime) {
        this.errCode = 0;
        this.tipType = 0;
        this.title = "";
        this.content = "";
        this.buttonText = "";
        this.action = null;
        this.wxTipDelayTime = 0;
        this.closeTipTime = 0;
        this.errCode = errCode;
        this.tipType = tipType;
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
        this.action = action;
        this.wxTipDelayTime = wxTipDelayTime;
        this.closeTipTime = closeTipTime;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required. The other int reads pass the field's current value, which
        // they keep when their tag is absent, for example 0 after the no-arg constructor.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.tipType = jceInputStream.read(this.tipType, 1, false);
        this.title = jceInputStream.readString(2, false);
        this.content = jceInputStream.readString(3, false);
        this.buttonText = jceInputStream.readString(4, false);
        this.action = (Action)jceInputStream.read(cache_action, 5, false);
        this.wxTipDelayTime = jceInputStream.read(this.wxTipDelayTime, 6, false);
        this.closeTipTime = jceInputStream.read(this.closeTipTime, 7, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.tipType, 1);
        // Null strings and a null action are left out of the output instead of being written, so a
        // reader sees those tags as absent.
        String value = this.title;
        if (value != null) {
            jceOutputStream.write(value, 2);
        }
        value = this.content;
        if (value != null) {
            jceOutputStream.write(value, 3);
        }
        value = this.buttonText;
        if (value != null) {
            jceOutputStream.write(value, 4);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 5);
        }
        jceOutputStream.write(this.wxTipDelayTime, 6);
        jceOutputStream.write(this.closeTipTime, 7);
    }
}
