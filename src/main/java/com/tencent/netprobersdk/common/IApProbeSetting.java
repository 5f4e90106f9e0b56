package com.tencent.netprobersdk.common;

/**
 * When the AP probe counts the Wi-Fi signal as weak: times in ms, levels as signal levels.
 */
public interface IApProbeSetting {
    int getWeakSwitchTime();

    int getWeakSignalWaveTime();

    int getWeakSignalLevel();

    int getWeakWaveSignalLevel();
}
