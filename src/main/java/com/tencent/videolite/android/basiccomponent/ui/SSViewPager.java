/*
 * A ViewPager whose swiping can be turned off: while touchable is false, both touch callbacks
 * return false without reaching ViewPager, so gestures are neither intercepted nor handled here.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 支持控制左右滑动的viewpager
 */

public class SSViewPager  extends ViewPager {


    /**
     * Starts true, so paging works until setTouchable(false) is called.
     */
    private boolean touchable = true;

    public SSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setTouchable(boolean flag) {
        touchable = flag;
    }

    public boolean getTouchable() {
        return touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(!touchable) {
            //这里不能调用super.onTouchEvent，注意要return false
            return false;
        }
        // Any exception from ViewPager's handling is printed and swallowed, and the event is
        // reported unhandled.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(!touchable) {
            //注意要return false
            return false;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
