package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Holds a top tip text and a left image URL as JCE tags 0 and 1, with only the text required on
 * read.
 */
public final class PlayerTopTipsInfo extends JceStruct {
    public String topTips = "";    // 0
    public String leftImageUrl = "";    // 1

    public PlayerTopTipsInfo() {
    }

    public PlayerTopTipsInfo(String topTips, String leftImageUrl) {
        this.topTips = topTips;

        this.leftImageUrl = leftImageUrl;
    }

    /**
     * Decoding fails with the stream's error when tag 0 is missing.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.topTips = jceInputStream.readString(0, true);

        this.leftImageUrl = jceInputStream.readString(1, false);
    }

    /**
     * topTips is always written, and leftImageUrl only when non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.topTips, 0);
        if (null != this.leftImageUrl) {
            jceOutputStream.write(this.leftImageUrl, 1);
        }
    }
}
