/*
 * Tracks one connected flag, true when the carrier state is ENABLE or the device is on Wi-Fi, and
 * tells registered listeners when it flips. The singleton is built lazily on the first
 * getInstance; its constructor subscribes to carrier-state changes and then seeds the flag.
 * Re-evaluation happens only inside carrier-state callbacks, so isConnected returns the last
 * evaluated value rather than a fresh check. The lock guards the listener list and pairs each
 * check with its notification.
 */
package com.tencent.videolite.android.network2;

import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.carrier.CarrierStateManager;
import com.tencent.videolite.android.carrier.KcHelper;
import com.tencent.videolite.android.carrier.KcState;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkStateMonitor {

    /**
     * The instance is created on the first get; this factory ignores the args.
     */
    private static LazyValue<NetworkStateMonitor> sInstance = new LazyValue<NetworkStateMonitor>() {
        @Override
        protected NetworkStateMonitor create(Object... args) {
            return new NetworkStateMonitor();
        }
    };
    private List<NetworkStateListener> listeners = new ArrayList<>();
    private AtomicBoolean connected = new AtomicBoolean(false);
    private final Object lock = new Object();


    private NetworkStateMonitor() {
        CarrierStateManager.getInstance().addListener(new CarrierStateManager.StateListener() {
            @Override
            public void onCarrierStateChanged(KcState state) {
                // Check and flag update happen under the lock, so two callbacks cannot interleave
                // and deliver notifications out of order; compareAndSet makes a repeat of the same
                // state notify no one.
                synchronized (lock) {
                    if (checkNetworkAvailable()) {
                        if (connected.compareAndSet(false, true)) {
                            notifyListeners(true);
                        }
                    } else {
                        if (connected.compareAndSet(true, false)) {
                            notifyListeners(false);
                        }
                    }
                }
            }
        });
        // Seeds the initial value without notifying, as no listener can be registered yet. If a
        // carrier callback already set the flag to true in between, the compareAndSet from false
        // fails and that value stands.
        connected.compareAndSet(false, checkNetworkAvailable());
    }

    public static NetworkStateMonitor getInstance() {
        return sInstance.get();
    }

    public void addListener(NetworkStateListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkStateListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    public boolean isConnected() {
        synchronized (lock) {
            return connected.get();
        }
    }

    /**
     * Listeners run on the thread that delivered the carrier change, while the lock is held.
     */
    private void notifyListeners(final boolean connected) {
        synchronized (lock) {
            for (NetworkStateListener listener : listeners) {
                listener.onConnectionChanged(connected);
            }
        }
    }

    private boolean checkNetworkAvailable() {
        boolean isCarrierEnable = KcHelper.getCarrierState() == KcState.ENABLE;
        boolean isInWifi = AppNetworkUtils.isWifi();
        return isCarrierEnable || isInWifi;
    }
}
