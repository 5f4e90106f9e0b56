/*
 * Pairs a required MiniVideoUIData (tag 0) with an optional FanTuanData (tag 1) for one mini video
 * entry.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MiniVideoItem extends JceStruct {
    /**
     * These static instances serve only as type templates that tell the JCE reader which struct to
     * build for each tag. They are shared by all instances.
     */
    public static MiniVideoUIData cache_uiItemData = new MiniVideoUIData();
    public static FanTuanData cache_fanTuanData = new FanTuanData();
    public FanTuanData fanTuanData;
    public MiniVideoUIData uiItemData;

    public MiniVideoItem() {
        this.uiItemData = null;
        this.fanTuanData = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.uiItemData = (MiniVideoUIData) jceInputStream.read(cache_uiItemData, 0, true);
        this.fanTuanData = (FanTuanData) jceInputStream.read(cache_fanTuanData, 1, false);
    }

    /**
     * uiItemData is written without a null check, so it must be set before encoding; fanTuanData
     * is left out when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiItemData, 0);
        if (this.fanTuanData != null) {
            jceOutputStream.write(this.fanTuanData, 1);
        }
    }

    public MiniVideoItem(MiniVideoUIData uiItemData, FanTuanData fanTuanData) {
        this.uiItemData = null;
        this.fanTuanData = null;
        this.uiItemData = uiItemData;
        this.fanTuanData = fanTuanData;
    }
}
