/*
 * Holds display data for a popularity figure. The numeric popularValue and mostPopularLottieUrl
 * are required on tags 0 and 1. popularValueColor and the left, top and size integers are optional
 * on tags 2–5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MostPopularInfo extends JceStruct {
    public String mostPopularLottieUrl;
    /**
     * This is a long rather than an int, so values above 2,147,483,647 survive encoding and
     * decoding.
     */
    public long popularValue;
    public String popularValueColor;
    public int popularValueLeft;
    public int popularValueSize;
    public int popularValueTop;

    public MostPopularInfo() {
        this.popularValue = 0;
        this.mostPopularLottieUrl = "";
        this.popularValueColor = "";
        this.popularValueLeft = 0;
        this.popularValueTop = 0;
        this.popularValueSize = 0;
    }

    /**
     * The integer reads fall back to each field's current value, so a fresh object decoded without
     * tags 3–5 keeps 0 for each. A missing color tag yields null instead of the empty default.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.popularValue = jceInputStream.read(this.popularValue, 0, true);
        this.mostPopularLottieUrl = jceInputStream.readString(1, true);
        this.popularValueColor = jceInputStream.readString(2, false);
        this.popularValueLeft = jceInputStream.read(this.popularValueLeft, 3, false);
        this.popularValueTop = jceInputStream.read(this.popularValueTop, 4, false);
        this.popularValueSize = jceInputStream.read(this.popularValueSize, 5, false);
    }

    /**
     * Only popularValueColor is null-checked. mostPopularLottieUrl must be non-null, and the three
     * integers are written even when they are 0.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.popularValue, 0);
        jceOutputStream.write(this.mostPopularLottieUrl, 1);
        if (this.popularValueColor != null) {
            jceOutputStream.write(this.popularValueColor, 2);
        }
        jceOutputStream.write(this.popularValueLeft, 3);
        jceOutputStream.write(this.popularValueTop, 4);
        jceOutputStream.write(this.popularValueSize, 5);
    }

    public MostPopularInfo(long popularValue, String mostPopularLottieUrl, String popularValueColor, int popularValueLeft, int popularValueTop, int popularValueSize) {
        this.popularValue = 0;
        this.mostPopularLottieUrl = "";
        this.popularValueColor = "";
        this.popularValueLeft = 0;
        this.popularValueTop = 0;
        this.popularValueSize = 0;
        this.popularValue = popularValue;
        this.mostPopularLottieUrl = mostPopularLottieUrl;
        this.popularValueColor = popularValueColor;
        this.popularValueLeft = popularValueLeft;
        this.popularValueTop = popularValueTop;
        this.popularValueSize = popularValueSize;
    }
}
