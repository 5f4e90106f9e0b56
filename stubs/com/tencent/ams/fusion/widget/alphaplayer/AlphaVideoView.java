// Plain stand-in for the ad widget SDK's alpha-video view: an empty frame that plays nothing and reports no playback.
package com.tencent.ams.fusion.widget.alphaplayer;

import android.content.Context;
import android.widget.FrameLayout;

public class AlphaVideoView extends FrameLayout {

    private PlayInfo mPlayInfo;
    private AlphaPlayer.AlphaPlayerListener mListener;

    public AlphaVideoView(Context context, int renderType) {
        super(context);
    }

    public void setPlayInfo(PlayInfo playInfo) {
        mPlayInfo = playInfo;
    }

    public void setPlayerListener(AlphaPlayer.AlphaPlayerListener listener) {
        mListener = listener;
    }

    public void prepare() {
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void seekTo(int position) {
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isPausing() {
        return false;
    }

    /**
     * The volume is dropped in this stub. The widget SDK's player applies it to playback.
     */
    public void setVolume(float volume) {
    }

    public long getPosition() {
        return 0;
    }
}
