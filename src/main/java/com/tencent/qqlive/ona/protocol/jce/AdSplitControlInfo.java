/*
 * Holds the split-screen settings for a client-drawn splash ad and maps them to JCE tags 0 to 2.
 * All three fields are primitives, so writeTo always emits every tag, while readFrom treats each
 * tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 客户端自绘开屏广告的分屏信息
 */
public final class AdSplitControlInfo extends JceStruct {

    private static final long serialVersionUID = 0;

    public static int cache_adSplitType;

    /**
     * 开屏广告是否属于分屏广告
     */
    public boolean splitModeEnable = false;
    /**
     * 分屏广告类型
     */
    public int adSplitType = 0;
    /**
     * 视频窗口在分屏KV模式下和屏幕高度的比例
     */
    public float scaleRatio = 0;

    public AdSplitControlInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // When a tag is missing, read returns the value passed in, so the field keeps what it
        // already held. On a fresh instance that means false, 0 and 0.0.
        splitModeEnable = jceInputStream.read(splitModeEnable, 0, false);
        adSplitType = jceInputStream.read(adSplitType, 1, false);
        scaleRatio = jceInputStream.read(scaleRatio, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(splitModeEnable, 0);
        jceOutputStream.write(adSplitType, 1);
        jceOutputStream.write(scaleRatio, 2);
    }

    public AdSplitControlInfo(boolean splitModeEnable, int adSplitType, float scaleRatio) {
        this.splitModeEnable = splitModeEnable;
        this.adSplitType = adSplitType;
        this.scaleRatio = scaleRatio;
    }
}
