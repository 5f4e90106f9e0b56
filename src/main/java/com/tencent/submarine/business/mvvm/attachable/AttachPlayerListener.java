/*
 * Callbacks an attachable cell receives over a player's life: creation, preparation, status and
 * progress changes, the poster view stub, and release.
 */
package com.tencent.submarine.business.mvvm.attachable;

import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.player.api.Player;

public interface AttachPlayerListener {

    /**
     * 播放器准备完毕
     */
    void onVideoPrepared();

    void onPlayerCreated();

    /**
     * 释放 player 和事件
     */
    void onReleasePlayer();

    void onPlayerStatusChange(Player.PlayerStatus status);

    /**
     * The progress value may be null.
     */
    void onProgress(@Nullable Long progress);

    void onPlayerPosterViewStub(ViewStub viewStub);

}
