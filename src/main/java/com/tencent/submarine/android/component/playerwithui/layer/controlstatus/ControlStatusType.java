/*
 * Base of a small state machine for the player's control overlay. Each subclass stands for one
 * ControlStatus, plays the animation for a transition in switchChangeStatus, and returns the state
 * to hold next. Callers go through changeToControlStatus, which also resets the hide timer, and
 * must keep the returned object as their current state. The returned object may be a new instance
 * or the same one.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlstatus;

import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BasePlayerControlUI;

public abstract class ControlStatusType {
    public enum ControlStatus {
        NONE,
        TITLE_ONLY,
        SEEK_BAR_ONLY,
        ALL
    }

    public abstract ControlStatus getControlStatus();

    /**
     * Treats the change as not caused by auto-hide.
     */
    public ControlStatusType changeToControlStatus(ControlStatus targetStatus, BasePlayerControlUI basePlayerControlUI) {
        return changeToControlStatus(targetStatus, basePlayerControlUI, false);
    }

    public ControlStatusType changeToControlStatus(ControlStatus targetStatus, BasePlayerControlUI basePlayerControlUI, boolean changeByAutoHide) {
        final ControlStatusType controlStatusType = switchChangeStatus(targetStatus, basePlayerControlUI, changeByAutoHide);
        // The timer is reset only when the returned state reports the requested status. Stop
        // always runs before start, so only a switch to ALL leaves a countdown running, and any
        // other target leaves it stopped.
        if (controlStatusType.getControlStatus() == targetStatus) {
            // 状态切换后重置隐藏的倒计时
            basePlayerControlUI.stopHideTimer();
            if (targetStatus == ControlStatus.ALL) {
                basePlayerControlUI.startHideTimer();
            }
        }
        return controlStatusType;
    }

    public abstract ControlStatusType switchChangeStatus(ControlStatus targetStatus, BasePlayerControlUI basePlayerControlUI, boolean changeByAutoHide);

    /**
     * Builds a fresh subclass instance for each enum value. A null argument throws
     * NullPointerException from the switch, and the default branch is reached only if
     * ControlStatus gains a value not listed here.
     */
    public static ControlStatusType newControlStatusType(ControlStatus controlStatus) {
        switch (controlStatus) {
            case NONE:
                return new NoneControlStatus();
            case ALL:
                return new AllControlStatus();
            case TITLE_ONLY:
                return new TitleControlStatus();
            case SEEK_BAR_ONLY:
                return new SeekBarControlStatus();
            default:
                throw new IllegalArgumentException("Incorrect ControlStatus");
        }
    }

    /**
     * 主要针对 ALL 状态下，点击按钮后需要 UI 状态的转变
     */
    public abstract PlayerUiState getPlayerUiStateAfterClick();
}
