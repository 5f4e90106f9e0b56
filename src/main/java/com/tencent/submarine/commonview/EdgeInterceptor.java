/*
 * Decides once per gesture whether its touch events should be swallowed. On ACTION_DOWN it tests
 * whether the point lies within threshold pixels of an enabled edge of the view. It keeps that
 * answer in currentFlowIsIntercepted, so later events of the same gesture get the same answer even
 * after the finger leaves the band. ACTION_UP or ACTION_CANCEL returns the stored answer and
 * clears it, so every event of a gesture must be passed in order.
 */
package com.tencent.submarine.commonview;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.AppUIUtils;

import java.util.EnumSet;
import java.util.Set;

/**
 * 拦截边缘事件，如果开启directions，则在目前拦截手势的执行周期内，【边缘事件】不可以脱离拦截范围
 */
public class EdgeInterceptor {

    private int threshold;
    @NonNull
    private Set<InterceptDirection> directions;

    // 当前手势周期是否可以被拦截
    private boolean currentFlowIsIntercepted = false;

    /**
     * With no directions enabled, nothing is intercepted until setDirections is called.
     */
    public EdgeInterceptor() {
        this.threshold = AppUIUtils.dip2px(20.0F);
        this.directions = EnumSet.noneOf(InterceptDirection.class);
    }

    public EdgeInterceptor(@NonNull Set<InterceptDirection> directions) {
        this.threshold = AppUIUtils.dip2px(20.0F);
        // The given set itself is stored, so later changes the caller makes to it change which
        // edges are tested.
        this.directions = directions;
    }

    public enum InterceptDirection {
        // directions支持开启左 上 右 下边沿处理
        OP_LEFT
        , OP_TOP
        , OP_RIGHT
        , OP_BOTTOM
    }

    /**
     * 判定点是否处于边缘
     *
     * @return 处于边缘，且边缘位置被支持处理的方向
     */
    private boolean isEventInEdgeBounds(@NonNull View view, @NonNull MotionEvent event) {
        // Coordinates are relative to the view and truncated to whole pixels.
        int x = (int) event.getX();
        int y = (int) event.getY();
        // 用于存放可处理的边缘，其他状态（disabled、不在边界）则将其踢出， 剩下的field则为有效边沿
        EnumSet<InterceptDirection> edges = EnumSet.noneOf(InterceptDirection.class);
        if (x < threshold) {
            edges.add(InterceptDirection.OP_LEFT);
        }
        if (y < threshold) {
            edges.add(InterceptDirection.OP_TOP);
        }
        // Example: width 1080 and threshold 60 make x above 1020 the right band, so a touch at
        // (1030, 500) yields {OP_RIGHT}. A corner touch can fall in two bands at once.
        if (x > view.getWidth() - threshold) {
            edges.add(InterceptDirection.OP_RIGHT);
        }
        if (y > view.getHeight() - threshold) {
            edges.add(InterceptDirection.OP_BOTTOM);
        }
        // The filtering runs on the local set, so the configured directions are left unchanged.
        edges.retainAll(directions);
        return !edges.isEmpty();
    }

    public boolean isIntercepted(@NonNull View view, @NonNull MotionEvent event) {
        // getAction keeps pointer-index bits, so a second finger's pointer-down does not match
        // ACTION_DOWN and follows the stored flag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isEventInEdgeBounds(view, event)) {
                    // down 事件校验，位于拦截范围，则设置current为true，且返回true，保证子类不会优先触发
                    currentFlowIsIntercepted = true;
                    return true;
                } else {
                    // 如果此刻不在边缘 直接返回false，不拦截此手势
                    return false;
                }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                boolean result = currentFlowIsIntercepted;
                currentFlowIsIntercepted = false;
                return result;
            default:
                return currentFlowIsIntercepted;
        }
    }

    public void setDirections(@NonNull Set<InterceptDirection> directions) {
        this.directions = directions;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
