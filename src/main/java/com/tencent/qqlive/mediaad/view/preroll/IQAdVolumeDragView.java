package com.tencent.qqlive.mediaad.view.preroll;

/**
 * The volume shown while the user drags the ad volume: the drawables of its sound and mute
 * states and the refresh with the new volume.
 */
public interface IQAdVolumeDragView {

    int getAdSoundDrawable();

    int getAdSoundMuteDrawable();

    void refreshVolume(float volumeRatio, float deviceVolume);
}
