/*
 * Publishes an int paired with a delay in milliseconds as a fresh TimedIntEvent on each post.
 */
package com.tencent.videolite.android.mvvm.vm.model;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

public class TimedIntVM extends SingleObserverLiveData<TimedIntVM.TimedIntEvent> {
    public void postWithDefaultDelay(int what) {
        // Only records 500 ms in the event's duration; nothing here actually waits.
        post(what, 500);
    }

    public void post(int what, long delayMs) {
        setValue(new TimedIntEvent(what, delayMs));
    }

    public static class TimedIntEvent {
        public int value;
        public long duration;

        public TimedIntEvent(int value, long duration) {
            this.value = value;
            this.duration = duration;
        }
    }
}
