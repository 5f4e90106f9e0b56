package com.tencent.qqlive.mediaad.controller.component;

/**
 * The in-player ad's volume: follows the system music volume while the ad plays, mutes on a
 * headset pull, and gives the user's volume back when the ad's view goes away.
 */
public interface IVolumeController {

    /** Reads the current volume and starts following volume and headset changes. */
    void init();

    /** Stops following them. */
    void release();

    /** The system music volume as a rate of its maximum (0..1). */
    float getCurrentVolumeRate();

    void setVolume(float volumeRate);

    boolean isMute();

    void setMutedStatus(boolean isMute);

    /** Gives back the volume the ad started with, where the user did not change it. */
    void resumeAdVolume();

    void onWindowVisibilityChanged(int windowVisibility);
}
