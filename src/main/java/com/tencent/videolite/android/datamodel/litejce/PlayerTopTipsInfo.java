/*
 * Carries topTips as a required string at JCE tag 0 and leftImageUrl as an optional one at tag 1.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 播放页顶部提示
 */
public final class PlayerTopTipsInfo extends com.qq.taf.jce.JceStruct  {
    public String topTips = "";
    public String leftImageUrl = "";

    public PlayerTopTipsInfo() {
    }

    public PlayerTopTipsInfo(String topTips, String leftImageUrl) {
        this.topTips = topTips;
        this.leftImageUrl = leftImageUrl;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because readFrom requires tag 0, so topTips must be set
        // before encoding.
        jceOutputStream.write(this.topTips, 0);
        if (this.leftImageUrl != null) {
            jceOutputStream.write(this.leftImageUrl, 1);
        }

    }

    public void readFrom(JceInputStream jceInputStream) {
        this.topTips = jceInputStream.readString(0, true);
        // Only tag 1 may be missing, and it then decodes as null.
        this.leftImageUrl = jceInputStream.readString(1, false);
    }
}
