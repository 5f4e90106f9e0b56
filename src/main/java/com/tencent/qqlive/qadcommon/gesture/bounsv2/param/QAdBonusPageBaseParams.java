/*
 * Holds what a bonus page needs: an easter-egg info and an order item of generic types, the video
 * URL and whether to act when the video ends. Abstract hooks let each subclass derive button
 * colours, text and visibility, mute, volume ratio, vid and the page class name from its own info
 * type. The class implements Serializable, so any concrete info and order types must also be
 * serializable for the whole object to serialize.
 */
package com.tencent.qqlive.qadcommon.gesture.bounsv2.param;

import java.io.Serializable;

/**
 * AdEasterEggInfo and AdOrderItem here are type variables, not the protocol classes; each subclass
 * binds them to its own concrete types.
 */
public abstract class QAdBonusPageBaseParams<AdEasterEggInfo, AdOrderItem> implements Serializable {
    // 默认的背景色
    public static final String DEFAULT_ACTION_BUTTON_BACKGROUND_COLOR = "#FF6022";
    // 默认的字体颜色
    public static final String DEFAULT_ACTION_BUTTON_TEXT_COLOR = "#FFFFFF";
    // 默认按钮文案
    public static final String DEFAULT_ACTION_BUTTON_TEXT = "点击了解详情";

    public AdEasterEggInfo mEasterEggInfo;
    public AdOrderItem mOrderItem;

    public boolean isDoActionWhenVideoEnd;

    // 视频的原始url
    public String mVideoUrl;

    /**
     * The shown subclasses read these from mEasterEggInfo and fall back to the DEFAULT_ constants
     * when a value is absent or empty.
     */
    public abstract String getActionButtonBackgroundColor();
    public abstract String getActionButtonTextColor();
    public abstract String getActionButtonText();
    public abstract boolean isShowActionButton();
    public abstract boolean isMutePlay();
    public abstract float getVolumeRatio();// 音量百分比。1.0 - 100%
    public abstract String getVid();
    public abstract String getBonusPageClassName();// 彩蛋页类名

    public AdEasterEggInfo getEasterEggInfo() {
        return mEasterEggInfo;
    }

    public AdOrderItem getOrderItem() {
        return mOrderItem;
    }

    public boolean isDoActionWhenVideoEnd() {
        return isDoActionWhenVideoEnd;
    }

    public void setDoActionWhenVideoEnd(boolean doActionWhenVideoEnd) {
        isDoActionWhenVideoEnd = doActionWhenVideoEnd;
    }

    /**
     * Subclasses may override this to cache parts of the info, so set it through this method
     * rather than the field.
     */
    public void setEasterEggInfo(AdEasterEggInfo easterEggInfo) {
        mEasterEggInfo = easterEggInfo;
    }

    public void setOrderItem(AdOrderItem orderItem) {
        mOrderItem = orderItem;
    }
    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }
}
