package com.tencent.submarine.android.component.player.impl;

/**
 * Holds three mutable per-player booleans (loading video, play when prepared, and background),
 * each with a plain getter and setter, false until set and with no synchronization.
 */
public class PlayerFlags {

    private boolean isLoadingVideo;

    private boolean playWhenPrepared;

    private boolean isBackground;

    public boolean isBackground() {
        return isBackground;
    }

    public boolean isLoadingVideo() {
        return isLoadingVideo;
    }

    public boolean isPlayWhenPrepared() {
        return playWhenPrepared;
    }

    public void setBackground(boolean background) {
        isBackground = background;
    }

    public void setLoadingVideo(boolean loadingVideo) {
        isLoadingVideo = loadingVideo;
    }

    public void setPlayWhenPrepared(boolean playWhenPrepared) {
        this.playWhenPrepared = playWhenPrepared;
    }
}
