/*
 * Hosts a slide gesture over the splash banner by handing touch detection to a
 * SlideGestureViewHelper, configured from the banner's slide path, accuracy and hot-area fields.
 * The helper reports back through this view. The view logs each result, vibrates on a successful
 * slide when the banner enables it, and forwards touches and successful gestures to an optional
 * ISlideGestureBannerListener. The view starts hidden with the helper disabled, so show() must be
 * called before gestures are handled; window attach and detach are passed on to the helper.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ams.fusion.widget.slideinteractive.SlideGestureViewHelper;
import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 承载滑动手势的View，作为banner父容器
 */
public class SlideGestureBannerProxyView extends FrameLayout implements SlideGestureViewHelper.ISlideGestureListener {
    private static final String TAG = "SlideGestureBannerProxyView";

    // 滑动手势轨迹的宽度 dp
    private final static int SLIDE_PATH_WIDTH = 8;

    // 滑动手势SDK代理类
    @NonNull
    private SlideGestureViewHelper mSlideGestureViewHelper;
    @NonNull
    private SplashAdActionBanner mSplashAdActionBanner;
    /**
     * Optional; when it is unset, touches and gesture results are dropped after logging.
     */
    @Nullable
    private ISlideGestureBannerListener mSlideGestureBannerListener;

    public interface ISlideGestureBannerListener {
        /**
         * Touch 事件监听
         * @param v 当前 touch 的 View
         * @param event MotionEvent
         */
        void onTouch(View v, MotionEvent event);

        /**
         * 滑动手势成功
         * @param isSlideUp true：向上滑动成功
         */
        void onGestureSuccess(boolean isSlideUp);
    }

    public SlideGestureBannerProxyView(@NonNull Context context, @NonNull View targetView, @NonNull SplashAdActionBanner splashAdActionBanner) {
        super(context);
        initView(targetView, splashAdActionBanner);
    }

    private void initView(@NonNull View targetView, @NonNull SplashAdActionBanner splashAdActionBanner) {
        mSplashAdActionBanner = splashAdActionBanner;

        // The helper is bound to this view as host and to this instance as listener, and
        // targetView is registered through setGestureClickView.
        mSlideGestureViewHelper = new SlideGestureViewHelper(getContext(), this);
        mSlideGestureViewHelper.setSlideGestureListener(this);
        mSlideGestureViewHelper.setGestureClickView(targetView);
        mSlideGestureViewHelper.setGestureStrokeWidthDp(SLIDE_PATH_WIDTH);
        mSlideGestureViewHelper.setGestureVisible(mSplashAdActionBanner.showSlidePath); // 滑动轨迹是否可见
        mSlideGestureViewHelper.setGestureColor(mSplashAdActionBanner.slidePathColor); // 滑动轨迹颜色
        mSlideGestureViewHelper.setGestureSlideValidHeightDp(mSplashAdActionBanner.slideAccuracy); // 滑动高度设置
        // The left and right insets share hotAreaMarginLeftRight; each banner size goes through
        // SplashUtils.getRelativeSize before it reaches the helper.
        mSlideGestureViewHelper.setGestureHotArea(
                SplashUtils.getRelativeSize(mSplashAdActionBanner.hotAreaMarginLeftRight), // 手势热区左侧间距
                SplashUtils.getRelativeSize(mSplashAdActionBanner.hotAreaMarginLeftRight), // 手势热区右侧间距
                SplashUtils.getRelativeSize(mSplashAdActionBanner.hotAreaMarginBottom), // 手势热区底部间距
                SplashUtils.getRelativeSize(mSplashAdActionBanner.hotAreaHeight)); // 手势热区高度
        mSlideGestureViewHelper.setEnabled(false); // 默认禁用手势事件监听

        // The view is hidden as well, so nothing shows or reacts until show().
        setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The helper is kept in step with this view's window attachment, after the FrameLayout's
        // own handling.
        mSlideGestureViewHelper.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mSlideGestureViewHelper.onDetachedFromWindow();
    }

    /**
     * 手势view的滑动事件监听
     */
    @Override
    public void onGestureStart() {
        QAdLog.i(TAG, "onGestureStart");
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        if (mSlideGestureBannerListener != null) {
            mSlideGestureBannerListener.onTouch(v, event);
        }
    }

    /**
     * 手势view的滑动事件处理
     * @param gestureType 手势类型，点击/滑动
     * @param targetView 当前点击 view
     * @param isSuccess 滑动是否达到命中值
     */
    @Override
    public void onGestureResult(int gestureType, View targetView, boolean isSuccess, float xOffset, float yOffset, float angle) {
        QAdLog.i(TAG, "onGestureResult, gestureType:" + gestureType + ", success:" + isSuccess
                + ", xOffset:" + xOffset + ", yOffset:" + yOffset + ", angle:" + angle);
        // Failed gestures end here: no vibration and no listener call.
        if (!isSuccess) {
            return;
        }

        // 手势类型 2 为滑动
        if (gestureType == 2
                && mSplashAdActionBanner.enableSlideSuccessVibrate) {
            // Vibration happens only for a successful slide (type 2), and only when the banner
            // enables it.
            QADUtil.vibrate(getContext());
        }

        if (mSlideGestureBannerListener != null) {
            // Any successful type other than 2, such as a click, is reported as false.
            boolean isSlideUp = gestureType == 2;
            mSlideGestureBannerListener.onGestureSuccess(isSlideUp);
        }
    }

    /**
     * 设置手势事件监听
     */
    public void setSlideGestureListener(ISlideGestureBannerListener slideGestureListener) {
        mSlideGestureBannerListener = slideGestureListener;
    }

    public void show() {
        // Enables the helper before making the view visible; initView leaves both off.
        mSlideGestureViewHelper.setEnabled(true);
        setVisibility(VISIBLE);
    }

}
