/*
 * Fans out gesture events from ViewGesture to every registered PlayerGestureEventCallback and logs
 * each one. A double tap is also reported as a click with element id "double_tap_gesture" on the
 * target view. Callbacks live in a copy-on-write set, so duplicates are ignored. Each dispatch
 * loop iterates a snapshot, so a callback may unregister mid-dispatch without breaking it. release
 * drops all callbacks at once.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 用于处理手势事件, 是一个纯粹的手势事件分发, 不做任何逻辑处理, 由业务方注册处理.
 * 本类继承自 {@link ViewGesture}, 已注册的回调见 {@link PlayerGesture#playerGestureEvents}
 * <p>
 * 举例:双击播放, 双击暂停,滑动调节进度, 这种放在 {@link DragSeekbarGestureControl} 处理
 */
public class PlayerGesture extends ViewGesture {
    private static final String TAG = "PlayerGesture";
    /**
     * 已注册的手势回调
     */
    private final CopyOnWriteArraySet<PlayerGestureEventCallback> playerGestureEvents = new CopyOnWriteArraySet<>();

    private final View targetView;

    public PlayerGesture(@NonNull View gestureView) {
        super(gestureView);
        enableDoubleTap(true);

        this.targetView = gestureView;
        VideoReportUtils.setElementImpClckNoReport(gestureView);
    }

    @Override
    public void onCancel(@NonNull MotionEvent e) {
        QQLiveLog.i(TAG, "onCancel");
        for (PlayerGestureEventCallback callback : playerGestureEvents) {
            callback.onCancel(e);
        }
    }


    @Override
    public boolean onDoubleTap(@NonNull MotionEvent e) {
        QQLiveLog.i(TAG, "onDoubleTap");
        for (PlayerGestureEventCallback callback : playerGestureEvents) {
            callback.onDoubleTap(e);
        }
        // The same id is set on the view and also sent as the "eid" report parameter.
        String eid = "double_tap_gesture";
        VideoReportUtils.setElementId(targetView, eid);
        VideoReportUtils.reportClickEvent(targetView, new HashMap<String, Object>() {
            {
                put("eid", eid);
            }
        });
        // The double tap is always consumed, whether or not any callback is registered.
        return true;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        QQLiveLog.i(TAG, "onDown");
        for (PlayerGestureEventCallback callback : playerGestureEvents) {
            callback.onDown(e);
        }
        // Callbacks run first, and the consumed flag comes from the base class.
        return super.onDown(e);
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {
        QQLiveLog.i(TAG, "onLongPress");
        for (PlayerGestureEventCallback callback : playerGestureEvents) {
            callback.onLongPress(e);
        }
    }

    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        QQLiveLog.i(TAG, "onScroll");
        for (PlayerGestureEventCallback callback : playerGestureEvents) {
            callback.onScroll(e1, e2, distanceX, distanceY);
        }
        // Scrolls are always reported as consumed, whether or not any callback acted.
        return true;
    }

    @Override
    public void onUp(@NonNull MotionEvent e) {
        QQLiveLog.i(TAG, "onUp");
        for (PlayerGestureEventCallback callback : playerGestureEvents) {
            callback.onUp(e);
        }
    }

    /**
     * 注册应用自己的回调
     */
    public void registerCallback(@NonNull PlayerGestureEventCallback callback) {
        QQLiveLog.i(TAG, "registerCallback");
        playerGestureEvents.add(callback);
    }

    /**
     * 手势使用完要调用这个, 因为会持有外部的引用
     */
    public void release() {
        QQLiveLog.i(TAG, "release");
        // Callbacks hold references to their controls, and clearing the set lets them go. A later
        // unRegisterCallback on a removed callback simply finds nothing.
        playerGestureEvents.clear();
    }

    @Override
    public void setEnabled(boolean enabled) {
        QQLiveLog.i(TAG, "setEnabled:" + enabled);
        super.setEnabled(enabled);
    }

    /**
     * 取消注册回调, 对应 {@link #registerCallback(PlayerGestureEventCallback)}
     *
     * @param callback 回调
     */
    public void unRegisterCallback(@NonNull PlayerGestureEventCallback callback) {
        QQLiveLog.i(TAG, "unRegisterCallback");
        playerGestureEvents.remove(callback);
    }
}
