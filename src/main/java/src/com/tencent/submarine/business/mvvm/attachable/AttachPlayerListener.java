/*
 * Declares the player callbacks a listener receives: creation, preparation, release, the poster
 * ViewStub container, status changes, and progress updates whose value may be null.
 */
package com.tencent.submarine.business.mvvm.attachable;

import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.player.api.Player;

public interface AttachPlayerListener {

    /**
     * 播放器创建完成后的回调
     */
    void onPlayerCreated();

    /**
     * 播放器准备就绪后的回调
     */
    void onVideoPrepared();

    /**
     * 播放器停止播放时的回调
     */
    void onReleasePlayer();


    /**
     * 设置封面贴片所在的容器
     */
    void onPlayerPosterViewStub(ViewStub posterViewStub);


    /**
     * 播放器状态变化回调
     *
     * @param status 播放器状态
     */
    void onPlayerStatusChange(Player.PlayerStatus status);

    /**
     * 播放器进度更新时回调
     *
     * @param playerMSec 当前进度
     */
    void onProgress(@Nullable Long playerMSec);
}
