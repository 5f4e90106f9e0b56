/*
 * A RecyclerView that calls its registered draw callbacks after each pass that draws its children.
 * It logs any IllegalArgumentException thrown while drawing instead of letting it propagate. After
 * every touch event it handles, it lets a SwipeToLoadLayout parent intercept touches again.
 * Callbacks live in a copy-on-write list that is created when the first one is added.
 */
package com.tencent.submarine.basic.refreshmanager.swipetoloadlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.submarine.basic.swipetoloadlayout.SwipeToLoadLayout;

public class FeedRecycleView extends RecyclerView {
    /**
     * Stays null until the first addDrawListener call. Because the field is public, callers may
     * also read or replace the list directly.
     */
    public List<DrawCallback> listeners;

    public FeedRecycleView(@NonNull Context context) {
        super(context);
    }

    public FeedRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs at the end of dispatchDraw, so it fires on every frame the children are drawn. Null
     * entries are skipped. With the copy-on-write list, the loop walks a snapshot, so a callback
     * that adds or removes listeners does not disturb the current pass.
     */
    public final void notifyDrawListeners() {
        if (CollectionUtils.isEmpty(listeners)) {
            return;
        }
        for (DrawCallback listener : listeners) {
            if (listener != null) {
                listener.onDraw();
            }
        }
    }

    public void addDrawListener(@NonNull DrawCallback listener) {
        if (listeners == null) {
            // Copy-on-write lets callbacks change the list while notifyDrawListeners is iterating
            // over it.
            listeners = new CopyOnWriteArrayList<>();
        }
        // Duplicates are not rejected, so adding the same callback twice makes it fire twice per
        // draw.
        listeners.add(listener);
    }

    public void removeDrawListener(@NonNull DrawCallback listener) {
        if (listeners != null) {
            // Removes a single occurrence, and does nothing if the list was never created.
            listeners.remove(listener);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after super, so callbacks see a state where the children have already been drawn.
        notifyDrawListeners();
    }

    /**
     * 绘制时抛出的 IllegalArgumentException 只打印堆栈, 不向上抛出
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理完touch事件后，若parent为SwipeToLoadLayout，则允许其重新拦截touch事件
     *
     * @param ev motion event
     * @return True if consume the event, else false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isConsume = super.onTouchEvent(ev);

        final ViewParent p = getParent();
        if (p instanceof SwipeToLoadLayout) {
            // Something inside super.onTouchEvent may have blocked the parent from intercepting.
            // Clearing that flag after each event lets a SwipeToLoadLayout take over later
            // gestures such as pull-to-refresh. Parents of any other type are left alone.
            p.requestDisallowInterceptTouchEvent(false);
        }
        return isConsume;
    }

    public interface DrawCallback {
        void onDraw();
    }
}
