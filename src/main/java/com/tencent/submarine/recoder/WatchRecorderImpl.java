/*
 * Exposes playback counters from the player record repository through the watch recorder
 * interface. Each method reads one LiveData from the shared repository instance and unwraps it to
 * an int, and the class keeps no state of its own.
 */
package com.tencent.submarine.recoder;

import androidx.lifecycle.MutableLiveData;

import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecordRepository;
import com.tencent.submarine.business.proxy.IWatchRecorder;

public class WatchRecorderImpl implements IWatchRecorder {

    /**
     * Unwraps a LiveData's current value. Returns 0 when the LiveData is null or has not yet been
     * given a value, instead of failing on a null unboxing.
     */
    private int getLiveValue(MutableLiveData<Integer> liveData) {
        if (liveData != null && liveData.getValue() != null) {
            return liveData.getValue();
        }
        return 0;
    }

    @Override
    public int launchDuration() {
        return getLiveValue(PlayerRecordRepository.INSTANCE.getLaunchDurationLiveData());
    }

    @Override
    public int launchVV() {
        return getLiveValue(PlayerRecordRepository.INSTANCE.getLaunchVVLiveData());
    }

    @Override
    public int todayDuration() {
        return getLiveValue(PlayerRecordRepository.INSTANCE.getTodayDurationLiveData());
    }

    @Override
    public int todayVV() {
        return getLiveValue(PlayerRecordRepository.INSTANCE.getTodayVVLiveData());
    }

    @Override
    public int totalDuration() {
        return getLiveValue(PlayerRecordRepository.INSTANCE.getTotalDurationLiveData());
    }

    @Override
    public int totalVV() {
        return getLiveValue(PlayerRecordRepository.INSTANCE.getTotalVVLiveData());
    }
}
