/*
 * Publishes a start time, duration, position and flag through one mutable ProgressState, which
 * each setter updates and re-sends.
 */
package com.tencent.videolite.android.mvvm.vm.model;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

public class ProgressVM extends SingleObserverLiveData<ProgressVM.ProgressState> {
    /**
     * The same instance is sent every time. Observers therefore receive one shared object, and any
     * field a setter skips keeps its earlier value, starting at 0.
     */
    private ProgressState state = new ProgressState();

    public void setState(long startTime, long duration, long position) {
        state.startTime = startTime;
        state.duration = duration;
        state.position = position;
        setValue(state);
    }

    public void setStartTime(long startTime){
        state.startTime = startTime;
        setValue(state);
    }

    public void setFlag(int flag) {
        state.flag = flag;
        setValue(state);
    }

    public static class ProgressState {
        public long startTime;
        public long duration;
        public long position;
        public int flag;
    }
}
