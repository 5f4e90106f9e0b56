/*
 * State object for ControlStatus.TITLE_ONLY. Each transition plays the matching title-only
 * animation on the control UI's animation manager and returns a new state for the target. A click
 * here asks the player to show the control bar.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlstatus;

import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BasePlayerControlUI;

public class TitleControlStatus extends ControlStatusType {
    @Override
    public ControlStatus getControlStatus() {
        return ControlStatus.TITLE_ONLY;
    }

    @Override
    public ControlStatusType switchChangeStatus(ControlStatus targetStatus, BasePlayerControlUI basePlayerControlUI, boolean changeByAutoHide) {
        if (targetStatus == ControlStatus.NONE) {
            basePlayerControlUI.getPlayerUIAnimManager().titleOnlyToNone();
        } else if (targetStatus == ControlStatus.SEEK_BAR_ONLY) {
            basePlayerControlUI.getPlayerUIAnimManager().titleOnlyToSeekOnly();
        } else if (targetStatus == ControlStatus.ALL) {
            basePlayerControlUI.getPlayerUIAnimManager().titleOnlyToAll(changeByAutoHide);
        } else if (targetStatus == ControlStatus.TITLE_ONLY) {
            basePlayerControlUI.getPlayerUIAnimManager().titleOnlyToTitleOnly();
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
