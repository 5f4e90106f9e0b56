/*
 * Serializes a channel id string and an integer option as JCE tags 0 and 1.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 拉取频道活动列表的请求参数
 */
public final class IndexSearchActivitiesRequest extends JceStruct {
    /**
     * 必填，请求活动列表的频道id，比如 '11111'
     */
    public String channelId = "";
    /**
     * Written at tag 1 every time. On read, a missing tag keeps the current value, which is 0 for
     * a new instance.
     */
    public int option = 0;

    public IndexSearchActivitiesRequest() {
    }

    public IndexSearchActivitiesRequest(String channelId, int option) {
        this.channelId = channelId;
        this.option = option;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(channelId, 0);
        _os.write(option, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The channel id is required on read, which matches the unconditional write of tag 0.
        this.channelId = _is.readString(0, true);
        this.option = _is.read(this.option, 1, false);
    }
}
