/*
 * Callback that receives each new PlayerState.
 */
package com.tencent.videolite.android.mvvm.view;

import com.tencent.videolite.android.component.player.meta.PlayerState;

public interface PlayerStateListener {
    void onPlayerStateChanged(PlayerState playerState);
}
