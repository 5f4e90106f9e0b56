/*
 * Wraps a Player so a reuse pool can track it and hand it out again. loadVideo remembers the last
 * VideoInfo it loaded and skips the player call when the next one has the same vid, cid and lid.
 * The isUsing flag is the pool-facing state: setObjectReused sets it and notifies the registered
 * listener, activeDestroy clears it and drops the player, and isObjectPrepared reports it.
 */
package com.tencent.submarine.business.mvvm.attachable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.player.reusepool.IObjectReusedListener;
import com.tencent.qqlive.player.reusepool.IReuseObject;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.VideoInfo;

public class ReusePlayer implements IReuseObject {
    /**
     * Stays null until the first loadVideo, which is why loadVideo checks it for null before
     * comparing.
     */
    private VideoInfo videoInfo;//当前已加载的videoInfo(vid，lid，cid)
    // 记录该IReuseObject是否正在被使用
    private boolean isUsing = false;
    @Nullable
    private IObjectReusedListener objectReusedListener;
    private Player player;

    public ReusePlayer(@NonNull Player player) {
        this.player = player;
    }

    /**
     * Two infos count as the same video only when all three ids match by equals, so a change in
     * any one of them forces a reload.
     */
    private boolean isSameVideo(@NonNull VideoInfo lastVideoInfo, @NonNull VideoInfo newVideoInfo) {
        // 同一视频(vid\cid\lid相同)不需要重新loadVideo
        return lastVideoInfo.getVid().equals(newVideoInfo.getVid())
                && lastVideoInfo.getCid().equals(newVideoInfo.getCid())
                && lastVideoInfo.getLid().equals(newVideoInfo.getLid());
    }

    public void loadVideo(@NonNull VideoInfo newVideoInfo) {
        if (videoInfo != null && isSameVideo(videoInfo, newVideoInfo)) {
            return;
        }
        //load视频
        player.loadVideo(newVideoInfo);
        // Recorded only after player.loadVideo returns, so a throwing load leaves the previous
        // video as the one compared next time.
        videoInfo = newVideoInfo;
    }

    @Override
    public void activeDestroy() {
        // Pauses rather than releasing the player, then nulls the reference so getPlayer returns
        // null after this call.
        isUsing = false;
        if (player != null) {
            player.pausePlay();
            player = null;
        }
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    @Override
    public void setObjectReusedListener(IObjectReusedListener listener) {
        this.objectReusedListener = listener;
    }

    @Override
    public boolean isObjectPrepared() {
        // True only between a setObjectReused call and the next activeDestroy.
        return isUsing;
    }

    @Override
    public void setObjectReused() {
        // Set before the listener runs, so the callback already sees isObjectPrepared return true.
        isUsing = true;
        if (objectReusedListener != null) {
            objectReusedListener.onObjectReused();
        }
    }
}
