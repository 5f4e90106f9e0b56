/*
 * Carries the guide text styling and slide-gesture limits for a slide interaction, prepared ahead
 * of use through plain getter and setter pairs. Until a setter runs, each field holds its Java
 * default, so numbers read as 0, the flag as false and mGuideText as null. Every setter stores its
 * argument unchanged except setSlideDirection, which takes the protocol interaction type and keeps
 * only the int that QAdFeedInteractionConvert maps it to.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import com.tencent.qqlive.protocol.pb.AdSlideLightInteractionType;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedInteractionConvert;

/**
 * 滑动交互使用的一些信息，提前封装起来使用
 */
public class QAdFeedSlideInteractiveItem {

    /**
     * 手势是否显示
     */
    private boolean mGestureVisible;

    /**
     * 交互引导文案
     */
    private String mGuideText;

    /**
     * 引导文案字体大小
     */
    private float mGuideTextSize;

    /**
     * 引导文案颜色
     */
    private int mGuideTextColor;

    /**
     * 引导持有时的文案大小
     */
    private float mHolderGuideTextSize;

    /**
     * 引导持有时的文案颜色
     */
    private int mHolderGuideTextColor;
    /**
     * 引导持有时的文案背景颜色
     */
    private int mHolderGuideBackgroundColor;

    /**
     * 引导播放次数
     */
    private int mGuideRepeatCount;

    /**
     * 滑动方向
     */
    private int mSlideDirection;

    /**
     * 滑动方位角
     */
    private int mSlideValidAngle;

    /**
     * 上划允许的高度范围
     */
    private int mSlideValidHeightDp;

    /**
     * 滑动区域
     */
    private int mSlideArea;

    /**
     * A count of 0 is what callers see if setGuideRepeatCount was never called.
     */
    public int getGuideRepeatCount() {
        return mGuideRepeatCount;
    }

    /**
     * Null until setGuideText is called; callers must check before display.
     */
    public String getGuideText() {
        return mGuideText;
    }

    /**
     * Colors are plain ints with no validation; an unset color reads as 0.
     */
    public int getGuideTextColor() {
        return mGuideTextColor;
    }

    public float getGuideTextSize() {
        return mGuideTextSize;
    }

    public int getHolderGuideBackgroundColor() {
        return mHolderGuideBackgroundColor;
    }

    public int getHolderGuideTextColor() {
        return mHolderGuideTextColor;
    }

    public float getHolderGuideTextSize() {
        return mHolderGuideTextSize;
    }

    public int getSlideArea() {
        return mSlideArea;
    }

    /**
     * Returns the converted int code, not the protocol type that was passed to setSlideDirection.
     */
    public int getSlideDirection() {
        return mSlideDirection;
    }

    public int getSlideValidAngle() {
        return mSlideValidAngle;
    }

    /**
     * Returned as stored; no conversion from dp to pixels happens in this class.
     */
    public int getSlideValidHeightDp() {
        return mSlideValidHeightDp;
    }

    public boolean isGestureVisible() {
        return mGestureVisible;
    }

    public void setGestureVisible(boolean gestureVisible) {
        this.mGestureVisible = gestureVisible;
    }

    public void setGuideRepeatCount(int guideRepeatCount) {
        this.mGuideRepeatCount = guideRepeatCount;
    }

    public void setGuideText(String guideText) {
        this.mGuideText = guideText;
    }

    public void setGuideTextColor(int guideTextColor) {
        this.mGuideTextColor = guideTextColor;
    }

    public void setGuideTextSize(float guideTextSize) {
        this.mGuideTextSize = guideTextSize;
    }

    public void setHolderGuideBackgroundColor(int holderGuideBackgroundColor) {
        this.mHolderGuideBackgroundColor = holderGuideBackgroundColor;
    }

    public void setHolderGuideTextColor(int holderGuideTextColor) {
        this.mHolderGuideTextColor = holderGuideTextColor;
    }

    public void setHolderGuideTextSize(float holderGuideTextSize) {
        this.mHolderGuideTextSize = holderGuideTextSize;
    }

    public void setSlideArea(int slideArea) {
        this.mSlideArea = slideArea;
    }

    /**
     * The conversion happens once, here, and this class offers no setter that takes a raw
     * direction int, so the stored value depends entirely on QAdFeedInteractionConvert's mapping.
     */
    public void setSlideDirection(AdSlideLightInteractionType interactionType) {
        this.mSlideDirection = QAdFeedInteractionConvert.convertSlideTypeToSlideDirection(interactionType);
    }

    public void setSlideValidAngle(int slideValidAngle) {
        this.mSlideValidAngle = slideValidAngle;
    }

    public void setSlideValidHeightDp(int slideValidHeightDp) {
        this.mSlideValidHeightDp = slideValidHeightDp;
    }
}
