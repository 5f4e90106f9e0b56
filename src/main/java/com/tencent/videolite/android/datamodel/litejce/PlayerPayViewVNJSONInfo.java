/*
 * Carries two optional strings at JCE tags 0 and 1, each omitted from the stream when null and
 * decoded as null when absent.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 播放器唤起VNjson结构体
 */
public final class PlayerPayViewVNJSONInfo extends com.qq.taf.jce.JceStruct  {

    public String vnPageRightTopButtonVNJson = "";
    public String vnPagePlayerViewVNJson = "";

    public PlayerPayViewVNJSONInfo() {
    }

    public PlayerPayViewVNJSONInfo(String vnPageRightTopButtonVNJson, String vnPagePlayerViewVNJson) {
        this.vnPageRightTopButtonVNJson = vnPageRightTopButtonVNJson;
        this.vnPagePlayerViewVNJson = vnPagePlayerViewVNJson;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Null checks keep a missing value from being written, and readFrom's false flag means a
        // peer may send either tag alone.
        if (this.vnPageRightTopButtonVNJson != null) {
            jceOutputStream.write(this.vnPageRightTopButtonVNJson, 0);
        }
        if (this.vnPagePlayerViewVNJson != null) {
            jceOutputStream.write(this.vnPagePlayerViewVNJson, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags must stay in step with writeTo, since swapping 0 and 1 on one side would exchange
        // the two strings.
        this.vnPageRightTopButtonVNJson = jceInputStream.readString(0, false);
        this.vnPagePlayerViewVNJson = jceInputStream.readString(1, false);
    }
}
