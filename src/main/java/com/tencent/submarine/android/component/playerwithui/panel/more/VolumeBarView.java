/*
 * Keeps a 0–100 seek bar in step with the system volume. show sets the bar from the current volume
 * and registers a runnable for volume broadcasts, and hide unregisters it. When the user drags the
 * bar, the progress is written back as a fraction. While a drag is in progress, broadcasts do not
 * move the bar.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.basic.basicapi.broadcast.VolumeBroadcastReceiver;
import com.tencent.submarine.basic.component.system.VolumeSysProperty;
import com.tencent.submarine.basic.log.QQLiveLog;

public class VolumeBarView extends MorePanelSeekBar {


    private static final String TAG = "VolumeBarView";
    /**
     * True from start to stop of a touch drag. It stops volume broadcasts from moving the bar
     * under the user's finger.
     */
    private boolean isVolumeSeeking = false;
    private VolumeSysProperty volumeSysProperty = new VolumeSysProperty();
    /**
     * One instance is kept so hide unregisters the same runnable that show registered.
     */
    private Runnable volumeChangedRunnable = () -> onVolumeChanged();

    public VolumeBarView(Context context) {
        super(context);
    }

    public VolumeBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VolumeBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void changeVolume(int progress) {
        // Progress is passed on as a fraction of 100. For example, 50 becomes 0.5f.
        volumeSysProperty.setCurrent(progress / 100f);
    }

    @Override
    public String getElementId() {
        return "volume";
    }

    @Override
    public int getLeftIconRes() {
        return R.drawable.sound_player_icon_min;
    }

    @Override
    public int getRightIconnRes() {
        return R.drawable.sound_player_icon_max;
    }

    @Override
    public int getTitleRes() {
        return R.string.volume;
    }

    @Override
    public void hide() {
        VolumeBroadcastReceiver.getInstance().unRegister(volumeChangedRunnable);
    }

    private void onVolumeChanged() {
        QQLiveLog.i(TAG, "onVolumeChanged");
        if (!isVolumeSeeking) {
            QQLiveLog.i(TAG, "not seeking volume");
            // Scales the volume to 0–100 and truncates. For example, current 7 of max 15 gives
            // 700/15 ≈ 46.7, so 46.
            seekBar.setProgress((int) ((100f * volumeSysProperty.getCurrent()) / volumeSysProperty.getMax()));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        QQLiveLog.i(TAG, "progress = " + progress + " fromUser:" + fromUser);
        if (seekBar == null) {
            return;
        }
        // Progress set in code by show or onVolumeChanged arrives with fromUser false outside a
        // drag, so it is not written back to the system volume.
        boolean isNormalSeek = isVolumeSeeking || fromUser;
        if (isNormalSeek) {
            changeVolume(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isVolumeSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventCollector.getInstance().onStopTrackingTouchBefore(seekBar);
        super.onStopTrackingTouch(seekBar);
        // The flag is cleared only after the base class handles the stop, so broadcasts resume
        // moving the bar afterwards.
        isVolumeSeeking = false;
        EventCollector.getInstance().onStopTrackingTouch(seekBar);
    }

    @Override
    public void show() {
        // Both fields are recreated if null before use.
        if (volumeChangedRunnable == null) {
            volumeChangedRunnable = () -> onVolumeChanged();
        }
        if (volumeSysProperty == null) {
            volumeSysProperty = new VolumeSysProperty();
        }
        seekBar.setProgress((int) ((100f * volumeSysProperty.getCurrent()) / volumeSysProperty.getMax()));
        VolumeBroadcastReceiver.getInstance().register(volumeChangedRunnable);
    }
}
