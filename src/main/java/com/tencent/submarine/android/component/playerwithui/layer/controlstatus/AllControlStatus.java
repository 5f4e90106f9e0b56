/*
 * State object for ControlStatus.ALL. Each requested transition plays the matching all-to-target
 * animation on the control UI's animation manager, then returns a newly built state for the
 * target, even when the target is ALL again.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlstatus;

import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BasePlayerControlUI;

public class AllControlStatus extends ControlStatusType {
    @Override
    public ControlStatus getControlStatus() {
        return ControlStatus.ALL;
    }

    @Override
    public ControlStatusType switchChangeStatus(ControlStatus targetStatus, BasePlayerControlUI basePlayerControlUI, boolean changeByAutoHide) {
        if (targetStatus == ControlStatus.NONE) {
            basePlayerControlUI.getPlayerUIAnimManager().allToNone();
        } else if (targetStatus == ControlStatus.SEEK_BAR_ONLY) {
            basePlayerControlUI.getPlayerUIAnimManager().allToSeekOnly();
        } else if (targetStatus == ControlStatus.TITLE_ONLY) {
            basePlayerControlUI.getPlayerUIAnimManager().allToTitleOnly();
        } else if (targetStatus == ControlStatus.ALL) {
            basePlayerControlUI.getPlayerUIAnimManager().allToAll();
        }
        return newControlStatusType(targetStatus);
    }

    @Override
    public PlayerUiState getPlayerUiStateAfterClick() {
        return PlayerUiState.GOLD_ONLY;
    }
}
