/*
 * Holds a card with a title, an image URL, an Action and a long last-update time, all required,
 * followed by two optional report strings, encoded as a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class YooFollowCard extends JceStruct {
    /**
     * Prototype Action, set in the static block, that the reader uses as the type template for tag
     * 2.
     */
    public static Action cache_action;
    public String title;
    public String imgUrl;
    public Action action;
    public long lastUpdateTime;
    public String reportKey;
    public String reportParams;

    public YooFollowCard() {
        this.title = "";
        this.imgUrl = "";
        this.action = null;
        this.lastUpdateTime = 0L;
        this.reportKey = "";
        this.reportParams = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 3 are required, so a stream lacking any of them fails to decode. Only
        // reportKey and reportParams may be absent, and they then read as null.
        this.title = jceInputStream.readString(0, true);
        this.imgUrl = jceInputStream.readString(1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, true);
        this.lastUpdateTime = jceInputStream.read(this.lastUpdateTime, 3, true);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // The four required fields are written without null checks, so title, imgUrl and action
        // must be non-null before encoding.
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.imgUrl, 1);
        jceOutputStream.write(this.action, 2);
        jceOutputStream.write(this.lastUpdateTime, 3);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
    }

    public YooFollowCard(String title, String imgUrl, Action action, long lastUpdateTime, String reportKey,
            String reportParams) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.action = action;
        this.lastUpdateTime = lastUpdateTime;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
    static {
        cache_action = new Action();
    }

}
