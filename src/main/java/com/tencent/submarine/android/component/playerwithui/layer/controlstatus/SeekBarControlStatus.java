/*
 * State object for ControlStatus.SEEK_BAR_ONLY. Transitions to NONE, ALL or TITLE_ONLY play the
 * matching seek-only animation and return a new state. Any other target keeps this object
 * unchanged.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlstatus;

import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BasePlayerControlUI;

public class SeekBarControlStatus extends ControlStatusType {
    @Override
    public ControlStatus getControlStatus() {
        return ControlStatus.SEEK_BAR_ONLY;
    }

    @Override
    public ControlStatusType switchChangeStatus(ControlStatus targetStatus, BasePlayerControlUI basePlayerControlUI, boolean changeByAutoHide) {
        if (targetStatus == ControlStatus.NONE) {
            basePlayerControlUI.getPlayerUIAnimManager().seekOnlyToNone();
        } else if (targetStatus == ControlStatus.ALL) {
            basePlayerControlUI.getPlayerUIAnimManager().seekOnlyToAll();
        } else if (targetStatus == ControlStatus.TITLE_ONLY) {
            basePlayerControlUI.getPlayerUIAnimManager().seekOnlyToTitleOnly();
        } else {
            return this;
        }
        return newControlStatusType(targetStatus);
    }

    @Override
    public PlayerUiState getPlayerUiStateAfterClick() {
        return null;
    }
}
