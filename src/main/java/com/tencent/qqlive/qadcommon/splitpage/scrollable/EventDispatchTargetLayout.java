/*
 * Serves as the receiving end of a scroll hand-off: the plan layout calls fling and canScroll
 * through its listener interface, and both are forwarded to the view that the assigned provider
 * returns. Until a provider is set, fling does nothing and canScroll reports false.
 */
package com.tencent.qqlive.qadcommon.splitpage.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.tencent.smtt.sdk.WebView;

public class EventDispatchTargetLayout extends FrameLayout implements EventDispatchPlanLayout.ScrollDispatchListener {

    public ScrollProvider scrollableProvider;

    public EventDispatchTargetLayout(@NonNull Context context) {
        super(context);
    }

    public EventDispatchTargetLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EventDispatchTargetLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void fling(float velocityY) {
        if (scrollableProvider == null) {
            return;
        }
        View scrollableView = scrollableProvider.getScrollableView();
        if (scrollableView == null) {
            return;
        }
        // Only the two WebView types get a fling; any other view is ignored. The velocity's sign
        // is flipped before it is cut to an int, so 1200.7 becomes -1200.
        if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, (int) -velocityY);
        }
        if (scrollableView instanceof android.webkit.WebView) {
            ((android.webkit.WebView) scrollableView).flingScroll(0, (int) -velocityY);
        }
    }

    @Override
    public boolean canScroll() {
        if (scrollableProvider == null) {
            return false;
        }
        // The answer is the provider's upward check alone.
        return scrollableProvider.canScrollUpVertically();
    }

    public void setProvider(ScrollProvider scrollableProvider) {
        this.scrollableProvider = scrollableProvider;
    }
}
