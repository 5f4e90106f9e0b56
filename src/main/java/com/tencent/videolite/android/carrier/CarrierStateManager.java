/*
 * Process-wide registry of StateListener objects: getInstance lazily builds the single instance,
 * and notifyListeners passes each KcState change to every registered listener.
 */
package com.tencent.videolite.android.carrier;

import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

/**
 * 通知运营商状态监听的管理者。
 */
public class CarrierStateManager extends ListenerRegistry<CarrierStateManager.StateListener> {

    private static LazyValue<CarrierStateManager> instanceHolder = new LazyValue<CarrierStateManager>() {
        @Override
        protected CarrierStateManager create(Object... params) {
            return new CarrierStateManager();
        }
    };


    private CarrierStateManager() {
    }

    public static CarrierStateManager getInstance() {
        return instanceHolder.get();
    }

    public void notifyListeners(KcState state) {
        List<StateListener> listeners = getListeners();
        // Walks the list from its last element back to its first, calling each listener in turn on
        // the caller's thread.
        for (int i = listeners.size() - 1; i >= 0; --i) {
            listeners.get(i).onCarrierStateChanged(state);
        }
    }

    /**
     * 监听kc卡状态变更。
     */
    public interface StateListener {

        void onCarrierStateChanged(KcState state);
    }
}
