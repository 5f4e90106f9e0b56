/*
 * Turns the shared gesture dispatcher's events into overridable methods. The constructor registers
 * an inner callback with the given PlayerGesture, and each callback method forwards to the
 * matching method on this object. Because of that forwarding, a subclass only overrides the events
 * it needs, and the defaults just log. unRegisterCallback removes that same callback instance,
 * which is how a control stops receiving events.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 播放手势控制的基类, 所有具体的手势控制, 都要继承自这个基类
 */
public abstract class BasePlayGestureControl {
    private static final String TAG = "BasePlayGestureControl";
    @NonNull
    public final PlayerGesture playerGesture;
    /**
     * One fixed instance is used for both register and unregister, so removal finds the exact
     * object that was added.
     */
    private final PlayerGestureEventCallback playerGestureEventCallback = new PlayerGestureEventCallback() {
        @Override
        public void onCancel(@NonNull MotionEvent e) {
            // The call goes through virtual dispatch, so a subclass override receives the event.
            BasePlayGestureControl.this.onCancel(e);
        }

        @Override
        public void onDoubleTap(@NonNull MotionEvent e) {
            BasePlayGestureControl.this.onDoubleTap(e);
        }

        @Override
        public void onDown(@NonNull MotionEvent e) {
            BasePlayGestureControl.this.onDown(e);
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            BasePlayGestureControl.this.onLongPress(e);
        }

        @Override
        public void onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            BasePlayGestureControl.this.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onUp(@NonNull MotionEvent e) {
            BasePlayGestureControl.this.onUp(e);
        }
    };

    public BasePlayGestureControl(@NonNull PlayerGesture gesture) {
        super();
        playerGesture = gesture;
        // Registration happens here, so events can reach this control as soon as the base
        // constructor returns.
        registerCallback();
    }
    
    public void onCancel(@NonNull MotionEvent e) {
        QQLiveLog.i(TAG, "onCancel");
    }

    public void onDoubleTap(@NonNull MotionEvent e) {
        QQLiveLog.i(TAG, "onDoubleTap");
    }

    public void onDown(@NonNull MotionEvent e) {
        QQLiveLog.i(TAG, "onDown");
    }

    public void onLongPress(@NonNull MotionEvent e) {
        QQLiveLog.i(TAG, "onLongPress");
    }

    public void onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        QQLiveLog.i(TAG, "onScroll");
    }

    public void onUp(@NonNull MotionEvent e) {
        QQLiveLog.i(TAG, "onUp");
    }

    /**
     * 注册应用自己的回调
     */
    public void registerCallback() {
        playerGesture.registerCallback(playerGestureEventCallback);
    }

    /**
     * 取消注册回调
     */
    public void unRegisterCallback() {
        playerGesture.unRegisterCallback(playerGestureEventCallback);
    }
}
