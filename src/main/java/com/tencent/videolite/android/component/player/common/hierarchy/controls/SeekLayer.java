/*
 * Binds a draggable seek bar and current/total time labels to playback on a 0-1000 scale. Tick
 * events copy the player position into the bar and the saved play position. They also fetch the
 * buffer percentage off the main thread for the secondary progress. Touch drags and the code path
 * startSeek(), seekBy(), stopSeek() share one listener. It pauses the timer on start. On stop it
 * either seeks and restarts the timer or, after completion, reloads the video at the chosen point.
 * The seeking flag marks code-driven seeks so they post no DisplayModeHolder events.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.widget.SeekBar;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.player.PlaybackApi;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.ui.TimeTextView;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.qqlive.utils.MainThreadHandler;

import org.greenrobot.eventbus.Subscribe;

public class SeekLayer extends ComponentLayer {
    private TimeTextView currentTime;
    private TimeTextView totalTime;
    private SeekBar seekBar;
    /**
     * True only between startSeek() and stopSeek(). While set, the listener skips the display mode
     * events it posts for touch drags.
     */
    private boolean seeking = false;

    public SeekLayer(PlayerContext playerContext,
                     int... layerId) {
        super(playerContext, layerId);
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost parentLayer,
                          int... ids) {
        currentTime = (TimeTextView) parentLayer.findView(ids[0]);
        totalTime = (TimeTextView) parentLayer.findView(ids[1]);
        seekBar = (SeekBar) parentLayer.findView(ids[2]);
        seekBar.setOnSeekBarChangeListener(seekListener);
        seekBar.setMax(1000);
        seekBar.setEnabled(focused);
        currentTime.setTime(0);
        totalTime.setTime(0);
    }

    public void startSeek() {
        if (seekListener == null) {
            return;
        }
        // Set before the listener call so onStartTrackingTouch sees a code seek and skips its
        // event post.
        seeking = true;
        seekListener.onStartTrackingTouch(seekBar);
    }

    public void seekBy(float position) {
        // Example: 0.1 moves the bar 100 units. A change made from code reaches onProgressChanged
        // with fromUser false, so the current time label is not updated here.
        seekBar.setProgress(seekBar.getProgress() + (int) (position * 1000));
    }

    public void stopSeek() {
        if (seekBar == null) {
            return;
        }
        // Runs while seeking is still true, so no display mode event is posted. The flag is
        // cleared only afterwards.
        seekListener.onStopTrackingTouch(seekBar);
        seeking = false;
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar,
                                      int progress,
                                      boolean fromUser) {
            if (fromUser) {
                // Maps progress to milliseconds through the total time label. Example: 250 of 1000
                // with a 200000 ms total gives 50000.
                long temp = (long) ((progress / 1000.0f) * totalTime.getTimeMs());
                currentTime.setTime(temp);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The timer pauses even for seeks started from code. Only the event post is skipped.
            playerContext.getPlayerConfig().pauseTimer();
            if (seeking) {
                return;
            }
            // Display mode 4 is posted only for touch drags.
            playerContext.getEventBus().post(new DisplayModeHolder(4));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The target comes from the bar position times the total time label, so it is 0 while
            // that label is 0.
            int seekPosition = (int) ((seekBar.getProgress() / 1000.0f) * (totalTime.getTimeMs()));
            // After completion the video is not seeked. It is reloaded with its play position set
            // to the target.
            if (playerContext.getPlayerInfo().getState() == PlayerState.PLAY_COMPLETION) {
                VideoInfo info = playerContext.getCurrentVideo();
                if (info != null) {
                    info.setPlayPosition(seekPosition);
                    playerContext.getPlayerConfig().loadVideo(info);
                }
            } else {
                // The seek state is set before seekTo, and the timer paused at touch start is
                // restarted.
                playerContext.getPlayerInfo().setSeekState(1);
                playerContext.getPlayerConfig().seekTo(seekPosition);
                playerContext.getPlayerConfig().startTimer();
                if (playerContext.getCurrentVideo() != null) {
                    playerContext.getCurrentVideo().setPlayPosition(seekPosition);
                }
                if(!seeking) {
                    // Display mode 3 ends a touch drag; code-driven seeks skip it.
                    playerContext.getEventBus().post(new DisplayModeHolder(3));
                }
            }
            EventCollector.getInstance().onViewClicked(seekBar);
        }
    };

    @Subscribe
    public void onVideoTickEvent(DelayHolder event) {
        //更新进度
        if (playerContext.getPlayerInfo().hasStatusFlag(1)) {
            long temp = playerContext.getPlayerConfig().getCurrentPosition();
            if (temp <= totalTime.getTimeMs() && temp >= 0) {
                int percent = (int) ((temp / (float) totalTime.getTimeMs()) * 1000);
                seekBar.setProgress(percent);
                currentTime.setTime(temp);
                // A reading of 0 is never written back, so it cannot overwrite the saved play
                // position.
                if (playerContext.getCurrentVideo() != null && temp != 0) {
                    playerContext.getCurrentVideo().setPlayPosition(temp);
                }
            }
        }
        // The buffer percentage is read on a ThreadManager2 thread, and the bar is updated on the
        // main thread through MainThreadHandler.
        ThreadManager2.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                if (isReleased()) {
                    return;
                }
                PlaybackApi config = playerContext.getPlayerConfig();
                if (config == null) {
                    return;
                }
                // A buffer percent of 0-100 times 10 fits the 0-1000 scale; for example, 45
                // becomes 450.
                final int percent = config.getBufferPercent() * 10;
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setSecondaryProgress(percent);
                    }
                });
            }
        });
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        // Only completion resets the views to the start; other states are ignored.
        if (holder.getPlayerState() == PlayerState.PLAY_COMPLETION) {
            currentTime.setTime(0);
            seekBar.setProgress(0);
        }
    }

    @Subscribe
    public void onGetVideoDurationEvent(TimestampHolder event) {
        long pos = 0;
        if (playerContext.getCurrentVideo() != null) {
            // The larger of the skip start and the saved position is used, and it is placed only
            // if it lies within the duration.
            pos = Math.max(playerContext.getCurrentVideo().getVideoSkipStart(),
                    playerContext.getCurrentVideo().getPlayPosition());
        }

        long duration = event.getTimeMs();
        if (pos <= duration && pos >= 0) {
            int percent = (int) ((pos / (float) duration) * 1000);
            seekBar.setProgress(percent);
            currentTime.setTime(pos);
        }
        // The total label is set even when the position is out of range. Drag and seek math read
        // it back through getTimeMs().
        totalTime.setTime(duration);
    }

    @Override
    public void onExit() {
        // Clearing the total time also makes later drag targets 0 until a new duration event
        // arrives.
        currentTime.setTime(0);
        totalTime.setTime(0);
        seekBar.setProgress(0);
    }


    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }
}
