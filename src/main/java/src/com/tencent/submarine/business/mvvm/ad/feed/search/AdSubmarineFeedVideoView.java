/*
 * Hosts a feed video ad and turns vertical drags into swipe requests on its view model. On bind it
 * creates a renderer once, reports the wormhole engine status for the ad's trace id hash, and adds
 * the renderer's view. During a gesture, dispatchTouchEvent measures the drag from the down point.
 * Past SLIDE_THRESHOLD it either returns the gesture to the parent, when that direction is
 * blocked, or calls interceptSwipe, whose flag makes onInterceptTouchEvent take the rest of the
 * gesture from child views.
 */
package com.tencent.submarine.business.mvvm.ad.feed.search;

import bindable.CellBindable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.ams.dsdk.core.wormhole.DKWormholeManager;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadutils.AdLog;

import display.DensityUtils;

import adview.FeedRenderer;
import adview.FeedViewFactory;

import feedinfo.FeedInfoUtils;

import feedvm.LottieCompositionImpl;

import wormhole.WormholeReporter;

public class AdSubmarineFeedVideoView extends RelativeLayout implements CellBindable<LottieCompositionImpl> {
    public LottieCompositionImpl viewModel;
    public FeedRenderer renderer;
    public View contentView;
    /**
     * The smallest vertical drag that counts as a swipe: 40 dp, converted to pixels once when the
     * class loads.
     */
    public static final float SLIDE_THRESHOLD = DensityUtils.dpToPx(40.0F);
    public float downY = 0, downX = 0;
    /**
     * Allows one swipe per gesture. It is cleared after a swipe and set again only while the view
     * model is not switching.
     */
    public boolean canIntercept = true;
    /**
     * Set by a swipe and cleared on every ACTION_DOWN. While it is true, child views stop
     * receiving the gesture.
     */
    public boolean intercepted = false;
    public boolean blockNextSwipe;
    public boolean blockPrevSwipe;

    public AdSubmarineFeedVideoView(Context context) {
        super(context);
    }

    public AdSubmarineFeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void addContentView() {
        if (contentView != null) {
            return;
        }
        contentView = createContentView();
        if (contentView != null) {
            addView(contentView, -1, -1);
        }
    }

    @Override
    public void bindViewModel(LottieCompositionImpl data) {
        this.viewModel = data;
        if (renderer == null) {
            renderer = FeedViewFactory.createRenderer(data.getFeedInfo(), getContext());
        }
        // The factory can return null. In that case the model is told rendering failed, and
        // nothing is bound or added.
        if (renderer == null) {
            data.onRenderFailed();
            return;
        }
        AdFeedInfo adFeedInfo = this.viewModel.getFeedInfo();
        String traceIdHash = FeedInfoUtils.getTraceIdHash(adFeedInfo);
        WormholeReporter.reportEngineStatus(adFeedInfo, traceIdHash, DKWormholeManager.getInstance().getWormholeEngineStatus(traceIdHash));
        viewModel.setRenderer(renderer);
        renderer.bindExtraInfo(this.viewModel.getExtraInfo());
        renderer.bindFeedInfo(adFeedInfo);
        addContentView();
    }

    public final View createContentView() {
        if (renderer != null) {
            return renderer.getView();
        }
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A bound view model is required here. With swipes disabled, every event goes straight to
        // the children.
        if (!viewModel.isSwipeEnabled()) {
            intercepted = false;
            return super.dispatchTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops the parent from intercepting so this view can judge the drag. The hold is
            // released below when the dragged direction is blocked.
            getParent().requestDisallowInterceptTouchEvent(true);
            downY = event.getY();
            downX = event.getX();
            intercepted = false;
            blockNextSwipe = viewModel.isNextSwipeBlocked();
            blockPrevSwipe = viewModel.isPrevSwipeBlocked();
        }
        if (!viewModel.isSwitching()) {
            canIntercept = true;
        }
        // A positive value means the finger moved up. Example: down at y=500 and now at y=380
        // gives 120; if 40 dp is 80 px on this screen, 120 exceeds it and an upward swipe fires.
        int y = (int) (downY - event.getY());
        int x = (int) (downX - event.getX());
        // Mostly horizontal drags pass through without any swipe handling.
        if (Math.abs(y) < Math.abs(x)) {
            return super.dispatchTouchEvent(event);
        }
        if (y > 0) {        // 向上滑
            if (y > SLIDE_THRESHOLD) {
                if (blockNextSwipe) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Upward swipes send direction 2 and downward swipes send direction 3.
                    interceptSwipe(2);
                }
            }
        } else if (y < 0) { // 向下滑
            if (-y > SLIDE_THRESHOLD) {
                if (blockPrevSwipe) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    interceptSwipe(3);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public final void interceptSwipe(int direction) {
        if (!canIntercept) {
            return;
        }
        AdLog.d("AdSubmarineFeedVideoView", "intercept");
        viewModel.onSwipe(direction);
        canIntercept = false;
        intercepted = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a swipe has fired, the remaining events of the gesture come to this view instead of
        // its children.
        return intercepted || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewModel != null) {
            viewModel.onViewAttached();
        }
    }
}
