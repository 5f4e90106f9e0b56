/*
 * Serializes a single data key string as JCE tag 0.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取活动入参
 */
public final class HomeActivitiesRequest extends JceStruct {
    public String dataKey = "";

    public HomeActivitiesRequest() {
    }

    public HomeActivitiesRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    public void writeTo(JceOutputStream _os) {
        // Tag 0 is written unconditionally and read back as required, so a value must be present
        // on both sides.
        _os.write(dataKey, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.dataKey = _is.readString(0, true);
    }
}
