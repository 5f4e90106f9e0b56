/*
 * Holds the jump-button display settings and the title configuration, and converts them to and
 * from the JCE tagged binary form. readFrom and writeTo use the same tags, 0 to 4, so a written
 * object reads back field for field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 跳转按钮和标题配置
 */
public final class AdActionBtnControlInfo extends JceStruct {
    
    private static final long serialVersionUID = 0L;
    /**
     * Shared prototype handed to the reader so it knows which struct type tag 2 holds.
     */
    public static AdInsideVideoTitle cache_titleInfo = new AdInsideVideoTitle();
    public boolean showActionBtn = false;      // 是否展示跳转按钮
    public int showActionBtnDelayTime = 0;     // 跳转按钮延迟展示时间
    @Nullable
    public AdInsideVideoTitle titleInfo = null;
    @Nullable
    public String actionBgColor = "";          // action背景色
    @Nullable
    public String actionBgColorPress = "";     // action按压色

    public AdActionBtnControlInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Each primitive read passes the current value as its fallback, so an absent tag leaves
        // the field unchanged, for example false and 0 on a fresh object.
        this.showActionBtn = stream.read(this.showActionBtn, 0, false);
        this.showActionBtnDelayTime = stream.read(this.showActionBtnDelayTime, 1, false);
        this.titleInfo = (AdInsideVideoTitle)stream.read(cache_titleInfo, 2, false);
        this.actionBgColor = stream.readString(3, false);
        this.actionBgColorPress = stream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.showActionBtn, 0);
        stream.write(this.showActionBtnDelayTime, 1);
        AdInsideVideoTitle adInsideVideoTitle = this.titleInfo;
        // Null fields are left out of the output, and the reader copes with this because tags 2 to
        // 4 are read as optional.
        if (adInsideVideoTitle != null) {
            stream.write(adInsideVideoTitle, 2);
        }
        String bgColor = this.actionBgColor;
        if (bgColor != null) {
            stream.write(bgColor, 3);
        }
        String bgColorPress = this.actionBgColorPress;
        if (bgColorPress != null) {
            stream.write(bgColorPress, 4);
        }
    }

    public AdActionBtnControlInfo(boolean showActionBtn, int showActionBtnDelayTime, AdInsideVideoTitle titleInfo, String actionBgColor, String actionBgColorPress) {
        this.showActionBtn = showActionBtn;
        this.showActionBtnDelayTime = showActionBtnDelayTime;
        this.titleInfo = titleInfo;
        this.actionBgColor = actionBgColor;
        this.actionBgColorPress = actionBgColorPress;
    }
}
