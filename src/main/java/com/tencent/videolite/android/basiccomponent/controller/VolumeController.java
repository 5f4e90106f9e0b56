/*
 * Sets the media stream volume in relative steps and tracks the level as a fraction from 0 to 1.
 * The first call after construction or resetVolume seeds that fraction from getSystemVolume
 * divided by getMaxVolume. Later calls add to the stored fraction, clamp it, and scale it back to
 * whole stream steps, truncating.
 */
package com.tencent.videolite.android.basiccomponent.controller;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.component.log.LogUtil;

/**
 * 音量控制器
 */
public class VolumeController {
    private AudioManager audioManager;
    private float volumeDegree = -1;//音量只能在0 - 1 范围内调整

    public VolumeController() {
        audioManager = (AudioManager) BasicApplication.getInstance().getSystemService(Context.AUDIO_SERVICE); // 实例化AudioManager对象
    }

    public float getMaxVolume() {
        float maxVolume = 100;
        try {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取媒体音量的最大值
        } catch (Exception e) {
            maxVolume = 100;
        }
        return maxVolume;
    }

    public void adjustVolume(float delta) {
        int volume;
        Log.e("setCurrent", "currentDegree = " + volumeDegree + " delta = " + delta);
        if (volumeDegree <= -1) {
            // Example: 7 of 15 steps seeds ≈ 0.467; a delta of 0.1 gives ≈ 0.567, and 0.567 × 15
            // truncates to 8.
            volumeDegree = getSystemVolume() / getMaxVolume();
        }

        volumeDegree = volumeDegree + delta;
        if (volumeDegree > 1) {
            volumeDegree = 1;
        }
        if (volumeDegree < 0) {
            volumeDegree = 0;
        }

        volume = (int) (volumeDegree * getMaxVolume());//播放器支持范围内

        try {
            // 设置音量调整值
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getVolumeDegree() {
        return volumeDegree;
    }

    public float getSystemVolume() {
        // 50 is returned only when reading the stream throws.
        float currentValue = 50;
        try {
            LogUtil.info("getCurrent", "getCurrent = " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            currentValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            currentValue = 50;
        }
        return currentValue;
    }

    public void resetVolume() {
        volumeDegree = -1;
    }
}
