package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * Per-style layout values in pixels. size and feedStyle parameters select variants, and unknown
 * values get defaults.
 */
public interface IFeedUIInfo {
    /**
     * A forced aspect ratio at or below this is treated as unset, which also keeps division by
     * zero out.
     */
    float ASPECT_RATIO_E = 0.0001f;

    /**
     * Some implementations return WRAP_CONTENT here rather than a height. Those that read titles
     * need a non-null extraData.
     */
    float getBottomHeight(int feedStyle, ExtraData extraData);

    /**
     * 底部模块整体的UI显示配置
     */
    int getBottomUIStyle(int feedStyle);

    /**
     * Feed的paddingTop
     */
    int getFeedPaddingTop(int feedUISizeType);

    /**
     * Feed的paddingBottom
     */
    int getFeedPaddingBottom(int feedUISizeType);

    /**
     * Title区域的高度
     */
    float getTitleHeight(int feedStyle, ExtraData extraData);

    /**
     * 是否需要在Poster上展示广告Tag
     */
    boolean needAdTagInPoster();

    /**
     * 获取Poster的View的宽度
     *
     * @param size      feed的尺寸大小
     * @param pageWidth Feed所在的页面的可展示的宽度
     * @return 宽度像素大小
     */
    int getPosterWidth(int size, int pageWidth);

    /**
     * 获取Poster的View的高度
     *
     * @param size      feed的尺寸大小
     * @param pageWidth Feed所在的页面的可展示的宽度
     * @return 高度像素大小
     */
    int getPosterHeight(int size, int pageWidth, float forceRatio);

    /**
     * 获取Poster的View的样式
     */
    int getPosterUIStyle(int feedStyle);
}
