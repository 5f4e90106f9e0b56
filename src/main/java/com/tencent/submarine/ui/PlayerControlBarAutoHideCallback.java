/*
 * Lets the player control bar's automatic hiding be switched on or off and receive the player UI
 * state.
 */
package com.tencent.submarine.ui;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;

public interface PlayerControlBarAutoHideCallback {
    void turnOnAutoHide();

    void turnOffAutoHide();

    void setPlayerUiState(@NonNull PlayerUiState playerUiState);
}
