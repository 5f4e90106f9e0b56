/*
 * Pairs an image URL and a text with an action and two reporting strings, stored as JCE tags 0 to
 * 4. Every field is optional in both directions: readFrom accepts a message missing any tag, and
 * writeTo writes only non-null fields, so an instance whose fields are all null encodes to no
 * fields at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HowToInfo extends JceStruct {
    public static Action cache_action;
    public String imgUrl = "";
    public String text = "";
    public Action action = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        // Type template used to decode tag 2; it is created at class load and shared by all
        // instances.
        cache_action = new Action();
    }

    public HowToInfo() {
    }

    public HowToInfo(String imgUrl, String text, Action action, String reportKey, String reportParams) {
        this.imgUrl = imgUrl;
        this.text = text;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.imgUrl = jceInputStream.readString(0, false);
        this.text = jceInputStream.readString(1, false);
        // When tag 2 is absent, action becomes null even if the strings around it were filled, so
        // code holding a decoded instance should not assume an action is present.
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        String imgUrl = this.imgUrl;
        if (imgUrl != null) {
            jceOutputStream.write(imgUrl, 0);
        }
        String text = this.text;
        if (text != null) {
            jceOutputStream.write(text, 1);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 2);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 3);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 4);
        }
    }
}
