/*
 * Holds every value the indicator needs to size and draw itself: colours, slider sizes, outline,
 * page count, current page and slide progress. It is a plain mutable holder whose setters do no
 * checking. IndicatorDrawer and IndicatorMeasurer read it on each call, so a change takes effect
 * at their next measure or draw.
 */
package com.tencent.submarine.business.framework.ui.viewpager.indicator.option;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * 指示器的全部状态：颜色、尺寸、页数、当前页和滑动进度
 */
public class IndicatorOptions {

    /**
     * Default colours: the unselected one is parsed from an ARGB hex string, the selected one is
     * plain white.
     */
    @ColorInt
    private int normalSliderColor = Color.parseColor("#4DFFFFFF");
    @ColorInt
    private int checkedSliderColor = Color.WHITE;
    /**
     * Widths, height and gap default to 0 and must be set before the sliders have any size.
     */
    private float normalSliderWidth;
    private float checkedSliderWidth;
    private float sliderHeight;
    private float sliderGap;
    /**
     * A page count of 0 keeps the indicator hidden, so the drawer skips it.
     */
    private int pageSize;
    /**
     * May exceed the page count, since the drawer takes it modulo pageSize.
     */
    private int currentPosition;
    /**
     * Fraction of one step (normal width plus gap) by which the selected slider is shifted towards
     * the next page.
     */
    private float slideProgress;
    private boolean showIndicatorOneItem;
    @ColorInt
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;

    public int getNormalSliderColor() {
        return normalSliderColor;
    }

    public void setNormalSliderColor(@ColorInt int normalSliderColor) {
        this.normalSliderColor = normalSliderColor;
    }

    public int getCheckedSliderColor() {
        return checkedSliderColor;
    }

    public void setCheckedSliderColor(@ColorInt int checkedSliderColor) {
        this.checkedSliderColor = checkedSliderColor;
    }

    /**
     * Same effect as setCheckedSliderColor.
     */
    public void setCheckedColor(@ColorInt int checkedColor) {
        this.checkedSliderColor = checkedColor;
    }

    public void setSliderColor(@ColorInt int normalColor, @ColorInt int checkedColor) {
        this.normalSliderColor = normalColor;
        this.checkedSliderColor = checkedColor;
    }

    public float getNormalSliderWidth() {
        return normalSliderWidth;
    }

    public void setNormalSliderWidth(float normalSliderWidth) {
        this.normalSliderWidth = normalSliderWidth;
    }

    public float getCheckedSliderWidth() {
        return checkedSliderWidth;
    }

    public void setCheckedSliderWidth(float checkedSliderWidth) {
        this.checkedSliderWidth = checkedSliderWidth;
    }

    /**
     * Uses one width for both selected and unselected sliders.
     */
    public void setSliderWidth(float sliderWidth) {
        setSliderWidth(sliderWidth, sliderWidth);
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalSliderWidth = normalWidth;
        this.checkedSliderWidth = checkedWidth;
    }

    public float getSliderHeight() {
        return sliderHeight;
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public float getSliderGap() {
        return sliderGap;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public float getSlideProgress() {
        return slideProgress;
    }

    public void setSlideProgress(float slideProgress) {
        this.slideProgress = slideProgress;
    }

    public boolean isShowIndicatorOneItem() {
        return showIndicatorOneItem;
    }

    public void setShowIndicatorOneItem(boolean showIndicatorOneItem) {
        this.showIndicatorOneItem = showIndicatorOneItem;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
