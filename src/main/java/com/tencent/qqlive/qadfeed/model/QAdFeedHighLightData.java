/*
 * Plain mutable bean holding an action button's highlight colours, delay values and a
 * colour-mapping flag. QAdFeedDataHolder's factory fills it with the detail or channel variant.
 */
package com.tencent.qqlive.qadfeed.model;

public class QAdFeedHighLightData {
    private String mColorBgHighLight;
    private String mColorHighLight;
    private int mHighLightDelayTime;
    private String mBgColor;
    private String mTextColor;
    /**
     * Set true only in the channel path, and only together with the server background highlight
     * colour.
     */
    private boolean isMappingColor;
    /**
     * Public, so it can also be read or written directly, not only through its accessors; it stays
     * 0 unless set.
     */
    public int mViewHighLightDelayTime;

    public String getColorBgHighLight() {
        return mColorBgHighLight;
    }

    public void setColorBgHighLight(String mColorBgHighLight) {
        this.mColorBgHighLight = mColorBgHighLight;
    }

    public String getColorHighLight() {
        return mColorHighLight;
    }

    public void setColorHighLight(String mColorHighLight) {
        this.mColorHighLight = mColorHighLight;
    }

    public int getHighLightDelayTime() {
        return mHighLightDelayTime;
    }

    public void setHighLightDelayTime(int mHighLightDelayTime) {
        this.mHighLightDelayTime = mHighLightDelayTime;
    }

    public String getBgColor() {
        return mBgColor;
    }

    public void setBgColor(String mBgColor) {
        this.mBgColor = mBgColor;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public void setTextColor(String mTextColor) {
        this.mTextColor = mTextColor;
    }

    public boolean isMappingColor() {
        return isMappingColor;
    }

    public void setMappingColor(boolean mappingColor) {
        isMappingColor = mappingColor;
    }

    public int getViewHighLightDelayTime() {
        return mViewHighLightDelayTime;
    }

    public void setViewHighLightDelayTime(int mViewHighLightDelayTime) {
        this.mViewHighLightDelayTime = mViewHighLightDelayTime;
    }
}
