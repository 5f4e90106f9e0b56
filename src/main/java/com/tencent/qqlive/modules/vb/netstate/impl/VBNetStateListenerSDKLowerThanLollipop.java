/*
 * Listens for the connectivity-change broadcasts on systems older than 5.0. On each matching
 * broadcast it asks the VBNetStateManager singleton to refresh with updateNetState(false).
 * startListen registers the receiver on the stored Context for both actions, and stopListen
 * unregisters it.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 *  5.0 以下系统监听手机网络状态变化
 */
class VBNetStateListenerSDKLowerThanLollipop implements IVBNetStateMonitor {

    private static final String TAG = VBNetLog.SERVICE_NAME + "StateMonitor";

    private static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String ANDROID_CONNECTIVITY_ACTION_IMMEDIATE = "android.net.conn.CONNECTIVITY_CHANGE_IMMEDIATE";
    private Context mContext;
    private BroadcastReceiver mNetworkStateChangeReceiver;

    public VBNetStateListenerSDKLowerThanLollipop(@NonNull Context context) {
        mContext = context;
        mNetworkStateChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    VBNetLog.w(TAG, "receive net change broadcast intent is null");
                    return;
                }

                // Null intents and empty actions are logged and dropped. The action check below
                // ignores case and ignores any action other than the two change actions.
                if (TextUtils.isEmpty(intent.getAction())) {
                    VBNetLog.w(TAG, "receive net change broadcast intent action is null");
                    return;
                }

                if (intent.getAction().equalsIgnoreCase(ANDROID_NET_CHANGE_ACTION)
                        || intent.getAction().equalsIgnoreCase(ANDROID_CONNECTIVITY_ACTION_IMMEDIATE)) {
                    VBNetLog.i(TAG, "receive net change broadcast");
                    VBNetStateManager.getInstance().updateNetState(false);
                }
            }
        };
    }

    @Override
    public void startListen() {
        IntentFilter networkStateChangeFilter = new IntentFilter();
        networkStateChangeFilter.addAction(ANDROID_NET_CHANGE_ACTION);
        networkStateChangeFilter.addAction(ANDROID_CONNECTIVITY_ACTION_IMMEDIATE);
        // Each call registers the same receiver instance, so a second startListen registers it
        // again.
        mContext.registerReceiver(mNetworkStateChangeReceiver, networkStateChangeFilter);
    }

    @Override
    public void stopListen() {
        // Throws IllegalArgumentException, which is not caught here, if the receiver is not
        // currently registered through startListen.
        mContext.unregisterReceiver(mNetworkStateChangeReceiver);
    }

}
