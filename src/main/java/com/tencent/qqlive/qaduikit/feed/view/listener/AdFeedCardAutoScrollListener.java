/*
 * Acts on a RecyclerView fling as a feed ad card nears the screen edges: it can stop the fling
 * there, or scroll further so more of the card shows. Both actions are enabled and tuned by the
 * stop and auto-scroll info in the QAdFeedScrollInfo, and each fires only at its configured
 * probability. onScrollStateChanged records the state and clears the one-auto-scroll flag.
 * onScrolled acts only while settling and tries a stop first, attempting an auto scroll only when
 * no stop happened. Bar heights are read at construction, and the frame time is fetched once and
 * shared.
 */
package com.tencent.qqlive.qaduikit.feed.view.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.protocol.pb.AdFeedAutoScrollInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStopScrollInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.QAdFeedScrollInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

/**
 * 信息流广告卡片上下自动滑动工具类。
 */
public class AdFeedCardAutoScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = "AdFeedCardAutoScrollListener";

    // 定义一个停止滚动的区域，用于触发判断停止滚动
    private static final int STOP_SCROLL_AREA_HEIGHT = 20;
    /**
     * Added as 0..49 px at random, so the stop band is 20 to 69 px tall.
     */
    private static final int STOP_SCROLL_AREA_EXTRA_HEIGHT = 50;
    /**
     * The auto-scroll distance is padded by 0 to 99 px at random.
     */
    private static final int AUTO_SCROLL_AREA_EXTRA_HEIGHT = 100;
    private static final int ONE_SECOND_TIME = 1000;
    private static final int DEFAULT_ONE_FRAME_TIME = 16;
    /**
     * Width of the speed window: |dy| must lie strictly between threshold minus 2 and threshold.
     */
    private static final int AUTO_SCROLL_VELOCITY_FLOATING_THRESHOLD = 2;
    /**
     * Runs from 0 at t=0 to 1 at t=1 with slope 2 at the start; getScrollDuration inverts this
     * curve.
     */
    private static final Interpolator sInterpolator = input -> {
        // 开始快，慢慢变慢
        return 1f - (1f - input) * (1f - input);
    };

    private final View mFeedAdView;
    private final QAdFeedScrollInfo mScrollInfo;
    /**
     * Starts as settling so onScrolled can act before any state change arrives.
     */
    private int mScrollState = RecyclerView.SCROLL_STATE_SETTLING;
    /**
     * Allows at most one auto scroll between state changes.
     */
    private boolean mHasAutoScroll;
    private int mActionBarHeight;
    private int mStatusBarHeight;
    /**
     * Static, so all instances share it; once positive it is never recomputed.
     */
    private static float sOneFrameTime;

    public AdFeedCardAutoScrollListener(@NonNull View feedAdView, QAdFeedScrollInfo scrollInfo) {

        mFeedAdView = feedAdView;
        mScrollInfo = scrollInfo;
        updateOneFrameTime();
        initActionBarAndStatusBarHeight();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);

        mScrollState = newState;
        mHasAutoScroll = false;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);
        // 非惯性滚动，直接返回即可
        if (mScrollState != RecyclerView.SCROLL_STATE_SETTLING) {
            return;
        }

        // 距离为0，直接返回
        if (dy == 0) {
            return;
        }

        // 停止滚动，直接返回即可
        if (handleStopScroll(recyclerView, dy)) {
            return;
        }

        // 处理自动滚动
        handleAutoScroll(recyclerView, dy);
    }

    /**
     * Returns true only when the fling was stopped, which makes onScrolled skip the auto scroll.
     */
    private boolean handleStopScroll(@NonNull RecyclerView recyclerView, int dy) {

        AdFeedStopScrollInfo stopScrollInfo = mScrollInfo.getStopScrollInfo();
        if (stopScrollInfo == null || !stopScrollInfo.enable_stop_scroll) {
            return false;
        }
        if (canStopScroll(dy, stopScrollInfo, recyclerView) &&
                isHitProbability(QAdPBParseUtils.toFloat(stopScrollInfo.stop_scroll_probability))) {
            QAdLog.i(TAG, "stopScroll!!!!!");
            recyclerView.stopScroll();
            return true;
        }
        return false;
    }

    /**
     * With dy > 0, the card top must be inside the band below the status bar. With dy < 0, the
     * card bottom must be inside the band above the list bottom. In both cases |dy| must be below
     * the threshold. For example, with a status bar of 60 and a band of 40, the top must be in
     * (60, 100).
     */
    private boolean canStopScroll(int dy, AdFeedStopScrollInfo stopInfo, RecyclerView recyclerView) {

        float stopScrollVelocityThreshold = QAdPBParseUtils.toFloat(stopInfo.stop_scroll_velocity_threshold);
        // 不能超过速度阈值
        if (dy > 0 && dy < stopScrollVelocityThreshold &&
                (mFeedAdView.getY() > mStatusBarHeight
                        && mFeedAdView.getY() < (getStopScrollAreaHeight() + mStatusBarHeight))) {
            return true;
        }
        return dy < 0 && dy > -stopScrollVelocityThreshold &&
                (mFeedAdView.getBottom() > recyclerView.getBottom() - getStopScrollAreaHeight()
                        && mFeedAdView.getBottom() < recyclerView.getBottom());
    }

    private int getStopScrollAreaHeight() {

        // A new random height is drawn on each call.
        return STOP_SCROLL_AREA_HEIGHT + (int) (Math.random() * STOP_SCROLL_AREA_EXTRA_HEIGHT);
    }

    private void handleAutoScroll(@NonNull RecyclerView recyclerView, int dy) {

        AdFeedAutoScrollInfo autoScrollInfo = mScrollInfo.getAutoScrollInfo();
        if (autoScrollInfo == null || !autoScrollInfo.enable_auto_scroll) {
            return;
        }
        // 已经自动滚动过了，直接返回
        if (mHasAutoScroll) {
            return;
        }
        // 如果不能自动滚动，直接返回
        if (!canAutoScroll(dy, mFeedAdView.getY(), autoScrollInfo)) {
            return;
        }
        int distance = getScrollDistance(dy, autoScrollInfo);
        if (distance > 0 && isHitProbability(QAdPBParseUtils.toFloat(autoScrollInfo.auto_scroll_probability))) {
            // 0~100像素之内浮动产生，来实现不一致的自动滚动
            distance += (int) (Math.random() * AUTO_SCROLL_AREA_EXTRA_HEIGHT);
            // Computed after padding so the first frame still moves about |dy| pixels.
            int duration = getScrollDuration(dy, distance);
            mHasAutoScroll = true;
            QAdLog.i(TAG, "smoothScrollBy distance = " + distance + ",duration = " + duration);
            recyclerView.smoothScrollBy(0, getDirectionDistance(dy, distance), sInterpolator, duration);
        }
    }

    /**
     * dy of 0 never gets here, because onScrolled returns early for it.
     */
    private int getDirectionDistance(int dy, int distance) {

        // 向上滑动
        if (dy <= 0) {
            return -distance;
        }
        // 向下滑动
        return distance;
    }

    /**
     * actualTop is the card's getY, its top relative to the list.
     */
    private boolean canAutoScroll(int dy, float actualTop, AdFeedAutoScrollInfo autoScrollInfo) {

        // 未达到速度阈值
        if (!isReachVelocityThreshold(dy, autoScrollInfo)) {
            return false;
        }
        // 向下滑动并且有效位置在上方位置
        if (dy > 0 && actualTop > 0) {
            return true;
        }
        // 向上滑动并且卡片顶部在actionbar高度以内
        return dy < 0 && actualTop < mActionBarHeight;
    }

    private boolean isHitProbability(float triggerProbability) {

        // Math.random is in [0,1): a probability of 1 or more always hits, and 0.3 hits about 30%
        // of the time.
        double platformProbability = Math.random();
        return platformProbability <= triggerProbability;
    }

    private int getScrollDistance(int dy, AdFeedAutoScrollInfo autoScrollInfo) {

        int height = mFeedAdView.getHeight();
        if (height == 0) {
            return 0;
        }
        // 曝光区域
        Rect rect = new Rect();
        mFeedAdView.getGlobalVisibleRect(rect);
        int visibleHeight = rect.height();
        // When dy < 0, the part within the action bar height is counted as not visible.
        if (dy < 0) {
            visibleHeight -= mActionBarHeight;
        }
        // 当前可见比例小于设定阈值，则不自动滑动
        if (visibleHeight / (float) height < QAdPBParseUtils.toFloat(autoScrollInfo.auto_scroll_show_area_percent)) {
            return 0;
        }
        // 如果当前的速度，滚动之后将拖的太影响用户实际的体验效果，则不自动滑动
        int offsetHeight = mFeedAdView.getHeight() - visibleHeight;
        int absDy = Math.abs(dy);
        // 还没有追上用户滑动速度，直接返回0
        if (offsetHeight < absDy * (absDy + 1)) {
            return 0;
        }
        return offsetHeight;
    }

    private int getScrollDuration(int dy, int distance) {

        // 让首帧滚动距离与当前速度dy一致：按插值曲线 1-(1-t)^2 反解出首帧对应的进度 t，
        // 时长 = 一帧时长 / t
        float timePixel = (float) Math.abs(dy) / distance;
        // For dy=10 and distance=200, t = 1-√0.95 ≈ 0.0253, and 16/0.0253 gives about 632 ms.
        // Because distance is at least |dy|(|dy|+1), timePixel stays below 1.
        return (int) Math.round(sOneFrameTime / (1 - Math.sqrt(1 - timePixel)));
    }

    private boolean isReachVelocityThreshold(int dy, AdFeedAutoScrollInfo autoScrollInfo) {

        int absDy = Math.abs(dy);
        float autoScrollVelocityThreshold = QAdPBParseUtils.toFloat(autoScrollInfo.auto_scroll_velocity_threshold);
        // 计算速度有可能会浮动，加个浮动值
        return absDy < autoScrollVelocityThreshold &&
                absDy > autoScrollVelocityThreshold - AUTO_SCROLL_VELOCITY_FLOATING_THRESHOLD;
    }

    private void initActionBarAndStatusBarHeight() {

        // Read once here, so later changes to either bar height are not seen.
        mActionBarHeight = QADUtilsConfig.getServiceHandler().getActionBarHeight();
        mStatusBarHeight = QADUtilsConfig.getServiceHandler().getStatusBarHeight();

        QAdLog.i(TAG, "mActionBarHeight = " + mActionBarHeight + ",mStatusBarHeight = " + mStatusBarHeight);
    }

    public void updateOneFrameTime() {

        // 已经获取到真实的数据
        if (sOneFrameTime > 0) {
            return;
        }
        sOneFrameTime = DEFAULT_ONE_FRAME_TIME;
        // Any other context keeps the 16 ms default; 60 Hz gives about 16.7 ms and 120 Hz about
        // 8.3 ms.
        if (mFeedAdView.getContext() instanceof Activity) {
            sOneFrameTime = (float) ONE_SECOND_TIME / ((Activity) mFeedAdView.getContext())
                    .getWindowManager().getDefaultDisplay().getRefreshRate();
        }
    }
}
