/*
 * Drives a 0–1000 seek bar for the feed player from event bus events. The duration event stores
 * the video length, each tick turns the current position into progress and refreshes the buffer
 * level, and completion pins the bar to the end. It registers on the bus in the constructor and
 * unregisters in release. The bar can be dragged only while the layer is visible, and onExit
 * resets both the stored duration and the progress.
 */
package com.tencent.videolite.android.component.player.feedplayer.overlay.widgets;

import android.widget.SeekBar;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.player.PlaybackApi;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class FeedSeekBarLayer extends ComponentLayer {

    private SeekBar seekBar;
    /**
     * Video length in milliseconds from the last TimestampHolder event. It is 0 before the first
     * such event and after onExit.
     */
    private long duration;


    public FeedSeekBarLayer(PlayerContext context, int... viewIds) {
        super(context, viewIds);
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost host, int... componentViews) {
        seekBar = (SeekBar) host.findView(componentViews[0]);
        // A fixed 1000-step scale gives progress in tenths of a percent, whatever the video
        // length.
        seekBar.setMax(1000);
        seekBar.setEnabled(focused);
    }

    @Subscribe
    public void onVideoTickEvent(DelayHolder delayHolder) {
        // Playback progress moves only under status flag 1, while the buffer update below runs on
        // every tick.
        if (playerContext.getPlayerInfo().hasStatusFlag(1)) {
            long position = playerContext.getPlayerFeatures().getCurrentPosition();
            // Negative positions and positions past the stored duration are skipped. At 30000 ms
            // into a 120000 ms video the progress is 30000 / 120000 * 1000 = 250. While the
            // duration is still 0, only position 0 passes; 0f / 0 is NaN, which casts to 0.
            if (position <= duration && position >= 0) {
                seekBar.setProgress(
                        (int) ((float) position / duration * 1000));
            }
        }
        // 缓冲进度在工作线程读取，回到主线程更新
        ThreadManager2.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                // The layer may have been released between posting and running, so the worker
                // returns without reading from the player.
                if (isReleased()) {
                    return;
                }
                PlaybackApi api = playerContext.getPlayerFeatures();
                if (api == null) {
                    return;
                }
                // Buffer percent is scaled onto the 1000-step bar, so 45 percent becomes 450.
                final int secondaryProgress = api.getBufferPercent() * 10;
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setSecondaryProgress(secondaryProgress);
                    }
                });
            }
        });
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder state) {
        if (state.getPlayerState() == PlayerState.PLAY_COMPLETION) {
            // Completion sets the bar to the full 1000 directly instead of relying on the last
            // tick to reach it.
            seekBar.setProgress(1000);
        }
    }

    @Subscribe
    public void onGetVideoDurationEvent(TimestampHolder timestampHolder) {
        this.duration = timestampHolder.getTimeMs();
    }


    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (seekBar != null) {
            // Ties dragging to visibility, so a hidden bar cannot be moved. The null check covers
            // calls made before initViews.
            seekBar.setEnabled(visible);
        }
    }

    @Override
    public void onExit() {
        duration = 0;
        seekBar.setProgress(0);
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }
}
