/*
 * Carries a sign-in card (title, sign-in button, background colour, icon URL, signed flag and two
 * report strings) as JCE tags 0 to 6. Every tag is optional on read. writeTo skips each null
 * reference but always writes the boolean.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASignInItem extends JceStruct {

    static ActionBtn cache_signInBtn = new ActionBtn();
    public String title = "";
    public ActionBtn signInBtn = null;
    public String backgroundColor = "";
    public String iconUrl = "";
    /**
     * Defaults to true, and readFrom passes this value as the fallback, so a message without tag 4
     * leaves the card marked as signed.
     */
    public boolean isSigned = true;
    public String reportKey = "";
    public String reportParams = "";

    public ONASignInItem() {
    }

    public ONASignInItem(String title, ActionBtn signInBtn, String backgroundColor, String iconUrl, boolean isSigned, String reportKey, String reportParams) {
        this.title = title;
        this.signInBtn = signInBtn;
        this.backgroundColor = backgroundColor;
        this.iconUrl = iconUrl;
        this.isSigned = isSigned;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream stream) {
        // The local text is reused for each string field. Each string is written only when
        // non-null, so a null field simply drops its tag.
        String text = this.title;
        if (text != null) {
            stream.write(text, 0);
        }
        ActionBtn signInBtn = this.signInBtn;
        if (signInBtn != null) {
            stream.write(signInBtn, 1);
        }
        text = this.backgroundColor;
        if (text != null) {
            stream.write(text, 2);
        }
        text = this.iconUrl;
        if (text != null) {
            stream.write(text, 3);
        }
        stream.write(this.isSigned, 4);
        text = this.reportKey;
        if (text != null) {
            stream.write(text, 5);
        }
        text = this.reportParams;
        if (text != null) {
            stream.write(text, 6);
        }
    }

    public void readFrom(JceInputStream stream) {
        // A missing string tag can turn the empty-string default into null.
        this.title = stream.readString(0, false);
        this.signInBtn = (ActionBtn) stream.read(cache_signInBtn, 1, false);
        this.backgroundColor = stream.readString(2, false);
        this.iconUrl = stream.readString(3, false);
        this.isSigned = stream.read(this.isSigned, 4, false);
        this.reportKey = stream.readString(5, false);
        this.reportParams = stream.readString(6, false);
    }
}
