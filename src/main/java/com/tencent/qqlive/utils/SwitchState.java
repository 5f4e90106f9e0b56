/*
 * Global on/off flag, initially off, whose weakly held listeners are notified synchronously only
 * on an actual change. Setting the current value again does nothing.
 */
package com.tencent.qqlive.utils;

/**
 * 开关状态
 */
public class SwitchState {
    private static boolean disabled = true;

    public static boolean isEnabled() {
        return !disabled;
    }

    public static void setEnabled(boolean enabled) {
        // The stored flag is inverted, so equality here means the request differs from the current
        // state: with disabled true, setEnabled(true) flips the flag and notifies.
        if (disabled == enabled) {
            disabled = !enabled;
            notifyListeners();
        }
    }

    private static void notifyListeners() {
        listeners.notifyListeners(new WeakListenerList.Notifier<StateListener>() {
            @Override
            public void onNotify(StateListener listener) {
                listener.onChanged();
            }
        });
    }

    public static interface StateListener {
        void onChanged();
    }

    private static WeakListenerList<StateListener> listeners = new WeakListenerList<>();
}
