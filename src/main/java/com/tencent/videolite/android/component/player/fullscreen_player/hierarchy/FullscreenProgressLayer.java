/*
 * Shows playback and buffering progress on a SeekBar scaled from 0 to 1000. The duration arrives
 * through TimestampHolder events, and each DelayHolder tick maps the current position onto that
 * scale. The buffer percentage is read on a worker thread and posted back to the main thread.
 * Completion pins the bar to the end, and onExit resets both the duration and the progress.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import android.widget.SeekBar;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.player.PlaybackApi;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

/**
 * 全屏进度条
 */
public class FullscreenProgressLayer extends ComponentLayer {

    private SeekBar progressBar;
    private long duration;


    @Override
    public void initViews(LayerHost layerHost, int... viewId) {
        progressBar = (SeekBar) layerHost.findView(viewId[0]);
        // A fixed 0 to 1000 range gives per-mille precision whatever the video length.
        progressBar.setMax(1000);
        progressBar.setEnabled(focused);
    }

    @Subscribe
    public void onVideoTickEvent(DelayHolder delayHolder) {
        if (playerContext.getPlayerInfo().hasStatusFlag(1)) {
            long position = playerContext.getPlayerFeatures().getCurrentPosition();
            // Only positions within 0..duration are used. For example, 30,000 ms of 120,000 ms
            // gives 0.25*1000 = 250. With duration 0 only position 0 passes, and the NaN from 0/0
            // casts to progress 0.
            if (position <= duration && position >= 0) {
                progressBar.setProgress((int) ((float) position / duration * 1000));
            }
        }
        // 缓冲进度在工作线程读取，再回到主线程更新
        ThreadManager2.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                // The worker can run after release, so it returns then, and also when there is no
                // playback API.
                if (isReleased()) {
                    return;
                }
                PlaybackApi playbackApi = playerContext.getPlayerFeatures();
                if (playbackApi == null) {
                    return;
                }
                // The percentage is multiplied by 10 to fit the 0 to 1000 scale, so 45 becomes
                // 450. The view is touched only back on the main thread.
                final int percent = playbackApi.getBufferPercent() * 10;
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setSecondaryProgress(percent);
                    }
                });
            }
        });
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        if (holder.getPlayerState() == PlayerState.PLAY_COMPLETION) {
            progressBar.setProgress(1000);
        }
    }

    @Subscribe
    public void onGetVideoDurationEvent(TimestampHolder holder) {
        duration = holder.getTimeMs();
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (progressBar != null) {
            progressBar.setEnabled(visible);
        }
    }

    @Override
    public void onExit() {
        duration = 0L;
        progressBar.setProgress(0);
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }

    protected FullscreenProgressLayer() {
        super(null, null);
    }
}
