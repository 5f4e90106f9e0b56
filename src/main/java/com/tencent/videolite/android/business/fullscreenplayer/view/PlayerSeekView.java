/*
 * Seek bar with current and total time labels; progress runs from 0 to 1000, read as thousandths
 * of the total time. Dragging updates the current label live and reports onSeekStart and onSeek to
 * the listener, model updates move the bar and labels, and completion resets them to zero.
 * setSeekBarControlListener must run before the user drags, because the tracking callbacks call
 * controlListener directly.
 */
package com.tencent.videolite.android.business.fullscreenplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.common.ui.TimeTextView;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.mvvm.view.ModelListener;
import com.tencent.videolite.android.mvvm.view.PlayerStateListener;
import com.tencent.videolite.android.mvvm.vm.model.ProgressVM.ProgressState;

public class PlayerSeekView extends RelativeLayout implements ModelListener<ProgressState>, PlayerStateListener {

    private TimeTextView currentTimeView;
    private TimeTextView totalTimeView;
    private SeekBar seekBar;
    private PlayerSeekView.SeekBarControlListener controlListener;

    public PlayerSeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dw, this);
        currentTimeView = (TimeTextView) findViewById(R.id.e5);
        totalTimeView = (TimeTextView) findViewById(R.id.vz);
        seekBar = (SeekBar) findViewById(R.id.ow);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags update the label: progress 250 with a 120000 ms total gives
                    // 30000 ms.
                    long newposition = (long) ((progress / 1000.0f) * totalTimeView.getTimeMs());
                    currentTimeView.setTime(newposition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                controlListener.onSeekStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same conversion as during the drag, truncated to whole milliseconds as an int.
                int position = (int) (totalTimeView.getTimeMs() * (seekBar.getProgress() / 1000.0f));
                controlListener.onSeek(position);
                //上报seekBar滑动的thumb位置.
                EventCollector.getInstance().onStopTrackingTouch(seekBar);
            }
        });
        //设置进度条最大值为1000，比例为1/1000
        seekBar.setMax(1000);
        currentTimeView.setTime(0);
        totalTimeView.setTime(0);
    }

    public void setSeekBarControlListener(SeekBarControlListener seekBarControlListener) {
        controlListener = seekBarControlListener;
    }

    @Override
    public void onModelChanged(ProgressState progressState) {
        // Out-of-range start times leave the bar as it is. Example: 45000 of 90000 ms gives 500.
        // With total 0 and start 0 the division gives NaN, which casts to 0.
        if (progressState.startTime <= totalTimeView.getTimeMs() && progressState.startTime >= 0) {
            seekBar.setProgress((int) ((float) progressState.startTime / totalTimeView.getTimeMs() * 1000));
        }
        // The label updates even when the bar did not move.
        currentTimeView.setTime(progressState.startTime);
        // flag is used unchanged as the secondary progress, and set only when it differs.
        if (seekBar.getSecondaryProgress() != progressState.flag) {
            seekBar.setSecondaryProgress(progressState.flag);
        }
        // position is taken as the total, only if positive and changed; it is applied after the
        // bar, so with total 0 a start of 5000 moves nothing until the next update.
        if (progressState.position > 0 && progressState.position != totalTimeView.getTimeMs()) {
            totalTimeView.setTime(progressState.position);
        }
    }

    @Override
    public void onPlayerStateChanged(PlayerState playerState) {
        // Only completion resets; other states leave the bar and label as they are.
        if (playerState == PlayerState.PLAY_COMPLETION) {
            currentTimeView.setTime(0);
            seekBar.setProgress(0);
        }
    }

    public interface SeekBarControlListener {
        void onSeekStart();
        void onSeek(int time);
    }
}
