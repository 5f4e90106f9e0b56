/*
 * Describes a star topic entry: an optional ActionBarInfo topic, an int type, a report key and
 * parameters, and a user image URL. Every tag from 0 to 4 is optional, so any subset may appear on
 * the wire. writeTo skips each null reference and always writes the int type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarTopicInfo extends JceStruct {
    /**
     * Shared template that tells the decoder to build an ActionBarInfo for tag 0.
     */
    public static ActionBarInfo cache_topic = new ActionBarInfo();
    public String reportKey = "";
    public String reportParams = "";
    public ActionBarInfo topic = null;
    public int type = 0;
    public String userImageUrl = "";

    public final void readFrom(JceInputStream jceInputStream) {
        this.topic = (ActionBarInfo) jceInputStream.read(cache_topic, 0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
        this.userImageUrl = jceInputStream.readString(4, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // topic starts as null, so a default-constructed instance writes no tag 0 at all.
        if (this.topic != null) {
            jceOutputStream.write(this.topic, 0);
        }
        jceOutputStream.write(this.type, 1);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
        if (this.userImageUrl != null) {
            jceOutputStream.write(this.userImageUrl, 4);
        }
    }

    public StarTopicInfo() {
    }

    public StarTopicInfo(ActionBarInfo topic, int type, String reportKey, String reportParams, String userImageUrl) {
        this.topic = topic;
        this.type = type;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.userImageUrl = userImageUrl;
    }
}
