/*
 * Hosts an ad preview above a content view, and lets the user drag the content down to reveal the
 * ad or up to cover it by changing the content view's top margin. dispatchTouchEvent decides
 * through canScroll and onAdScroll whether a vertical move drags the content. On release,
 * onAdSmooth animates to the nearer end and reports the drag. Every margin change goes through
 * setContentViewMarginTop, which clamps the margin, moves the inner status bar, toggles rounded
 * clipping and updates the hidden, scrolling or shown status sent to the listener. initChildViews
 * must run, and addAdView must add an ad, before the content can be dragged or shown.
 */
package com.tencent.qqlive.qaduikit.usercenter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qadsdk.SimpleAnimatorListener;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout must already hold children with the ids ad_top_status_bar, ad_root, top_status_bar,
 * ad_user_center and layout_content. All but top_status_bar must carry FrameLayout layout params,
 * because those params are cast and resized.
 */
public class AdUserCenterScrollView extends FrameLayout {
    /**
     * Set once a move in the current gesture has been used for dragging. It is reset on
     * ACTION_DOWN and decides whether ACTION_UP or ACTION_CANCEL settles the content.
     */
    private boolean hasIntercept = false;
    private static final String TAG = "AdUserCenterScrollView";
    /**
     * Corner radius of the content view's clip outline while it is pulled down.
     */
    private static final int CONTENT_VIEW_RADIOS = QAdUIUtils.dip2px(12.0F);
    /**
     * How far the fully shown content overlaps the bottom of the ad area; it is subtracted from
     * mContentMarginTopMax.
     */
    private static final int CONTENT_COVER_AD_SIZE = QAdUIUtils.dip2px(12.0F);
    private static final long AD_ENTER_AND_EXIT_ANIMATION_DURATION = 200;
    private ViewGroup mAdUserCenter;
    /**
     * Content top-margin range: the minimum means the ad is hidden and the maximum means it is
     * fully shown. For example, screen width 1080, status bar 72 and 12dp at 36px give a maximum
     * of 607 + 72 - 36 = 643.
     */
    public int mContentMarginTopMin = 0;
    public int mContentMarginTopMax = 0;
    public int mContentStatusBarViewMarginTop;
    public int mStatusBarHeight = 0;
    public int mAdHeight = 0;
    private View mAdView;
    private View mContentView;
    private ViewGroup mAdRoot;
    private View mAdStatusBarView;
    private View mContentStatusBarView;
    private ViewOutlineProvider mViewOutlineProvider;
    private int mTouchSlop;
    /**
     * Raw position of the previous event, used to compute each move's delta.
     */
    private float mLastDownX;
    private float mLastDownY;
    /**
     * Raw position of ACTION_DOWN, used only for the touch-slop check.
     */
    private float mDownDownX;
    private float mDownDownY;
    /**
     * True from addAdView until removeAdView. Dragging, settling, showAdView and hideAdView all
     * require it.
     */
    private volatile boolean mIsAdViewAdded = false;
    private OnAdScrollStatusChangeListener mOnAdScrollStatusChangeListener;
    public boolean hasInit = false;
    /**
     * Runs once when the calling thread's queue goes idle, since returning false unregisters it.
     * It animates the content from 0 to the shown margin. addAdView queues it, and removeAdView
     * drops it if it is still pending.
     */
    private MessageQueue.IdleHandler mIdleAddAdViewHandler = () -> {
        onAdSmoothWithAnimation(0, mContentMarginTopMax, AD_ENTER_AND_EXIT_ANIMATION_DURATION);
        return false;
    };
    /**
     * Last status passed to onAdScrollStatusChange; showAdView and hideAdView gate on it.
     */
    private int mAdScrollStatus = OnAdScrollStatusChangeListener.STATUS_AD_HIDE;
    /**
     * Captured at ACTION_DOWN so the drag report can state the status the gesture started from.
     */
    private int mAdScrollStatusWhenTouchDown = OnAdScrollStatusChangeListener.STATUS_AD_HIDE;

    /**
     * Status codes: hidden when the margin is at its minimum, shown at its maximum, and scrolling
     * in between, as set by setContentViewMarginTop.
     */
    public interface OnAdScrollStatusChangeListener {
        int STATUS_AD_HIDE = 0;
        int STATUS_AD_SHOW = 1;
        int STATUS_AD_SCROLLING = 2;

        void onAdScrollStatusChange(int scrollStatus);

        void onScrollStateChanged(int newState);
    }

    public AdUserCenterScrollView(@NonNull Context context) {
        this(context, null);
    }

    public AdUserCenterScrollView(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdUserCenterScrollView(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 处理广告预览区域滑动
     *
     * @return true，拦截，事件不会继续分发；false，不拦截，事件继续分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        QAdLog.d(TAG, "dispatchTouchEvent,action:" + event.getAction()
                + ",currentX:" + event.getRawX() + ",currentY:" + event.getRawY());

        boolean isIntercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh; the status at this moment is kept for the drag
                // report.
                hasIntercept = false;
                mDownDownX = event.getRawX();
                mDownDownY = event.getRawY();
                mAdScrollStatusWhenTouchDown = mAdScrollStatus;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within touch slop of the down point are consumed without reaching children
                // and without updating the last position. The first move past slop therefore
                // carries the whole distance since the down. For example, with slop 24, a move of
                // (10, 20) from the down point measures about 22.4 and is swallowed.
                if (!isValidDistance(event.getRawX() - mDownDownX, event.getRawY() - mDownDownY)) {
                    return true;
                }
                // Deltas are taken from the previous event, so dragging follows the finger step by
                // step; a positive dy means the finger moves down.
                float dy = event.getRawY() - mLastDownY;
                float dx = event.getRawX() - mLastDownX;
                if (canScroll(dy, dx)) {
                    isIntercept = onAdScroll(dy);
                }
                if (isIntercept) {
                    hasIntercept = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only a gesture that dragged the content settles it and consumes the release, so
                // children never see this up or cancel.
                if (hasIntercept) {
                    onAdSmooth();
                    return true;
                }
                break;
        }

        mLastDownX = event.getRawX();
        mLastDownY = event.getRawY();
        QAdLog.d(TAG, "onTouchEvent,isIntercept:" + isIntercept + ",mLastDownX:" + mLastDownX
                + ",mLastDownY:" + mLastDownY);
        // When a move was used for dragging, the short-circuit skips super, so children never
        // receive that move.
        return isIntercept || super.dispatchTouchEvent(event);
    }

    /**
     * Compares the straight-line distance, not each axis separately, against mTouchSlop.
     */
    private boolean isValidDistance(float dx, float dy) {
        return Math.sqrt(dx * dx + dy * dy) > mTouchSlop;
    }

    /**
     * Allows a drag only for mostly vertical moves with an ad added. Pulling down is also blocked
     * while anything in the content can still scroll toward its top, so a list returns to its top
     * before the ad starts to appear. Pulling up is always offered; onAdScroll refuses it once the
     * margin is at the minimum.
     */
    private boolean canScroll(float dy, float dx) {
        if (!isInitViewSuccess()) {
            return false;
        }
        if (Math.abs(dy) > Math.abs(dx)) {
            // 纵向滑动
            if (dy > 0) {
                return !canScrollVertically(mContentView) && isAddedAdView();
            } else {
                return isAddedAdView();
            }
        }
        return false;
    }

    /**
     * Checks the view and then every descendant, recursively, for the ability to scroll toward the
     * top (direction -1); any single one is enough.
     */
    private boolean canScrollVertically(View view) {
        if (view == null) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            QAdLog.d(TAG, "canScroll:" + view);
            return true;
        } else if (view instanceof ViewGroup) {
            ViewGroup temp = (ViewGroup) view;
            for (int i = 0; i < temp.getChildCount(); ++i) {
                final View child = temp.getChildAt(i);
                if (canScrollVertically(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves the content by dy and returns whether this move is kept from children. Nothing moves
     * when pulling up at or below the minimum, or pulling down above the maximum.
     * setContentViewMarginTop clamps the new margin; for example, margin 630 plus dy 30 with a
     * maximum of 643 ends at 643.
     */
    private boolean onAdScroll(float dy) {
        QAdLog.d(TAG, "onScroll,dy:" + dy);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        int topMargin = layoutParams.topMargin;
        if ((topMargin <= mContentMarginTopMin && dy < 0) || (dy > 0 && topMargin > mContentMarginTopMax)) {
            QAdLog.d(TAG, "onScroll return");
            return false;
        }
        layoutParams.topMargin = (int) (topMargin + dy);
        setContentViewMarginTop(layoutParams.topMargin, dy, true);
        QAdLog.d(TAG, "onScroll,topMargin:" + layoutParams.topMargin);
        return isInterceptMoveEvent(dy);
    }

    /**
     * After clamping, a move is consumed only while the margin is still short of the limit it
     * heads toward. In the example above, 643 is not below 643, so this returns false and the move
     * goes to the children.
     */
    private boolean isInterceptMoveEvent(float dy) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        QAdLog.d(TAG, "isInterceptTouchEvent:" + layoutParams.topMargin);
        if (dy > 0) {
            return layoutParams.topMargin < mContentMarginTopMax;
        } else {
            return layoutParams.topMargin > mContentMarginTopMin;
        }
    }

    /**
     * Drags and animations call this on every frame. Comparing against the stored status keeps the
     * listener from hearing the same status twice in a row.
     */
    private void onAdScrollStatusChange(int adScrollStatus) {
        // Status is always stored; the listener, when set, is told of each change.
        if (mAdScrollStatus == adScrollStatus) {
            return;
        }
        mAdScrollStatus = adScrollStatus;
        if (mOnAdScrollStatusChangeListener == null) {
            return;
        }
        mOnAdScrollStatusChangeListener.onAdScrollStatusChange(adScrollStatus);
    }

    /**
     * Settles the content on release, over 100 ms. Below half of the maximum it returns to the
     * minimum (hidden); otherwise it goes to the maximum (shown). With a maximum of 643, half is
     * 321 by integer division, so 300 hides and 330 shows. The drag is reported before the
     * animation starts.
     */
    private void onAdSmooth() {
        if (!isInitViewSuccess() || !isAddedAdView()) {
            return;
        }
        QAdLog.d(TAG, "onAdSmooth");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        int topMargin = layoutParams.topMargin;
        int targetMargin;

        int endScrollStatus;
        if (topMargin < mContentMarginTopMax / 2) {
            endScrollStatus = OnAdScrollStatusChangeListener.STATUS_AD_HIDE;
            targetMargin = mContentMarginTopMin;
        } else {
            endScrollStatus = OnAdScrollStatusChangeListener.STATUS_AD_SHOW;
            targetMargin = mContentMarginTopMax;
        }
        reportVRUserCenterBannerScrolled(mAdScrollStatusWhenTouchDown, endScrollStatus);
        onAdSmoothWithAnimation(topMargin, targetMargin, 100);
    }

    private void onAdSmoothWithAnimation(int start, int end, long duration) {
        onAdSmoothWithAnimation(start, end, duration, null);
    }

    /**
     * Each frame goes through setContentViewMarginTop, so statuses, clipping and the status bar
     * follow the animation. The optional listener lets removeAdView act when the animation ends.
     */
    private void onAdSmoothWithAnimation(int start, int end, long duration,
                                         Animator.AnimatorListener listener) {
        QAdLog.d(TAG, "onAdSmoothWithAnimation,duration:" + duration + ",start:" + start + ",end:" + end);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                QAdLog.d(TAG, "onAnimationUpdate:" + animation.getAnimatedValue());
                setContentViewMarginTop((Integer) animation.getAnimatedValue(), 0, false);
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * All five child views must be found; until then, touch dragging, settling and addAdView do
     * nothing.
     */
    private boolean isInitViewSuccess() {
        return mAdUserCenter != null && mAdRoot != null
                && mContentView != null
                && mAdStatusBarView != null && mContentStatusBarView != null;
    }

    private boolean isAddedAdView() {
        return mIsAdViewAdded;
    }

    /**
     * Runs only once per instance, guarded by hasInit. It computes the sizes first, then finds
     * each child once, resizes it and places the content at the hidden margin. The ad area is
     * 0.5625 of the window width, so a width of 1080 gives 607. Because mAdScrollStatus starts as
     * hidden, that first placement notifies no listener.
     */
    public void initChildViews() {
        QAdLog.d(TAG, "initChildViews");
        if (hasInit) {
            return;
        }
        hasInit = true;

        // Rounded corners clip the content only while it is pulled down; setContentViewMarginTop
        // turns clipping off at the minimum.
        mViewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0,
                        view.getWidth(),
                        view.getHeight(),
                        AdUserCenterScrollView.CONTENT_VIEW_RADIOS);
            }
        };

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();

        mStatusBarHeight = AppUIUtils.getStatusBarHeight();
        mContentMarginTopMin = 0;
        mContentStatusBarViewMarginTop = mStatusBarHeight;
        mAdHeight = (int) (QAdUIUtils.getWindowScreenWidth(getContext()) * 0.5625F);
        // The shown margin places the content below the status bar and the ad, overlapping the ad
        // by CONTENT_COVER_AD_SIZE.
        mContentMarginTopMax = mAdHeight + mStatusBarHeight - CONTENT_COVER_AD_SIZE;

        if (mAdStatusBarView == null) {
            mAdStatusBarView = findViewById(R.id.ad_top_status_bar);
            FrameLayout.LayoutParams statusBarLayoutParams = (FrameLayout.LayoutParams) mAdStatusBarView.getLayoutParams();
            statusBarLayoutParams.height = mStatusBarHeight;
            mAdStatusBarView.setLayoutParams(statusBarLayoutParams);
        }

        if (mAdRoot == null) {
            mAdRoot = findViewById(R.id.ad_root);
            FrameLayout.LayoutParams adRootLayoutParams = (FrameLayout.LayoutParams) mAdRoot.getLayoutParams();
            adRootLayoutParams.topMargin = mStatusBarHeight;
            adRootLayoutParams.height = mAdHeight;
            mAdRoot.setLayoutParams(adRootLayoutParams);
        }

        if (mContentStatusBarView == null) {
            mContentStatusBarView = findViewById(R.id.top_status_bar);
        }

        if (mAdUserCenter == null) {
            mAdUserCenter = findViewById(R.id.ad_user_center);
            FrameLayout.LayoutParams adUserCenterLayoutParams = (FrameLayout.LayoutParams) mAdUserCenter.getLayoutParams();
            // The container spans the ad plus the status bar above it.
            adUserCenterLayoutParams.height = mAdHeight + mStatusBarHeight;
            mAdUserCenter.setLayoutParams(adUserCenterLayoutParams);
        }

        if (mContentView == null) {
            mContentView = findViewById(R.id.layout_content);
            mContentView.setOutlineProvider(mViewOutlineProvider);
            mContentView.setClipToOutline(true);
            setContentViewMarginTop(0, 0, false);
        }
    }

    /**
     * The single place where the content margin is applied. The value is clamped into the min-max
     * range and mapped to a status. At or below the minimum it is hidden, clipping is off and the
     * inner status bar sits at mContentStatusBarViewMarginTop. Between the ends it is scrolling
     * with clipping on. At or above the maximum it is shown.
     */
    private void setContentViewMarginTop(int marginTop, float dy, boolean isDrag) {
        QAdLog.d(TAG, "setContentViewMarginTop:" + marginTop);
        if (marginTop <= mContentMarginTopMin) {
            mContentView.setClipToOutline(false);
            setContentStatusBarMarginTop(mContentStatusBarViewMarginTop);
            onAdScrollStatusChange(OnAdScrollStatusChangeListener.STATUS_AD_HIDE);
            marginTop = mContentMarginTopMin;
        } else if (marginTop < mContentMarginTopMax) {
            setContentStatusBarMarginTop(0);
            mContentView.setClipToOutline(true);
            // While the content top is within the status-bar height, the inner status bar is
            // pushed down by the remainder, so margin plus offset stays at that height. For
            // example, status bar 72 and margin 30 give an offset of 42, and 30 + 42 = 72.
            if (marginTop <= mStatusBarHeight) {
                setContentStatusBarMarginTop(mContentStatusBarViewMarginTop - marginTop);
            }
            onAdScrollStatusChange(OnAdScrollStatusChangeListener.STATUS_AD_SCROLLING);
        } else {
            setContentStatusBarMarginTop(0);
            mContentView.setClipToOutline(true);
            onAdScrollStatusChange(OnAdScrollStatusChangeListener.STATUS_AD_SHOW);
            marginTop = mContentMarginTopMax;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        layoutParams.topMargin = marginTop;
        QAdLog.d(TAG, "setContentViewMarginTop real:" + marginTop);
        mContentView.setLayoutParams(layoutParams);
        mContentView.requestLayout();
    }

    /**
     * Applied only when the view carries ConstraintLayout params; otherwise nothing happens. Equal
     * values skip setLayoutParams, which avoids a relayout on every drag frame.
     */
    private void setContentStatusBarMarginTop(int marginTop) {
        QAdLog.d(TAG, "setContentStatusBarMarginTop:" + marginTop);
        if (mContentStatusBarView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mContentStatusBarView.getLayoutParams();
            if (marginTop == layoutParams.topMargin) {
                return;
            }
            layoutParams.topMargin = marginTop;
            mContentStatusBarView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 展示广告预览区
     *
     * @param withAnimation 是否展示动画效果
     * @return true，支持展示广告预览区；false，不支持展示广告预览区
     */
    public boolean showAdView(boolean withAnimation) {
        // Works only from the fully hidden state with an ad added. A content view that is mid-drag
        // or already shown makes this return false.
        if (mAdScrollStatus != OnAdScrollStatusChangeListener.STATUS_AD_HIDE || !isAddedAdView()) {
            QAdLog.d(TAG, "showAdView return");
            return false;
        }
        if (withAnimation) {
            onAdSmoothWithAnimation(0, mContentMarginTopMax, AD_ENTER_AND_EXIT_ANIMATION_DURATION);
        } else {
            setContentViewMarginTop(mContentMarginTopMax, 0, false);
        }
        QAdLog.d(TAG, "showAdView success");
        return true;
    }

    /**
     * 隐藏广告预览区
     *
     * @param withAnimation 是否展示动画效果
     * @return true，支持隐藏广告预览区；false，不支持隐藏广告预览区
     */
    public boolean hideAdView(boolean withAnimation) {
        // Works only from the fully shown state with an ad added. The animation runs from the
        // maximum to 0 over 200 ms.
        if (mAdScrollStatus != OnAdScrollStatusChangeListener.STATUS_AD_SHOW || !isAddedAdView()) {
            QAdLog.i(TAG, "hideAdView false");
            return false;
        }
        if (withAnimation) {
            onAdSmoothWithAnimation(mContentMarginTopMax, 0, AD_ENTER_AND_EXIT_ANIMATION_DURATION);
        } else {
            setContentViewMarginTop(0, 0, false);
        }
        QAdLog.i(TAG, "hideAdView success");
        return true;
    }

    /**
     * Ensures the children exist, then marks the ad as added and places the ad view in mAdRoot at
     * the ad height. An ad with another parent is detached and mAdRoot is cleared first; an ad
     * already in mAdRoot stays where it is. With animation, the reveal waits for the idle handler;
     * without it, the content jumps to the shown margin.
     */
    @UiThread
    public void addAdView(boolean withAnimation, View adView) {
        initChildViews();
        if (adView == null || !isInitViewSuccess()) {
            QAdLog.d(TAG, "addAdView return");
            return;
        }
        QAdLog.d(TAG, "addAdView,doAnimation:" + withAnimation);
        mIsAdViewAdded = true;
        this.mAdView = adView;
        if (mAdView.getParent() != mAdRoot) {
            QAdUIUtils.safeRemoveChildView(mAdView);
            ViewHooker.onRemoveAllViews(mAdRoot);
            mAdRoot.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, mAdHeight);
            mAdRoot.addView(mAdView, layoutParams);
        }
        if (withAnimation) {
            Looper.myQueue().addIdleHandler(mIdleAddAdViewHandler);
        } else {
            setContentViewMarginTop(mContentMarginTopMax, 0, false);
        }
    }

    /**
     * Clears the added flag first, so touch dragging and show or hide stop at once, and drops any
     * pending idle reveal. With animation, the content slides from the maximum to 0 and mAdView is
     * released when the animation ends. The two-argument end callback forwards to the one-argument
     * one, so both paths clear it.
     */
    @UiThread
    public void removeAdView(boolean withAnimation) {
        if (!isAddedAdView()) {
            QAdLog.d(TAG, "removeAdView,removeAdView return");
            return;
        }
        QAdLog.d(TAG, "removeAdView,removeAdView");
        mIsAdViewAdded = false;
        Looper.myQueue().removeIdleHandler(mIdleAddAdViewHandler);
        if (withAnimation) {
            onAdSmoothWithAnimation(mContentMarginTopMax, 0, AD_ENTER_AND_EXIT_ANIMATION_DURATION,
                    new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mAdView = null;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation, boolean isReverse) {
                            onAnimationEnd(animation);
                        }
                    });
        } else {
            setContentViewMarginTop(0, 0, false);
            mAdView = null;
        }
    }

    public void setOnAdScrollStatusChangeListener(OnAdScrollStatusChangeListener listener) {
        mOnAdScrollStatusChangeListener = listener;
    }

    public int getAdScrollStatus() {
        return mAdScrollStatus;
    }

    /**
     * Sends an ad_drag_finish event carrying mAdView's view-level report parameters plus the start
     * and end status codes. The status keys overwrite any same-named keys from those parameters.
     */
    public void reportVRUserCenterBannerScrolled(int startStatus, int endStatus) {
        QAdLog.i(TAG, "startStatus:" + startStatus + ",endStatus:" + endStatus);
        Map<String, Object> eventParam = new HashMap<>();
        Map<String, Object> customParam = QAdVideoReportUtils.paramsForView(mAdView);
        if (customParam != null) {
            eventParam.putAll(customParam);
        }
        eventParam.put("ad_start_status", startStatus);
        eventParam.put("ad_end_status", endStatus);
        QAdVideoReportUtils.reportEvent("ad_drag_finish", eventParam);
    }
}
