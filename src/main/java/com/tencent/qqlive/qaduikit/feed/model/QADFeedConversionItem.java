/*
 * Holds a conversion block's enable flag, text, expand interval, colors and icon url without
 * change. Every field is final and is set once through the constructor.
 */
package com.tencent.qqlive.qaduikit.feed.model;

public class QADFeedConversionItem {

    /**
     * 是否开启横屏下app转化增强模块
     */
    private final boolean conversionEnable;
    /**
     * 展示文案内容
     */
    private final String conversionTxt;
    /**
     * 自动展开/收起的时间间隔
     */
    private final long conversionExpandTime;
    /**
     * 底部背景颜色
     */
    private final String conversionBgColor;
    /**
     * 底部文字颜色
      */
    private final String conversionTxtColor;

    /**
     * Set only by the constructor, like every other field here.
     */
    private final String conversionIconUrl;

    /**
     * Values are stored as given, with no null or range checks.
     */
    public QADFeedConversionItem(boolean conversionEnable, String conversionTxt, long conversionExpandTime,
            String conversionBgColor, String conversionTxtColor, String conversionIconUrl) {
        this.conversionEnable = conversionEnable;
        this.conversionTxt = conversionTxt;
        this.conversionExpandTime = conversionExpandTime;
        this.conversionBgColor = conversionBgColor;
        this.conversionTxtColor = conversionTxtColor;
        this.conversionIconUrl = conversionIconUrl;
    }

    public String getConversionBgColor() {
        return conversionBgColor;
    }

    /**
     * Returns the primitive flag boxed, so the result is never null.
     */
    public Boolean getConversionEnable() {
        return conversionEnable;
    }

    public long getConversionExpandTime() {
        return conversionExpandTime;
    }

    public String getConversionIconUrl() {
        return conversionIconUrl;
    }

    public String getConversionTxt() {
        return conversionTxt;
    }

    public String getConversionTxtColor() {
        return conversionTxtColor;
    }

    @Override
    public String toString() {
        return "QADFeedConversionItem{" +
                "conversionEnable=" + conversionEnable +
                ", conversionTxt='" + conversionTxt + '\'' +
                ", conversionExpandTime=" + conversionExpandTime +
                ", conversionBgColor='" + conversionBgColor + '\'' +
                ", conversionTxtColor='" + conversionTxtColor + '\'' +
                '}';
    }
}
