/*
 * Swallows touch gestures that begin near this layout's top or right edge before its children or
 * its own touch handling see them. An EdgeInterceptor decides per event, and callers can change
 * the edges it tests and its band width at runtime.
 */
package com.tencent.submarine.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumSet;
import java.util.Set;

/**
 * 支持拦截上、右边沿触摸事件
 */
public class EdgeInterceptLayout extends FrameLayout {

    /**
     * The interceptor starts with the top and right edges enabled and a 20 dp band, which
     * AppUIUtils.dip2px converts to pixels.
     */
    private final EdgeInterceptor edgeInterceptor = new EdgeInterceptor(EnumSet.of(EdgeInterceptor.InterceptDirection.OP_TOP, EdgeInterceptor.InterceptDirection.OP_RIGHT));

    public EdgeInterceptLayout(@NonNull Context context) {
        this(context, null);
    }

    public EdgeInterceptLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeInterceptLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EdgeInterceptLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super hides the event from every child and from this
        // layout's onTouchEvent, for each event of an intercepted gesture.
        if (edgeInterceptor.isIntercepted(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The edge set is only read on ACTION_DOWN, so a new set applies from the next gesture.
     */
    public void setDirections(@NonNull Set<EdgeInterceptor.InterceptDirection> directions) {
        edgeInterceptor.setDirections(directions);
    }

    /**
     * The threshold is in pixels, not dp, and is also only read on ACTION_DOWN.
     */
    public void setThreshold(int threshold) {
        edgeInterceptor.setThreshold(threshold);
    }
}
