/*
 * Touch events that PlayerGesture forwards, with one method per event and the same arguments.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * 用于记录播放的所有的手势事件.
 * 保持和 {@link PlayerGesture} 中的回调保持一致.
 */
public interface PlayerGestureEventCallback {
    void onCancel(@NonNull MotionEvent e);

    void onDoubleTap(@NonNull MotionEvent e);

    void onDown(@NonNull MotionEvent e);

    void onLongPress(@NonNull MotionEvent e);

    /**
     * The distances are per-event deltas, and DragSeekbarGestureControl adds them up itself.
     */
    void onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY);

    void onUp(@NonNull MotionEvent e);
}
