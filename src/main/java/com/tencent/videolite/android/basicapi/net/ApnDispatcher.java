/*
 * Fans network change events out to registered listeners. A single shared instance holds the
 * listeners in a WeakListenerList. The protected on* methods, called from
 * AppNetworkUtils.refreshNetwork in this package, wrap each event in a Notifier that casts every
 * stored listener back to ApnListener and forwards the APN values.
 */
package com.tencent.videolite.android.basicapi.net;

import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.WeakListenerList;

/**
 * 网络状态Broadcast,主要用于通知某一个接口某种网络变化
 */
public class ApnDispatcher {
    private static ApnDispatcher instance;

    /**
     * Synchronized lazy creation, so concurrent first callers share one instance; the protected
     * constructor leaves room for subclasses in the package.
     */
    public static synchronized ApnDispatcher getInstance() {
        if (instance == null) {
            instance = new ApnDispatcher();
        }
        return instance;
    }

    /**
     * Callbacks receive the APN values computed by refreshNetwork: connected gets the new APN,
     * disconnected gets the previous one, and switched gets both.
     */
    public interface ApnListener {
        void onApnConnected(APN apn);

        void onApnDisconnected(APN apn);

        void onApnSwitched(APN lastApn, APN curApn);
    }

    private WeakListenerList<ApnListener> listeners = new WeakListenerList<ApnListener>();

    protected ApnDispatcher() {
        super();
    }

    public void addListener(ApnListener l) {
        listeners.add(l);
    }

    public void removeListener(ApnListener l) {
        listeners.remove(l);
    }

    protected void onApnConnected(final APN apn) {
        // The APN is captured as a final parameter so the anonymous Notifier can pass it to each
        // listener.
        listeners.notifyListeners(new WeakListenerList.Notifier() {
            @Override
            public void onNotify(Object listener) {
                notifyConnected((ApnListener) listener);
            }

            public void notifyConnected(ApnListener l) {
                l.onApnConnected(apn);
            }
        });
    }

    protected void onApnDisconnected(final APN apn) {
        listeners.notifyListeners(new WeakListenerList.Notifier() {
            @Override
            public void onNotify(Object listener) {
                notifyDisconnected((ApnListener) listener);
            }

            public void notifyDisconnected(ApnListener l) {
                l.onApnDisconnected(apn);
            }
        });
    }

    protected void onApnSwitched(final APN lastApn, final APN curApn) {
        listeners.notifyListeners(new WeakListenerList.Notifier() {
            @Override
            public void onNotify(Object listener) {
                notifySwitched((ApnListener) listener);
            }

            public void notifySwitched(ApnListener l) {
                l.onApnSwitched(lastApn, curApn);
            }
        });
    }

}
