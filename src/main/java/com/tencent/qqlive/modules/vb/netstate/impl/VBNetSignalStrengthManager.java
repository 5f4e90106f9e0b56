/*
 * Reports the signal strength of whichever connection VBNetTypeHelper says is active, by
 * delegating to a Wi-Fi manager or a SIM card manager. Both managers are built in the constructor
 * on the same Looper. startListen and stopListen turn both managers on and off together, and a
 * flag guard makes repeated calls do nothing.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 *  网络信号强度管理类
 */
class VBNetSignalStrengthManager {
    private static final String TAG = VBNetLog.SERVICE_NAME + VBNetSignalStrengthManager.class.getSimpleName();
    /**
     * Guards startListen and stopListen. A second startListen without a stopListen in between does
     * not register the Wi-Fi receiver or the SIM listener again, and a stopListen without a start
     * does not unregister them.
     */
    private boolean mIsListening;

    private VBNetTypeHelper mVBNetTypeHelper;
    private WifiSignalStrengthManager mWifiStrengthManager;
    private SimCardSignalStrengthManager mSimStrengthManager;
    private final Context mContext;

    public VBNetSignalStrengthManager(@NonNull Context context, VBNetTypeHelper netTypeHelper, Looper looper,
                                      SimCardSubscriptionManager subscriptionManager) {
        mContext = context;
        mVBNetTypeHelper = netTypeHelper;
        mWifiStrengthManager = new WifiSignalStrengthManager(context, looper);
        mSimStrengthManager = new SimCardSignalStrengthManager(context, looper, subscriptionManager);
    }

    public int getActiveNetSignalStrength() {
        int activeNetType = mVBNetTypeHelper.getNetType();
        VBNetLog.i(TAG, "getActiveNetSignalStrength netType:" + activeNetType);
        // Type 1 is read as Wi-Fi, and types 2 through 6 plus -3 are read as mobile. Any other
        // type, for example 0, falls through to -1 without querying either manager.
        if (activeNetType == 1) {
            // wifi
            return mWifiStrengthManager.getWifiSignalStrength();
        } else if ((activeNetType >= 2 && activeNetType <= 6) || activeNetType == -3) {
            // 移动网络
            return mSimStrengthManager.getActiveSimSignalStrength();
        }

        return -1;
    }

    public void startListen() {
        if (mIsListening) {
            return;
        }
        mIsListening = true;
        mWifiStrengthManager.registerWifiBroadcastReceiver();
        mSimStrengthManager.startListen();
    }

    public void stopListen() {
        if (mIsListening == false) {
            return;
        }

        mIsListening = false;
        mWifiStrengthManager.unregisterWifiBroadcastReceiver();
        mSimStrengthManager.stopListen();
    }
}
