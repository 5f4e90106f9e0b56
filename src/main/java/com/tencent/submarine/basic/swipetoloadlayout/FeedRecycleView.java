/*
 * A RecyclerView that lets listeners hook each dispatchDraw pass and swallows
 * IllegalArgumentException thrown while drawing. After each touch event it tells a
 * SwipeToLoadLayout parent that it may intercept touches again. Callbacks go into a copy-on-write
 * list created on first use, so registering or unregistering during notification does not disturb
 * a loop already running.
 */
package com.tencent.submarine.basic.swipetoloadlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.utils.Utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedRecycleView extends RecyclerView {
    /**
     * Stays null until the first registration, so notifyDispatchDraw and unregister check it
     * before use.
     */
    private List<OnDispatchDrawCallback> dispatchDrawCallbacks ;

    public FeedRecycleView(@NonNull Context context) {
        super(context);
    }

    private void notifyDispatchDraw() {
        if(Utils.isEmpty(dispatchDrawCallbacks)) {
            return;
        }
        for (OnDispatchDrawCallback callback :dispatchDrawCallbacks) {
            if(callback != null) {
                callback.dispatchDraw();
            }
        }
    }
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after the superclass has drawn the children, so callbacks fire once that frame's
        // children are drawn.
        notifyDispatchDraw();
    }

    @Override
    public void draw(Canvas c) {
        try {
            // An IllegalArgumentException here is printed and the rest of that draw is abandoned
            // instead of crashing the app.
            super.draw(c);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean onTouchEvent = super.onTouchEvent(e);
        ViewParent viewParent = getParent();
        if (viewParent instanceof SwipeToLoadLayout) {
            // Passing false after every event hands interception back to the parent, undoing any
            // earlier request to block it. The superclass result is still returned unchanged.
            viewParent.requestDisallowInterceptTouchEvent(false);
        }
        return onTouchEvent;
    }

    public interface OnDispatchDrawCallback {
        void dispatchDraw();
    }

    public void registerDispatchDrawCallback(@NonNull OnDispatchDrawCallback callback) {
        if(dispatchDrawCallbacks == null) {
            dispatchDrawCallbacks = new CopyOnWriteArrayList<>();
        }
        // Duplicates are not checked, so registering the same callback twice makes it fire twice
        // per draw, and one remove drops only the first occurrence.
        dispatchDrawCallbacks.add(callback);
    }

    public void unregisterDispatchDrawCallback(@NonNull OnDispatchDrawCallback callback) {
        if(dispatchDrawCallbacks != null) {
            dispatchDrawCallbacks.remove(callback);
        }
    }

    public FeedRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
