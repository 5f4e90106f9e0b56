/*
 * A single shared instance registers one connectivity receiver on the application context and
 * forwards changes to weakly held listeners. It drops a broadcast that arrives within 1000 ms of
 * the last accepted change when the APN is unchanged. register must be called before any broadcast
 * arrives; later calls return at once.
 */
package com.tencent.qqlive.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

class NetworkChangeMonitor {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static NetworkChangeMonitor mInstance;
    /**
     * Once true it stays true, so the receiver is registered only once per instance.
     */
    private boolean mRegistered = false;
    private NetworkUtil.APN mAPN = null;
    /**
     * Set at register as well, so a broadcast arriving just after registration with the same APN
     * is treated as a repeat.
     */
    private long mLastChangeTime = 0;
    private WeakListenerList<NetworkListener> mListeners = new WeakListenerList<>();

    private NetworkChangeMonitor() {
    }

    synchronized static NetworkChangeMonitor getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkChangeMonitor();
        }
        return mInstance;
    }

    void register(Context context) {
        if (mRegistered) {
            return;
        }
        mRegistered = true;
        ConnectivityReceiver receiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.getApplicationContext().registerReceiver(receiver, filter);
        mLastChangeTime = System.currentTimeMillis();
        mAPN = NetworkUtil.getApn(context);
    }

    void addListener(NetworkListener listener) {
        mListeners.add(listener);
    }

    void removeListener(NetworkListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Example: a change accepted at t, then a broadcast at t+400 with the same APN, is dropped. A
     * broadcast at t+400 with a different APN, or at t+1500 with any APN, is dispatched and
     * becomes the new baseline.
     */
    void onNetworkChanged(final Context context) {
        long now = System.currentTimeMillis();
        long duration = now - mLastChangeTime;

        //1000ms以内并且APN没有改变时，不算作一次真正的网络改变，丢弃消息
        NetworkUtil.APN apn = NetworkUtil.getApn(context);
        if (duration < 1000 && apn == mAPN) {
            return;
        }
        mLastChangeTime = now;
        mAPN = apn;

        // Listeners run on the thread that delivers the broadcast, which is the main thread for a
        // receiver registered without a Handler.
        mListeners.forEach(new WeakListenerList.Visitor<NetworkListener>() {
            @Override
            public void accept(NetworkListener listener) {
                listener.onConnectivityChanged();
            }
        });
    }

    /**
     * Non-static so that onReceive can call the outer instance's onNetworkChanged.
     */
    class ConnectivityReceiver extends BroadcastReceiver {

        public ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                onNetworkChanged(context);
            }
        }
    }

    public interface NetworkListener {
        void onConnectivityChanged();
    }
}
