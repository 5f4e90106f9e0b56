/*
 * State object for ControlStatus.NONE. A transition plays the matching none-to-target animation on
 * the control UI's animation manager and returns a new state for the target. A click here asks the
 * player to show the control bar.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlstatus;

import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BasePlayerControlUI;

public class NoneControlStatus extends ControlStatusType {
    @Override
    public ControlStatus getControlStatus() {
        return ControlStatus.NONE;
    }

    @Override
    public ControlStatusType switchChangeStatus(ControlStatus targetStatus, BasePlayerControlUI basePlayerControlUI, boolean changeByAutoHide) {
        if (targetStatus == ControlStatus.ALL) {
            basePlayerControlUI.getPlayerUIAnimManager().noneToAll();
        } else if (targetStatus == ControlStatus.SEEK_BAR_ONLY) {
            basePlayerControlUI.getPlayerUIAnimManager().noneToSeekOnly();
        } else if (targetStatus == ControlStatus.TITLE_ONLY) {
            basePlayerControlUI.getPlayerUIAnimManager().noneToTitleOnly();
        } else if (targetStatus == ControlStatus.NONE) {
            basePlayerControlUI.getPlayerUIAnimManager().noneToNone();
        } else {
            return this;
        }
        return newControlStatusType(targetStatus);
    }

    @Override
    public PlayerUiState getPlayerUiStateAfterClick() {
        return PlayerUiState.SHOW_CONTROL_BAR;
    }
}
