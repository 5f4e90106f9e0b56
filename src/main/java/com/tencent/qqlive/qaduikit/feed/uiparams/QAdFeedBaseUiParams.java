/*
 * Holds four integer settings that every UI parameter class in this package inherits: scene style,
 * view position, data type and UI size level. Each subclass adds its own layout fields on top of
 * these. All four start at 0 and the setters store any int without a range check.
 */
package com.tencent.qqlive.qaduikit.feed.uiparams;

public class QAdFeedBaseUiParams {
    /**
     * 广告使用场景样式
     */
    private int adFeedStyle;
    /**
     * 广告位置
     */
    private int adFeedViewPostion;
    /**
     * 广告数据类型
     */
    private int adFeedDataType;
    /**
     * 不同平台的UI尺寸等级
     */
    private int uiSizeType;

    public int getAdFeedDataType() {
        return adFeedDataType;
    }

    public int getAdFeedStyle() {
        return adFeedStyle;
    }

    public int getAdFeedViewPostion() {
        return adFeedViewPostion;
    }

    public int getUiSizeType() {
        return uiSizeType;
    }

    public void setAdFeedDataType(int adFeedDataType) {
        this.adFeedDataType = adFeedDataType;
    }

    public void setAdFeedStyle(int adFeedStyle) {
        this.adFeedStyle = adFeedStyle;
    }

    public void setAdFeedViewPostion(int adFeedViewPostion) {
        this.adFeedViewPostion = adFeedViewPostion;
    }

    public void setUiSizeType(int uiSizeType) {
        this.uiSizeType = uiSizeType;
    }
}
