package com.tencent.qqlive.qadfeed.animation;

import android.view.View;
import android.view.ViewGroup;

/**
 * Drives one feed ad animation: adding and playing it, following scroll and offset changes,
 * reacting to visibility, and cleaning up on detach.
 */
public interface IQAdFeedAnimationController {

    /**
     * 设置拦截器
     *
     * @param configInterceptor 拦截器
     */
    void setIQAdFeedAnimationConfigInterceptor(IQAdFeedAnimationConfigInterceptor configInterceptor);

    /**
     * 添加及播放动画
     *
     * @param groupView       添加到对应Parent View
     * @param parentView      动画对应的View
     * @param anchorView      实际展示的主体View
     * @param onTopFeedAdView 当前实际展示FeedAdView
     */
    void addAnimView(View groupView, ViewGroup parentView, View anchorView, View onTopFeedAdView);

    /**
     * 当滚动Parent View时如果动画效果的View跟随Parent View滚动则需调用
     *
     * @param animationView   当前动画的View
     * @param groupView       动画效果添加到当前View
     * @param parentView      当前根View
     * @param existFeedAdView 当前根View上存在的FeedView
     */
    void onAnimRelyOnViewScrolled(View animationView, ViewGroup groupView, View parentView, View existFeedAdView);

    /**
     * 当外部实现影响动画效果的View的{@link View#offsetTopAndBottom} 时需调用
     *
     * @param offsetY 偏移量
     */
    void onAnimRelyOnViewOffsetChanged(int offsetY);

    /**
     * 当外部控制当前View可见性变更时需调用
     *
     * @param visibility 可见性
     */
    void onFeedAdViewVisibilityChanged(int visibility);

    /**
     * 设置是否使用放大效果，同样通过 {@link IQAdFeedAnimationConfigInterceptor} 控制
     *
     * @param showEndMask 是否使用放大效果
     */
    void setShowEndMask(boolean showEndMask);

    /**
     * 标记动画执行时内存中取消执行动画逻辑，不影响当前已执行动画逻辑
     */
    void setAnimInCancelState(boolean animInCancelState);

    /**
     * 场景退出时调用
     */
    void onFeedAdViewDetachFromWindow();

    /**
     * 设置动画开始/结束回调监听器
     *
     * @param animationListener 动画状态监听器
     */
    void registerFeedAnimationListener(IQAdFeedAnimationListener animationListener);

    /**
     * Removes a listener that was added through registerFeedAnimationListener, so it no longer
     * gets start, cancel or finish callbacks.
     */
    void unregisterFeedAnimationListener(IQAdFeedAnimationListener animationListener);
}
