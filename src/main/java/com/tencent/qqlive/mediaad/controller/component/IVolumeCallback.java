package com.tencent.qqlive.mediaad.controller.component;

/**
 * What the ad volume controller asks of and tells its owner: whether the volume may change,
 * the new volume rate (0..1) for the view and the player, and mute.
 */
public interface IVolumeCallback {

    boolean isVolumeChangeEnable();

    void notifyVolumeViewChanged(float volumeRate);

    void notifyVolumeRate(float volumeRate);

    void setVolumeMute(boolean isMute);
}
