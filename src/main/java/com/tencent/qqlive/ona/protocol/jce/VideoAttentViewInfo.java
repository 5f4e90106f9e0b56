/*
 * Holds an image reference, three title strings, an int showAttentProgress and a long showTime,
 * and converts them to and from JCE tags 0 to 5. No field is required on reading. A missing
 * numeric tag keeps the field's current value, while each string is set to whatever readString
 * returns.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoAttentViewInfo extends JceStruct {
    public String imgUrl;
    public String firstTitle;
    public String secondTitle;
    public String thirdTitle;
    public int showAttentProgress;
    public long showTime;

    public VideoAttentViewInfo() {
        this.imgUrl = "";
        this.firstTitle = "";
        this.secondTitle = "";
        this.thirdTitle = "";
        this.showAttentProgress = 0;
        this.showTime = 0L;
    }

    /**
     * Fields are read in ascending tag order. The int and the long reuse their own values as
     * defaults; the strings get no default.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.imgUrl = jceInputStream.readString(0, false);
        this.firstTitle = jceInputStream.readString(1, false);
        this.secondTitle = jceInputStream.readString(2, false);
        this.thirdTitle = jceInputStream.readString(3, false);
        this.showAttentProgress = jceInputStream.read(this.showAttentProgress, 4, false);
        this.showTime = jceInputStream.read(this.showTime, 5, false);
    }

    /**
     * Each string is written only when non-null, so tags 0 to 3 may each be missing from the
     * output. Tags 4 and 5 are always written, zero included.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.imgUrl != null) {
            jceOutputStream.write(this.imgUrl, 0);
        }

        if (this.firstTitle != null) {
            jceOutputStream.write(this.firstTitle, 1);
        }

        if (this.secondTitle != null) {
            jceOutputStream.write(this.secondTitle, 2);
        }

        if (this.thirdTitle != null) {
            jceOutputStream.write(this.thirdTitle, 3);
        }

        jceOutputStream.write(this.showAttentProgress, 4);
        jceOutputStream.write(this.showTime, 5);
    }

    /**
     * Arguments are stored as given after the defaults, so null strings here become omitted tags
     * on write.
     */
    public VideoAttentViewInfo(String imgUrl, String firstTitle, String secondTitle, String thirdTitle, int showAttentProgress, long showTime) {
        this.imgUrl = "";
        this.firstTitle = "";
        this.secondTitle = "";
        this.thirdTitle = "";
        this.showAttentProgress = 0;
        this.showTime = 0L;
        this.imgUrl = imgUrl;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
        this.showAttentProgress = showAttentProgress;
        this.showTime = showTime;
    }
}
