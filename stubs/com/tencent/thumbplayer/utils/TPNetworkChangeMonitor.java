// plain stand-in for the TVK/ThumbPlayer player SDK: the player's network monitor. It watches no
// network, so the status stays unknown (0) and no change is ever reported to the listeners.
package com.tencent.thumbplayer.utils;

import java.util.concurrent.CopyOnWriteArrayList;

public class TPNetworkChangeMonitor {
    private static final TPNetworkChangeMonitor INSTANCE = new TPNetworkChangeMonitor();

    private final CopyOnWriteArrayList<OnNetStatusChangeListener> listeners = new CopyOnWriteArrayList<>();

    public interface OnNetStatusChangeListener {
        void onStatusChanged(int oldNetStatus, int netStatus, int oldNetType, int netType);
    }

    public static TPNetworkChangeMonitor getInstance() {
        return INSTANCE;
    }

    public static int getNetworkStatus() {
        return 0;
    }

    public void addOnNetStatusChangeListener(OnNetStatusChangeListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }
}
