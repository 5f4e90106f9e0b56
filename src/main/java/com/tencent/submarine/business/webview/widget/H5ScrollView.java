/*
 * Tracks whether the embedded web view is at the top, at the bottom or in between, kept in
 * mScrollPos and starting at ON_TOP. Over-scroll callbacks from the web view set top or bottom,
 * and a touch listener moves top or bottom back to middle when MotionEventHelper reports direction
 * 1 or 2. isOnTop and getScrollPos read the state for callers.
 */
package com.tencent.submarine.business.webview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.submarine.basic.basicapi.helper.MotionEventHelper;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.business.webview.base.H5BaseView;

/**
 * 记录scrollview 的滚动位置
 */
public class H5ScrollView extends H5BaseView {

    public static final int ON_TOP = 1;
    public static final int ON_BOTTOM = 2;
    public static final int ON_MIDDLE = 3;
    private static final String TAG = "H5ScrollView";
    /**
     * Public and also changed through setScrollPos; it reads ON_TOP until the first over-scroll or
     * touch changes it.
     */
    public int mScrollPos = ON_TOP;

    private MotionEventHelper mMotionEventHelper;

    public H5ScrollView(Context context) {
        super(context);
        init();
    }

    public H5ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public H5ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        mMotionEventHelper = new MotionEventHelper(getContext());

        // The listener returns false, so it only watches touches and the web view still handles
        // them.
        getCustomWebView().addOnTouchListener((View v, MotionEvent event) -> {
            // 统一 事件
            mMotionEventHelper.dispatch(event);
            // direction() 为 1 或 2 时分别清除顶部、底部状态
            if (getScrollPos() == ON_TOP && mMotionEventHelper.direction() == 1) {
                SimpleTracer.debug(TAG, "", "onTouchEvent() top clear, middle");
                setScrollPos(ON_MIDDLE);
            } else if (getScrollPos() == ON_BOTTOM && mMotionEventHelper.direction() == 2) {
                SimpleTracer.debug(TAG, "", "bottom clear, middle");
                setScrollPos(ON_MIDDLE);
            }
            return false;
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only traces the current scroll offset; dispatch itself is unchanged.
        SimpleTracer.trace(TAG, "", "dispatchTouchEvent()   y : " + getScrollY());
        return super.dispatchTouchEvent(ev);
    }

    public int getScrollPos() {
        return mScrollPos;
    }

    /**
     * 判断是否在顶部
     *
     * @return
     */
    public boolean isOnTop() {
        return mScrollPos == ON_TOP;
    }

    @Override
    public void onWebViewOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                      int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // Pulling up past the top gives ON_TOP (deltaY -5, scrollY 0), pushing on from a scrolled
        // offset gives ON_BOTTOM (deltaY 5, scrollY 800), and anything else, such as deltaY 5 at
        // scrollY 0 or a zero delta, gives ON_MIDDLE.
        if (deltaY < 0 && scrollY == 0) {
            SimpleTracer.debug(TAG, "", "overScrollBy: on top ---");
            setScrollPos(ON_TOP);
        } else if (deltaY > 0 && scrollY != 0) {
            SimpleTracer.debug(TAG, "", "overScrollBy: on bottom +++");
            setScrollPos(ON_BOTTOM);
        } else {
            setScrollPos(ON_MIDDLE);
        }
    }

    /**
     * Any int is stored unchecked; callers are expected to pass one of ON_TOP, ON_BOTTOM or
     * ON_MIDDLE.
     */
    public void setScrollPos(int scrollPos) {
        this.mScrollPos = scrollPos;
    }

}
