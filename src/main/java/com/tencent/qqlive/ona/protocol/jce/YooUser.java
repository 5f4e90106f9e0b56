/*
 * Encodes a user entry with a required title, image URL and Action (tags 0 to 2) and optional
 * reportKey and reportParams. YooGameCard embeds it as its picker.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class YooUser extends JceStruct {
    /**
     * Type template for decoding tag 2. It is initialized with the declaration, so it exists
     * before any readFrom call.
     */
    public static Action cache_action = new Action();
    public String title;
    public String imgUrl;
    public Action action;
    public String reportKey;
    public String reportParams;
    public YooUser() {
        this.title = "";
        this.imgUrl = "";
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.imgUrl = jceInputStream.readString(1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, true);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // title, imgUrl and action are written with no null check because they are required, so
        // all three must be set before writeTo. The report strings are skipped when null.
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.imgUrl, 1);
        jceOutputStream.write(this.action, 2);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }

    public YooUser(String title, String imgUrl, Action action, String reportKey, String reportParams) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

}
