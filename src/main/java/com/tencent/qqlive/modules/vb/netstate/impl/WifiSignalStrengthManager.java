/*
 * Tracks the current Wi‑Fi signal level as a small integer, with -1 meaning unknown or not on
 * Wi‑Fi. registerWifiBroadcastReceiver subscribes to RSSI change broadcasts, which are delivered
 * on a handler built from the constructor's looper. It then computes a first level from the
 * connection info on the calling thread. Both paths write a shared AtomicInteger, which
 * getWifiSignalStrength can read from any thread. Registration must come before unregistration,
 * and the last level can still be read after unregistering.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.util.concurrent.atomic.AtomicInteger;

class WifiSignalStrengthManager {
    private static final String TAG = "VBNetStateService_WifiSignalStrengthManager";
    /**
     * Used when a broadcast lacks the new-RSSI extra. It lies far below any real signal, so
     * calculateSignalLevel maps it to the lowest level, 0.
     */
    private static final int EXTRA_DEFAULT_RSSI = -200; // 参考 WifiManager
    /**
     * RSSI value that means the connection info has no valid reading; it is turned into the
     * unknown level -1.
     */
    private static final int INVALID_RSSI = -127;
    /**
     * Number of levels passed to calculateSignalLevel, so computed levels run from 0 to 4.
     */
    private static final int MAX_RSSI_LEVEL = 5;

    private final Context mContext;
    private AtomicInteger mWifiSignalLevel;
    private Handler mH;

    public WifiSignalStrengthManager(@NonNull Context context, Looper looper) {
        mContext = context;
        // Starts at -1, so reads before registration report unknown.
        mWifiSignalLevel = new AtomicInteger(-1);
        mH = new Handler(looper);
    }

    /**
     * Returns the active NetworkInfo only when it is Wi‑Fi. It returns null when there is no
     * active network, when the active network is not Wi‑Fi, or when ConnectivityManager is
     * missing.
     */
    private NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = VBNetUtils.getConnectivityManager(context);
        if (connectivityManager == null) {
            return null;
        }
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                VBNetLog.e(TAG, "getNetworkInfo info empty");
                return null;
            }
            if (NetworkMonitor.getType(networkInfo) != ConnectivityManager.TYPE_WIFI) {
                VBNetLog.e(TAG, "getNetworkInfo active network is not WIFI");
                return null;
            }
        } catch (Throwable t) {
            VBNetLog.e(TAG, "getNetworkInfo fail", t);
        }
        return networkInfo;
    }

    /**
     * Each failed check resets the level to -1, as does any exception: no WifiManager, no
     * connection info, no active Wi‑Fi, a network that is unavailable or disconnected, or an
     * invalid RSSI. A stale level therefore never outlives a failed refresh.
     */
    private void updateWifiSignalLevel() {
        try {
            WifiManager wifiManager = VBNetUtils.getWifiManager(mContext);
            if (wifiManager == null) {
                VBNetLog.w(TAG, "updateWifiSignalLevel WifiManager empty");
                mWifiSignalLevel.set(-1);
                return;
            }
            @SuppressLint("MissingPermission") WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(wifiManager);
            if (wifiInfo == null) {
                VBNetLog.w(TAG, "updateWifiSignalLevel WifiInfo empty");
                mWifiSignalLevel.set(-1);
                return;
            }
            NetworkInfo networkInfo = getNetworkInfo(mContext);
            if (networkInfo == null) {
                VBNetLog.w(TAG, "updateWifiSignalLevel getNetworkInfo empty");
                mWifiSignalLevel.set(-1);
                return;
            }
            if (!networkInfo.isAvailable() || !networkInfo.isConnected()) {
                VBNetLog.w(TAG, "updateWifiSignalLevel networkInfo unAvailable, isAvailable:" + networkInfo.isAvailable()
                        + " isConnected:" + networkInfo.isConnected());
                mWifiSignalLevel.set(-1);
                return;
            }
            int rssi = wifiInfo.getRssi();
            if (INVALID_RSSI == rssi) {
                VBNetLog.w(TAG, "updateWifiSignalLevel rssi invalid");
                mWifiSignalLevel.set(-1);
                return;
            }
            // 计算 rssi level
            int level = WifiManager.calculateSignalLevel(rssi, MAX_RSSI_LEVEL);
            mWifiSignalLevel.set(level);
            VBNetLog.w(TAG, "updateWifiSignalLevel wifi level:" + level);
        } catch (Throwable t) {
            VBNetLog.e(TAG, "update wifi signal strength fail:", t);
            mWifiSignalLevel.set(-1);
        }
    }

    public int getWifiSignalStrength() {
        VBNetLog.i(TAG, "getWifiSignalStrength level:" + mWifiSignalLevel.get());
        return mWifiSignalLevel.get();
    }

    public void registerWifiBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        // Passing mH makes onReceive run on the constructor's looper rather than the main thread.
        // The immediate update sets a level before the first broadcast arrives.
        mContext.registerReceiver(mWifiBroadcastReceiver, intentFilter, null, mH);
        updateWifiSignalLevel();
    }

    public void unregisterWifiBroadcastReceiver() {
        // Throws IllegalArgumentException if the receiver is not currently registered.
        mContext.unregisterReceiver(mWifiBroadcastReceiver);
    }

    private final BroadcastReceiver mWifiBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                VBNetLog.i(TAG, "RSSI_CHANGED_ACTION intent empty");
                return;
            }
            // Unlike updateWifiSignalLevel, this path does not check that Wi‑Fi is the active,
            // connected network; it takes the RSSI from the broadcast as given.
            if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
                int newRssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, EXTRA_DEFAULT_RSSI);
                int level = WifiManager.calculateSignalLevel(newRssi, MAX_RSSI_LEVEL);
                mWifiSignalLevel.set(level);
                VBNetLog.i(TAG, "RSSI_CHANGED_ACTION update "
                        + "wifi level:" + level + " rssi:" + newRssi);
            }
        }
    };
}
