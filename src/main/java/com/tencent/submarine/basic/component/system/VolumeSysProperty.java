/*
 * Controls the music stream volume through AudioManager. setCurrent takes a fraction from 0 to 1
 * and scales it by getMax(), while the getters read the live stream values. currentDegree keeps
 * the last fraction set, with -1 meaning none since construction or reset().
 */
package com.tencent.submarine.basic.component.system;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.log.QQLiveLog;

public class VolumeSysProperty implements AdjustableSysProperty {
    private AudioManager mAudioManager;
    private float currentDegree = -1.0f;

    public static final int DEFAULT_VOLUME = 50;
    public static final int MAX_VOLUME = 100;

    public VolumeSysProperty() {
        if (BasicApplication.getAppContext() != null) {
            mAudioManager = (AudioManager) BasicApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    @Override
    public float getCurrent() {
        // If the manager is null or the call throws, 50 is returned instead of the real level.
        int currentVolume = 0;
        try {
            QQLiveLog.e("getCurrent", "getCurrent = " + mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            return DEFAULT_VOLUME;
        }
        return currentVolume;
    }

    @Override
    public float getMax() {
        int maxVolume = 0;
        try {
            maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            // Same fallback pattern, giving 100 when the stream maximum can't be read.
            return MAX_VOLUME;
        }
        return maxVolume;
    }

    @Override
    public void reset() {
        this.currentDegree = -1.0f;
    }

    @Override
    public void setCurrent(float delta) {
        Log.e("setCurrent", "currentDegree = " + currentDegree + " delta = " + delta);
        // The argument is clamped to the range 0 to 1 and then scaled. Example: 0.5 with a maximum
        // of 15 gives 7.5, cast down to 7; 1.3 is clamped to 1.0 and gives 15.
        currentDegree = delta;
        if (currentDegree > 1.0f) {
            currentDegree = 1.0f;
        }
        if (currentDegree < 0.0f) {
            currentDegree = 0.0f;
        }
        int currentVolume = 0;
        currentVolume = (int) (currentDegree * getMax());
        try {
            // Flags 0 changes the level without showing the system volume UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getCurrentDegree() {
        return currentDegree;
    }

}
