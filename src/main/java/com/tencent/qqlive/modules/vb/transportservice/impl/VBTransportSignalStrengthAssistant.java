/*
 * Keeps the latest Wi-Fi and cellular signal levels in two volatile static fields and turns them
 * into short status text for transport jobs. registerSignalStrengthsListener starts the tracking:
 * it registers a Wi-Fi RSSI broadcast receiver, seeds the Wi-Fi level, and starts a HandlerThread
 * that registers a PhoneStateListener for cellular strength. Both sources write the shared fields
 * from background threads. getWifiStateDesc and getCellularStateDesc read those fields and pass
 * the level to VBTransportReportManager for the job when that network type is connected.
 * VBTransportInitTask.sContext must be set before any system-service getter or the registration
 * runs.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.HandlerThread;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.List;

class VBTransportSignalStrengthAssistant {
    private static final String TAG = "VBTransportSignalStrengthAssistant";
    /**
     * Sentinel for "no level known yet"; the level helpers also return -1 on failure, so their
     * failures read as UNKNOWN.
     */
    public static final int UNKNOWN = -1;
    /**
     * An RSSI equal to this is treated as having no reading and maps to -1 rather than a level.
     */
    public static final int RSSI_INVALID = -127;
    /**
     * Number of Wi-Fi levels passed to calculateSignalLevel, so Wi-Fi levels fall in 0..4.
     */
    public static final int RSSI_MAX_LEVEL = 5;
    public static WifiManager mWifiManager = null;
    public static ConnectivityManager mConnectivityManager = null;
    public static TelephonyManager mTelephonyManager = null;
    public static PhoneStateListener sSignalStrengthsListener = null;
    /**
     * Written by the receiver and by updateWifiStrengthLevel on executor threads and read by
     * getWifiStateDesc, hence volatile.
     */
    public static volatile int mWifiSignalLevel = UNKNOWN;
    public static volatile int mCellularSignalLevel = UNKNOWN;

    //wifi信号强度变更广播监听器
    public static BroadcastReceiver sWifiRssiChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The level lookup is moved onto VBTransportExecutors, off the broadcast callback;
            // each RSSI change overwrites the stored level, including with -1.
            VBTransportExecutors.execute(new Runnable() {
                @Override
                public void run() {
                    mWifiSignalLevel = getWifiStrengthLevel();
                    VBTransportLog.i(TAG, "update wifi sig level:" + mWifiSignalLevel);
                }
            });

        }
    };

    public VBTransportSignalStrengthAssistant() {
    }

    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+",
            "com.tencent.tbs+",
            "com.tencent.smtt+",
            "com.tencent.mtt+",
            "com.tencent.xweb+"
    })
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @HookCaller(value = "start")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_transportservice_impl_VBTransportSignalStrengthAssistant_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(HandlerThread handlerThread) {
        // Lets ThreadHooker start the thread first; only when it returns false does the
        // Thread-level hook below get a try.
        if (!ThreadHooker.startHandlerThread(handlerThread)) {
            INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_transportservice_impl_VBTransportSignalStrengthAssistant_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(handlerThread);
        }
    }

    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
    })
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @HookCaller(value = "start")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_transportservice_impl_VBTransportSignalStrengthAssistant_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread handlerThread) {
        // Last fallback: when ThreadHooker.startThread also returns false, the thread is started
        // directly, so it is started exactly once by one of the paths.
        if (!ThreadHooker.startThread(handlerThread)) {
            handlerThread.start();
        }
    }

    @TargetApi(29)
    private static PhoneStateListener createSignalStrengthsListener() {
        // Returns the cached listener if one exists, so re-registration never builds a second
        // instance.
        if (sSignalStrengthsListener != null) {
            return sSignalStrengthsListener;
        }
        return new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                // getCellSignalStrengths needs API 29, so on older releases callbacks arrive but
                // the cellular level stays UNKNOWN.
                if (Build.VERSION.SDK_INT >= 29) {
                    try {
                        List<CellSignalStrength> signalStrengthList = signalStrength.getCellSignalStrengths();
                        VBTransportNetworkState networkState = VBTransportNetwokTypeAssistant.getNetworkStateInner();
                        // The extractor is chosen by current network type: on 5G only an NR entry
                        // counts, on 4G only an LTE entry, otherwise the first entry of any kind;
                        // e.g. on 4G with no LTE entry the level becomes -1.
                        if (networkState == VBTransportNetworkState.NETWORK_STATE_5G) {
                            mCellularSignalLevel = get5GStrengthLevel(signalStrengthList);
                        } else if (networkState == VBTransportNetworkState.NETWORK_STATE_4G) {
                            mCellularSignalLevel = get4GStrengthLevel(signalStrengthList);
                        } else {
                            mCellularSignalLevel = getOtherStrengthLevel(signalStrengthList);
                        }
                    } catch (Throwable throwable) {
                        // Any failure leaves the previous cellular level in place.
                        VBTransportLog.e("NXNetwork_Transport_SignalStrengthAssistant", "get wifi strength fail", throwable);
                    }
                }
            }
        };
    }

    public static int get4GStrengthLevel(List<CellSignalStrength> signalStrengthList) {
        for(CellSignalStrength signalStrength : signalStrengthList){
            if (signalStrength instanceof CellSignalStrengthLte) {
                // Returns the level of the first LTE entry; later LTE entries are ignored.
                return signalStrength.getLevel();
            }
        }
        return -1;
    }

    public static int get5GStrengthLevel(List<CellSignalStrength> signalStrengthList) {
        for(CellSignalStrength signalStrength : signalStrengthList){
            if (signalStrength instanceof CellSignalStrengthNr) {
                return signalStrength.getLevel();
            }
        }
        return -1;
    }

    /**
     * Example: level 3 on a connected mobile network gives ", cellular strength level:3, cellular
     * connected:CONNECTED"; with level UNKNOWN only the connection part appears, and an empty
     * string is returned when no mobile NetworkInfo is available.
     */
    public static String getCellularStateDesc(long jobId) {
        StringBuilder stringBuilder = new StringBuilder();
        int signalStrength = mCellularSignalLevel;
        if(signalStrength != UNKNOWN) {
            stringBuilder.append(", cellular strength level:");
            stringBuilder.append(signalStrength);
        }
        NetworkInfo networkInfo = getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(networkInfo != null) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                // Reported only while mobile is CONNECTED, and the value may still be -1 if no
                // callback has arrived yet.
                VBTransportReportManager.getInstance().setSignalStrengthLevel(jobId, signalStrength);
            }
            stringBuilder.append(", cellular connected:");
            stringBuilder.append(networkInfo.getState());
        }
        return stringBuilder.toString();
    }

    public static ConnectivityManager getConnectivityManager() {
        // Cached lazily on first use; reads sContext, so calling it before init fails with a null
        // context.
        if(mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) VBTransportInitTask.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return mConnectivityManager;
    }

    public static NetworkInfo getNetworkInfo(int type) {
        ConnectivityManager connectivityManager = getConnectivityManager();
        if(connectivityManager == null) {
            return null;
        }
        try{
            // Failures from the system service are logged and turned into null, which callers
            // treat as "no such network".
            return connectivityManager.getNetworkInfo(type);
        } catch (Throwable throwable){
            VBTransportLog.e("NXNetwork_Transport_SignalStrengthAssistant", "get networkInfo fail", throwable);
        }
        return null;
    }

    public static int getOtherStrengthLevel(List<CellSignalStrength> signalStrengthList) {
        if(signalStrengthList != null && !signalStrengthList.isEmpty()){
            // Falls back to the first entry whatever its technology; null or empty input gives -1.
            return signalStrengthList.get(0).getLevel();
        }
        return -1;
    }

    public static TelephonyManager getTelephonyManager() {
        if(mTelephonyManager == null) {
            mTelephonyManager = (TelephonyManager) VBTransportInitTask.sContext.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return mTelephonyManager;
    }

    public static WifiManager getWifiManager() {
        if(mWifiManager == null) {
            // Uses the application context for the Wi-Fi service rather than sContext itself.
            mWifiManager = (WifiManager) VBTransportInitTask.sContext
                    .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return mWifiManager;
    }

    public static String getWifiStateDesc(long jobId) {
        StringBuilder stringBuilder = new StringBuilder();
        int signalStrength = mWifiSignalLevel;
        if(signalStrength != UNKNOWN) {
            stringBuilder.append(", wifi strength level:");
            stringBuilder.append(signalStrength);
        } else {
            // With no level yet, the level is omitted from this string and an async lookup is
            // queued so later calls can include it.
            updateWifiStrengthLevel();
        }
        NetworkInfo networkInfo = getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(networkInfo != null) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                // As with cellular, a connected Wi-Fi network reports the stored level even when
                // it is still UNKNOWN.
                VBTransportReportManager.getInstance().setSignalStrengthLevel(jobId, signalStrength);
            }
            stringBuilder.append(", wifi connected:");
            stringBuilder.append(networkInfo.getState());
        }
        return stringBuilder.toString();
    }

    public static int calculateSignalLevel(int rssi) {
        // Maps an RSSI in dBm onto 0..RSSI_MAX_LEVEL-1; stronger signals give higher levels.
        return WifiManager.calculateSignalLevel(rssi, RSSI_MAX_LEVEL);
   }

    /**
     * Returns -1 when the Wi-Fi service or connection info is missing, Wi-Fi is not connected, the
     * RSSI is invalid, or anything throws; otherwise a level from calculateSignalLevel.
     */
    public static int getWifiStrengthLevel() {
        int wifiStrengthLevel = -1;
        try {
            WifiManager wifiManager = getWifiManager();
            if(wifiManager == null) {
                return wifiStrengthLevel;
            }
            WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(wifiManager);
            if (wifiInfo == null) {
                return wifiStrengthLevel;
            }
            NetworkInfo networkInfo = getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // The RSSI is only read while Wi-Fi is connected, since a disconnected WifiInfo has no
            // meaningful reading.
            if (networkInfo != null && networkInfo.isConnected()) {
                int rssi = wifiInfo.getRssi();
                if (rssi == RSSI_INVALID) {
                    wifiStrengthLevel = -1;
                } else {
                    wifiStrengthLevel = calculateSignalLevel(rssi);
                }
            }
        } catch (Throwable throwable) {
            VBTransportLog.e("NXNetwork_Transport_SignalStrengthAssistant", "get wifi strength fail", throwable);
        }
        return wifiStrengthLevel;
    }

    @TargetApi(22)
    private static boolean hasSimCard() {
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            if (telephonyManager == null) {
                return false;
            }
            int simState = telephonyManager.getSimState();
            // Absent or unknown SIM states count as no SIM; any exception also gives false, so the
            // cellular listener is simply not registered.
            return (simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN);
        } catch (Throwable th) {
            return false;
        }
    }

    @TargetApi(29)
    private static void registerCellularStrengthListener() {
        if (!hasSimCard()) {
            return;
        }
        TelephonyManager telephonyManager = getTelephonyManager();
        if (telephonyManager == null) {
            return;
        }
        // Runs from onLooperPrepared, so the listener is created on a thread whose Looper is
        // already prepared; the field keeps the instance that was registered.
        sSignalStrengthsListener = createSignalStrengthsListener();
        LocationMonitor.listen(telephonyManager, sSignalStrengthsListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    public static void registerSignalStrengthsListener() {
        VBTransportExecutors.execute(new Runnable() {
            @Override
            public void run() {
                // The steps run in order inside one try: if the receiver registration throws, the
                // Wi-Fi seed and the cellular thread are skipped too.
                try {
                    registerWifiRssiChangeReceiver();
                    updateWifiStrengthLevel();
                    startCellularStrengthRegisterThread();
                } catch (Throwable th) {
                    VBTransportLog.e("NXNetwork_Transport_SignalStrengthAssistant", "register strength change listener fail", th);
                }
            }
        });
    }

    private static void registerWifiRssiChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
        // Registers on sContext with no unregister path in this class, so calling registration
        // twice registers the same receiver twice.
        VBTransportInitTask.sContext.registerReceiver(sWifiRssiChangeReceiver, intentFilter);
    }

    public static void startCellularStrengthRegisterThread() {
        // Cellular registration waits until this thread's Looper is ready, then happens inside
        // onLooperPrepared.
        final HandlerThread handlerThread = new HandlerThread("cellularStrengthThread") {
            @Override
            public void onLooperPrepared() {
                super.onLooperPrepared();
                registerCellularStrengthListener();
            }
        };
        INVOKEVIRTUAL_com_tencent_qqlive_modules_vb_transportservice_impl_VBTransportSignalStrengthAssistant_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(handlerThread);
    }

    public static void updateWifiStrengthLevel() {
        VBTransportExecutors.execute(new Runnable() {
            @Override
            public void run() {
                // Only fills a missing level; a known value is left as is, since refreshing it is
                // the receiver's job.
                if(mWifiSignalLevel == UNKNOWN) {
                    mWifiSignalLevel = getWifiStrengthLevel();
                }
            }
        });
    }
}
