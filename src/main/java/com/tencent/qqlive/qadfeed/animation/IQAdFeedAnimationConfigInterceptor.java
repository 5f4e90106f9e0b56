package com.tencent.qqlive.qadfeed.animation;

/**
 * Supplies the margins and heights that shape the feed animation layout. The min/max pair bounds
 * how much extra height the float view may gain while it is shown.
 */
public interface IQAdFeedAnimationConfigInterceptor {
    /**
     * 获取动画View距离顶部的外部margin
     *
     * @return 具体数值
     */
    int getAnimationViewTopMargin();

    /**
     * 获取Anchor View 转换为实际处理的Content 的高度
     *
     * @param anchorHeight Anchor View 的高度
     * @return 实际处理的Content 高度
     */
    int getAnimationContentRealHeight(int anchorHeight);

    /**
     * 获取右侧关闭按钮的右边距
     *
     * @return 具体的边距数值
     */
    int getCloseBtnRightMargin();

    /**
     * 获取右侧关闭按钮的上边距
     *
     * @return 具体的边距数值
     */
    int getCloseBtnTopMargin();

    /**
     * 获取动画垂直效果View在展示过程中可额外增加的最小高度
     *
     * @return 具体数值
     */
    public int getFloatAnimExtraHeightMin();

    /**
     * 获取动画垂直效果View在展示过程中可额外增加的最大高度
     * @return 具体数值
     */
    public int getFloatAnimExtraHeightMax();

}
