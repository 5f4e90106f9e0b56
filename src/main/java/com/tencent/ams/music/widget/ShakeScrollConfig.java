/*
 * Holds the settings for a twist-to-scroll widget: tilt angles, highlight colour, guide texts,
 * margins, icon, sensor type, orientation-protection flags, slide drawable and arrow sizes. Every
 * setter except setNeedRemoveViewOnDestroy returns this, so calls can be chained. Most setters
 * ignore invalid input and keep the current value: non-positive sizes, zero type codes,
 * out-of-range angles, empty text and a null icon. The foreground listener is static, so
 * registering it through any instance changes isAppOnForeground for every caller.
 */
package com.tencent.ams.music.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class ShakeScrollConfig {

    /**
     * Static and shared by all instances; the last listener set wins, and null leaves
     * isAppOnForeground reporting true.
     */
    private static AppForegroundListener appForegroundListener;

    /**
     * Defaults of 60 and 30; their setters accept only 1..359, so these fields never hold 0 or 360
     * or more.
     */
    private int degreeA = 60;
    private int degreeB = 30;
    private int backgroundHighLightColor = Color.parseColor("#CCB0B0B0");
    /**
     * Default 3; setInvokeJumpType rejects only 0, so negative codes are stored.
     */
    private int shakeScrollJumpType = 3;
    /**
     * Size and margin fields start at 0, but their setters accept only positive values, so once
     * set they cannot go back to 0 through a setter.
     */
    private int scrollButtonHeight = 0;
    private int guideIconMargin = 0;
    private int shakeScrollGuideIconType = 3;
    /**
     * Starts null; setScrollIcon ignores null, so a set icon cannot be cleared again.
     */
    private Bitmap scrollIcon = null;
    /**
     * Default texts stay in place whenever the setters receive null or an empty string.
     */
    private String mainContent = "扭转手机 向右滚动";
    private String subContent = "跳转详情页或第三方应用";
    private int buttonLeftMargin = 0;
    private int buttonRightMargin = 0;
    private int buttonBottomMargin = 0;
    /**
     * Default 1000; only a positive value replaces it.
     */
    private int scrollTotalTime = 1000;
    private boolean needShowArrow = false;
    /**
     * Default MIX; setSensorType has no null check, so null can be stored here.
     */
    private SensorType sensorType = SensorType.MIX;

    /**
     * The three protection flags start true and their setters take any value.
     */
    private boolean enableOrientationInitDegreeProtect = true;
    private boolean enableOrientationMinXProtect = true;
    private boolean enableOrientationMinYProtect = true;

    /**
     * Unlike scrollIcon, setSlideDrawable accepts null, so this drawable can be cleared.
     */
    private Drawable slideDrawable;
    private int slideDrawableWidth;
    private int slideDrawableHeight;

    private boolean useDefaultSlideAnimator;

    /**
     * 组件需要的宽度
     */
    private int widgetWidth;

    /**
     * 向左箭头宽度
     */
    private int arrowWidth;

    /**
     * 向左箭头高度
     */
    private int arrowHeight;

    /**
     * 向左箭头与底部的边距
     */
    private int arrowMargin;

    /**
     * Read through needRemoveViewOnDestroy(), not an is/get accessor.
     */
    private boolean needRemoveView;

    /**
     * Without a registered listener the app is treated as being in the foreground.
     */
    public static boolean isAppOnForeground() {
        if (appForegroundListener != null) {
            return appForegroundListener.isOnForeground();
        }
        return true;
    }

    public int getArrowHeight() {
        return arrowHeight;
    }

    public int getArrowMargin() {
        return arrowMargin;
    }

    public int getArrowWidth() {
        return arrowWidth;
    }

    public int getBackgroundHighLightColor() {
        return backgroundHighLightColor;
    }

    public int getButtonBottomMargin() {
        return buttonBottomMargin;
    }

    public int getButtonLeftMargin() {
        return buttonLeftMargin;
    }

    public int getButtonRightMargin() {
        return buttonRightMargin;
    }

    public int getDegreeA() {
        return degreeA;
    }

    public int getDegreeB() {
        return degreeB;
    }

    public int getGuideIconMargin() {
        return guideIconMargin;
    }

    public String getMainContent() {
        return mainContent;
    }

    public int getScrollButtonHeight() {
        return scrollButtonHeight;
    }

    public Bitmap getScrollIcon() {
        return scrollIcon;
    }

    public int getScrollTotalTime() {
        return scrollTotalTime;
    }

    public SensorType getSensorType() {
        return sensorType;
    }

    public int getShakeScrollGuideIconType() {
        return shakeScrollGuideIconType;
    }

    public int getShakeScrollJumpType() {
        return shakeScrollJumpType;
    }

    public Drawable getSlideDrawable() {
        return slideDrawable;
    }

    public int getSlideDrawableHeight() {
        return slideDrawableHeight;
    }

    public int getSlideDrawableWidth() {
        return slideDrawableWidth;
    }

    public String getSubContent() {
        return subContent;
    }

    public int getWidgetWidth() {
        return widgetWidth;
    }

    public boolean isEnableOrientationInitDegreeProtect() {
        return enableOrientationInitDegreeProtect;
    }

    public boolean isEnableOrientationMinXProtect() {
        return enableOrientationMinXProtect;
    }

    public boolean isEnableOrientationMinYProtect() {
        return enableOrientationMinYProtect;
    }

    public boolean isNeedShowArrow() {
        return needShowArrow;
    }

    public boolean isUseDefaultSlideAnimator() {
        return useDefaultSlideAnimator;
    }

    public boolean needRemoveViewOnDestroy() {
        return needRemoveView;
    }

    /**
     * An instance method that writes the static field: it returns this for chaining, but the
     * change applies to all configs, and passing null removes the listener.
     */
    public ShakeScrollConfig setAppForegroundListener(AppForegroundListener listener) {
        appForegroundListener = listener;
        return this;
    }

    /**
     * 设置 向左箭头高度
     */
    public ShakeScrollConfig setArrowHeight(int value) {
        // A value of 0 or less is ignored and the previous value is kept; for example
        // setArrowHeight(-5) leaves arrowHeight at 0 if it was never set.
        if (value <= 0) {
            return this;
        }
        this.arrowHeight = value;
        return this;
    }

    /**
     * 设置向左箭头与底部的边距
     */
    public ShakeScrollConfig setArrowMargin(int value) {
        if (value <= 0) {
            return this;
        }
        this.arrowMargin = value;
        return this;
    }

    /**
     * 设置向左箭头宽度
     */
    public ShakeScrollConfig setArrowWidth(int value) {
        if (value <= 0) {
            return this;
        }
        this.arrowWidth = value;
        return this;
    }

    public ShakeScrollConfig setBackgroundHighLightColor(int backgroundHighLightColor) {
        this.backgroundHighLightColor = backgroundHighLightColor;
        return this;
    }

    public ShakeScrollConfig setButtonBottomMargin(int buttonBottomMargin) {
        // Zero is rejected as well, so a margin set to 10 earlier cannot be reset to 0 here.
        if (buttonBottomMargin <= 0) {
            return this;
        }
        this.buttonBottomMargin = buttonBottomMargin;
        return this;
    }

    public ShakeScrollConfig setButtonLeftMargin(int buttonLeftMargin) {
        if (buttonLeftMargin <= 0) {
            return this;
        }
        this.buttonLeftMargin = buttonLeftMargin;
        return this;
    }

    public ShakeScrollConfig setButtonRightMargin(int buttonRightMargin) {
        if (buttonRightMargin <= 0) {
            return this;
        }
        this.buttonRightMargin = buttonRightMargin;
        return this;
    }

    public ShakeScrollConfig setDegreeA(int degreeA) {
        // Open range check: setDegreeA(0) and setDegreeA(360) are ignored, while setDegreeA(45)
        // stores 45.
        if ((degreeA > 0) && (degreeA < 360)) {
            this.degreeA = degreeA;
        }
        return this;
    }

    public ShakeScrollConfig setDegreeB(int degreeB) {
        if ((degreeB > 0) && (degreeB < 360)) {
            this.degreeB = degreeB;
        }
        return this;
    }

    /**
     * The parameter is stored as the init-degree protection flag despite its name.
     */
    public ShakeScrollConfig setEnableOrientationInitDegreeProtect(boolean enableFixOrientation) {
        this.enableOrientationInitDegreeProtect = enableFixOrientation;
        return this;
    }

    public ShakeScrollConfig setEnableOrientationMinXProtect(boolean enableOrientationMinXProtect) {
        this.enableOrientationMinXProtect = enableOrientationMinXProtect;
        return this;
    }

    public ShakeScrollConfig setEnableOrientationMinYProtect(boolean enableOrientationMinYProtect) {
        this.enableOrientationMinYProtect = enableOrientationMinYProtect;
        return this;
    }

    /**
     * Writes guideIconMargin; non-positive values are ignored.
     */
    public ShakeScrollConfig setGuideIconMarginBottom(int guideIconMargin) {
        if (guideIconMargin <= 0) {
            return this;
        }
        this.guideIconMargin = guideIconMargin;
        return this;
    }

    public ShakeScrollConfig setInvokeJumpType(int jumpType) {
        // Only 0 is rejected; any other code, negative ones included, replaces the default.
        if (jumpType == 0) {
            return this;
        }
        this.shakeScrollJumpType = jumpType;
        return this;
    }

    public ShakeScrollConfig setMainContent(String mainContent) {
        // TextUtils.isEmpty is true for both null and "", so either keeps the current text.
        if (TextUtils.isEmpty(mainContent)) {
            return this;
        }
        this.mainContent = mainContent;
        return this;
    }

    /**
     * Returns void, so unlike the other setters it cannot be used in a chain.
     */
    public void setNeedRemoveViewOnDestroy(boolean needRemoveViewOnDestroy) {
        this.needRemoveView = needRemoveViewOnDestroy;
    }

    public ShakeScrollConfig setNeedShowArrow(boolean needShowArrow) {
        this.needShowArrow = needShowArrow;
        return this;
    }

    public ShakeScrollConfig setScrollButtonHeight(int scrollButtonHeight) {
        if (scrollButtonHeight <= 0) {
            return this;
        }
        this.scrollButtonHeight = scrollButtonHeight;
        return this;
    }

    public ShakeScrollConfig setScrollIcon(Bitmap icon) {
        // Null is ignored, which keeps any icon already set.
        if (icon == null) {
            return this;
        }
        this.scrollIcon = icon;
        return this;
    }

    public ShakeScrollConfig setScrollTotalTime(int scrollTotalTime) {
        // A duration of 0 or less keeps the previous value, which is 1000 until first set.
        if (scrollTotalTime <= 0) {
            return this;
        }
        this.scrollTotalTime = scrollTotalTime;
        return this;
    }

    public ShakeScrollConfig setSensorType(SensorType sensorType) {
        // Stored as given, with no null check.
        this.sensorType = sensorType;
        return this;
    }

    public ShakeScrollConfig setShakeScrollGuideIconType(int shakeScrollGuideIconType) {
        // Only 0 is rejected, as with the jump type.
        if (shakeScrollGuideIconType == 0) {
            return this;
        }
        this.shakeScrollGuideIconType = shakeScrollGuideIconType;
        return this;
    }

    /**
     * Accepts null and overwrites any earlier drawable.
     */
    public ShakeScrollConfig setSlideDrawable(Drawable slideDrawable) {
        this.slideDrawable = slideDrawable;
        return this;
    }

    public ShakeScrollConfig setSlideDrawableHeight(int slideDrawableHeight) {
        // Non-positive heights are ignored.
        if (slideDrawableHeight <= 0) {
            return this;
        }
        this.slideDrawableHeight = slideDrawableHeight;
        return this;
    }

    public ShakeScrollConfig setSlideDrawableWidth(int slideDrawableWidth) {
        // Non-positive widths are ignored.
        if (slideDrawableWidth <= 0) {
            return this;
        }
        this.slideDrawableWidth = slideDrawableWidth;
        return this;
    }

    public ShakeScrollConfig setSubContent(String subContent) {
        if (TextUtils.isEmpty(subContent)) {
            return this;
        }
        this.subContent = subContent;
        return this;
    }

    public ShakeScrollConfig setUseDefaultSlideAnimator(boolean useDefaultSlideAnimator) {
        this.useDefaultSlideAnimator = useDefaultSlideAnimator;
        return this;
    }

    public ShakeScrollConfig setWidgetWidth(int width) {
        // Non-positive widths are ignored, so widgetWidth keeps its current value, which is 0
        // until first set.
        if (width <= 0) {
            return this;
        }
        this.widgetWidth = width;
        return this;
    }

    @Override
    public String toString() {
        // Lists most settings; the arrow sizes, widgetWidth, needShowArrow,
        // useDefaultSlideAnimator, needRemoveView and the slide drawable itself are not included.
        return "ShakeScrollConfig{"
                + "degreeA=" + degreeA
                + ", degreeB=" + degreeB
                + ", backgroundHighLightColor=" + backgroundHighLightColor
                + ", shakeScrollJumpType=" + shakeScrollJumpType
                + ", scrollButtonHeight=" + scrollButtonHeight
                + ", guideIconMargin=" + guideIconMargin
                + ", shakeScrollGuideIconType=" + shakeScrollGuideIconType
                + ", scrollIcon=" + scrollIcon
                + ", mainContent='" + mainContent + '\''
                + ", subContent='" + subContent + '\''
                + ", buttonLeftMargin=" + buttonLeftMargin
                + ", buttonRightMargin=" + buttonRightMargin
                + ", buttonBottomMargin=" + buttonBottomMargin
                + ", scrollTotalTime=" + scrollTotalTime
                + ", sensorType=" + sensorType
                + ", enableOrientationInitDegreeProtect=" + enableOrientationInitDegreeProtect
                + ", enableOrientationMinXProtect=" + enableOrientationMinXProtect
                + ", enableOrientationMinYProtect=" + enableOrientationMinYProtect
                + ", slideDrawableWidth=" + slideDrawableWidth
                + ", slideDrawableHeight=" + slideDrawableHeight
                + '}';
    }
}
