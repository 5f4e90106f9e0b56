/*
 * Component layer that drives a SeekBar scaled to 0..1000 from player events. A duration event
 * stores the video length, each tick sets primary progress from the current position and refreshes
 * the buffered secondary progress, and playback completion fills the bar. It registers on the
 * event bus at construction and unregisters on release; exit resets duration and progress.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controller.panel;

import android.widget.SeekBar;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.player.PlaybackApi;
import com.tencent.videolite.android.component.player.event.player_events.GetVideoDurationEvent;
import com.tencent.videolite.android.component.player.event.player_events.UpdatePlayerStateEvent;
import com.tencent.videolite.android.component.player.event.player_events.VideoTickEvent;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class SeekBarLayer extends ComponentLayer {
    private SeekBar seekBar;
    private long duration;

    public SeekBarLayer(PlayerContext playerContext, int... ids) {
        super(playerContext, ids);
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost host, int... ids) {
        seekBar = (SeekBar) host.findView(ids[0]);
        seekBar.setMax(MAX_PERCENT);
        // Enabled state starts from the base layer's focused field and afterwards follows
        // setVisible.
        seekBar.setEnabled(focused);
    }

    private static final int MAX_PERCENT = 1000;

    @Subscribe
    public void onVideoTickEvent(VideoTickEvent e) {
        if (playerContext.getPlayerInfo().hasStatusFlag(1)) {
            long currentPosition = playerContext.getPlayerFeatures().getCurrentPosition();
            // Progress changes only with status flag 1 set and a position within 0..duration; for
            // example position 30000 of duration 120000 gives 0.25 * 1000 = 250. With duration 0,
            // a position of 0 passes the check, 0/0 gives NaN, and the int cast turns it into 0.
            if (currentPosition <= duration && currentPosition >= 0) {
                seekBar.setProgress((int) (((float) currentPosition / duration) * MAX_PERCENT));
            }
        }
        setBufferPercent();
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(UpdatePlayerStateEvent e) {
        if (e.getPlayerState() == PlayerState.PLAY_COMPLETION) {
            seekBar.setProgress(1000);
        }
    }


    @Subscribe
    public void onGetVideoDurationEvent(GetVideoDurationEvent videoDuration) {
        duration = videoDuration.getDuration();
    }


    // Reads the buffer percent off the main thread, then applies it as secondary progress on the main thread.
    private void setBufferPercent() {
        ThreadManager2.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                // Work is skipped if the layer was released before the background task ran or the
                // player features are gone.
                if (isReleased()) {
                    return;
                }
                PlaybackApi playerFeatures = playerContext.getPlayerFeatures();
                if (playerFeatures == null) {
                    return;
                }
                // A buffer percent p becomes secondary progress p * 10, so 45 gives 450 out of
                // 1000.
                final int percent = playerFeatures.getBufferPercent() * 10;
                // The value is read on the worker thread, but the SeekBar is updated only on the
                // main thread.
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setSecondaryProgress(percent);
                    }
                });
            }
        });
    }

    @Override
    public void setVisible(boolean enabled) {
        super.setVisible(enabled);
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
    }

    @Override
    public void show() {
        DensityUtils.setVisible(seekBar, true);
        super.show();
    }

    @Override
    public void hide() {
        DensityUtils.setVisible(seekBar, false);
        super.hide();
    }

    @Override
    public void onExit() {
        // With duration zeroed until the next duration event, ticks pass the range check only at
        // position 0.
        duration = 0;
        seekBar.setProgress(0);
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }

}
