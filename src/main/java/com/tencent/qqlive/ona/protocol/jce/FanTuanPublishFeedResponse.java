/*
 * Holds the result of publishing a feed. errCode and feedId at tags 0 and 1 are required, while
 * fanTuanId, pubTime and an Action at tags 2 to 4 are optional. readFrom uses the static
 * cache_action as the template for tag 4, and writeTo mirrors the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanPublishFeedResponse extends JceStruct {
    public static Action cache_action;
    public int errCode = 0;
    public String feedId = "";
    public String fanTuanId = "";
    public long pubTime = 0;
    public Action action = null;

    static {
        cache_action = new Action();
    }

    public FanTuanPublishFeedResponse() {
    }

    public FanTuanPublishFeedResponse(int errCode, String feedId, String fanTuanId, long pubTime, Action action) {
        this.errCode = errCode;
        this.feedId = feedId;
        this.fanTuanId = fanTuanId;
        this.pubTime = pubTime;
        this.action = action;
    }


    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.feedId = jceInputStream.readString(1, true);
        this.fanTuanId = jceInputStream.readString(2, false);
        // pubTime keeps its current value, 0 on a fresh instance, when tag 3 is missing.
        this.pubTime = jceInputStream.read(this.pubTime, 3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
    }


    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // feedId has no null check because tag 1 is required on read; a default-constructed
        // instance holds an empty string here.
        jceOutputStream.write(this.feedId, 1);
        String fanTuanIdValue = this.fanTuanId;
        if (fanTuanIdValue != null) {
            jceOutputStream.write(fanTuanIdValue, 2);
        }
        // pubTime is a primitive long and is always written, while fanTuanId and action are left
        // out when null.
        jceOutputStream.write(this.pubTime, 3);
        Action actionValue = this.action;
        if (actionValue != null) {
            jceOutputStream.write(actionValue, 4);
        }
    }
}
