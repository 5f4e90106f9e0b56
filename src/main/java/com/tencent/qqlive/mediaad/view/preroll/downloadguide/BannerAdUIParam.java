/*
 * Holds pixel sizes, converted once from dp when the class loads, and the translation and alpha
 * keyframes of the pre-roll banner and guide views.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import com.tencent.qqlive.utils.AppUIUtils;

/**
 * Sizes (px) and animation keyframes of the pre-roll banner and guide views.
 */
public class BannerAdUIParam {

    /**
     * All sizes come from dip2px at class load, so they follow the screen density at that time.
     */
    public static final int DOWNLOAD_GUIDE_MARGIN_BOTTOM = AppUIUtils.dip2px(12);
    public static final int DOWNLOAD_GUIDE_MARGIN_RIGHT = AppUIUtils.dip2px(12);

    public static final int DYNAMIC_BG_WIDTH = AppUIUtils.dip2px(240);
    public static final int DYNAMIC_BG_HEIGHT = AppUIUtils.dip2px(64);
    public static final int DYNAMIC_MARGIN_RIGHT = AppUIUtils.dip2px(12);

    public static final int REWARD_DYNAMIC_BG_WIDTH = AppUIUtils.dip2px(240);
    public static final int REWARD_DYNAMIC_BG_HEIGHT = AppUIUtils.dip2px(64);
    public static final int REWARD_DYNAMIC_MARGIN_RIGHT = AppUIUtils.dip2px(12);
    public static final int REWARD_DYNAMIC_MARGIN_BOTTOM = AppUIUtils.dip2px(12);

    public static final int PORTRAIT_BANNER_MARGIN_RIGHT = AppUIUtils.dip2px(12);
    public static final int PORTRAIT_GUIDE_MARGIN_RIGHT = AppUIUtils.dip2px(12);
    public static final int PORTRAIT_ICON_RADIUS_WIDTH = AppUIUtils.dip2px(8);

    /**
     * Two top margins for the reward corner, 48 dp and 12 dp, kept as floats.
     */
    public static final float REWARD_CORNER_MARGIN_TOP_START = AppUIUtils.dip2px(48);
    public static final float REWARD_CORNER_MARGIN_TOP_END = AppUIUtils.dip2px(12);

    /** translationX keyframes: the banner slides in from the right and back out. */
    public static final float[] ZOOM_IN_TRANSLATE_PARAM = {DYNAMIC_BG_WIDTH, 0f};
    /**
     * Both slide arrays move by DYNAMIC_BG_WIDTH, so changing that width changes the slide
     * distance too.
     */
    public static final float[] ZOOM_OUT_TRANSLATE_PARAM = {0f, DYNAMIC_BG_WIDTH};

    /** alpha keyframes of the same slide. */
    public static final float[] ZOOM_IN_ALPHA_PARAM = {0f, 1f};
    /**
     * Each out array is its in array reversed.
     */
    public static final float[] ZOOM_OUT_ALPHA_PARAM = {1f, 0f};
}
