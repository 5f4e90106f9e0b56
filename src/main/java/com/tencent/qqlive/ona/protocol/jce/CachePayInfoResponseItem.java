/*
 * Carries per-video pay details under JCE tags 0 to 5: cid, vid, a boolean state, tip text, an
 * expiry held as a long, and an action string. Every tag is optional on read. writeTo emits the
 * boolean and long at tags 2 and 4 unconditionally, emits each string only when non-null, and
 * keeps the tags in ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CachePayInfoResponseItem extends JceStruct {
    public String cid = "";
    public String vid = "";
    public boolean payState = false;
    public String payTips = "";
    public long payExpiredTime = 0;
    public String actionUrl = "";

    public CachePayInfoResponseItem() {
    }

    /**
     * Arguments are stored as given. Passing null for any string makes writeTo omit that tag.
     */
    public CachePayInfoResponseItem(String cid, String vid, boolean payState, String payTips, long payExpiredTime, String actionUrl) {
        this.cid = cid;
        this.vid = vid;
        this.payState = payState;
        this.payTips = payTips;
        this.payExpiredTime = payExpiredTime;
        this.actionUrl = actionUrl;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, false);
        this.vid = jceInputStream.readString(1, false);
        // Passing the current boolean picks the boolean overload for tag 2, and writeTo emits the
        // same type at tag 2.
        this.payState = jceInputStream.read(this.payState, 2, false);
        this.payTips = jceInputStream.readString(3, false);
        this.payExpiredTime = jceInputStream.read(this.payExpiredTime, 4, false);
        this.actionUrl = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 0);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 1);
        }
        jceOutputStream.write(this.payState, 2);
        if (this.payTips != null) {
            jceOutputStream.write(this.payTips, 3);
        }
        jceOutputStream.write(this.payExpiredTime, 4);
        if (this.actionUrl != null) {
            jceOutputStream.write(this.actionUrl, 5);
        }
    }
}
