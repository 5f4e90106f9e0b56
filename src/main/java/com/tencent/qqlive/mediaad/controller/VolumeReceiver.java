package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Hears the system's volume, headset and noisy-audio broadcasts and hands the ones an ad's volume
 * follows to its listener: a change of the music stream's volume (its new index), a headset plug
 * (its state, 0 unplugged) and audio becoming noisy (output leaving the headset).
 */
public class VolumeReceiver extends BroadcastReceiver {
    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";

    public interface VolumeReceiverListener {
        void onOtherMusicStream(int progress);

        void onHeadsetPlug(int state);

        void onAudioBecomingNoisy();
    }

    private volatile VolumeReceiverListener listener;

    public void setVolumeReceiverListener(VolumeReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VolumeReceiverListener current = listener;
        if (current == null || intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_VOLUME_CHANGED:
                if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                    current.onOtherMusicStream(intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, 0));
                }
                break;
            case Intent.ACTION_HEADSET_PLUG:
                current.onHeadsetPlug(intent.getIntExtra("state", 0));
                break;
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                current.onAudioBecomingNoisy();
                break;
            default:
                break;
        }
    }
}
