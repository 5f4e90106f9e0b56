/*
 * Picks a platform-specific network monitor by API level and tracks the active data subscription
 * ID and SIM state beside it. While listening it receives SIM callbacks from
 * SimCardSubscriptionManager, compares them with the last values seen, and reports each difference
 * to the VBNetStateManager singleton. The mIsRegister flag makes repeated startListen or
 * stopListen calls do nothing.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.content.Context;
import android.os.Build;

class VBNetStateMonitorImpl implements IVBNetStateMonitor, SimCardSubscriptionManager.DataTrafficCardSubscriptionListener {
    private SimCardSubscriptionManager mSimCardSubscriptionManager;
    private IVBNetStateMonitor mStateMonitor;
    /**
     * Last seen data subscription ID and SIM state; both start at 0 and are read from the
     * subscription manager in startListen.
     */
    private int mSubId;
    private int mSimState;
    private volatile boolean mIsRegister;

    public VBNetStateMonitorImpl(Context context, int apiVersion, SimCardSubscriptionManager simCardSubscriptionManager) {
        mSimCardSubscriptionManager = simCardSubscriptionManager;
        // Below 21 gets the pre-Lollipop monitor, 24 and above the Nougat one, and 21 to 23 the
        // Lollipop one; e.g. 23 falls through to the else branch.
        if (apiVersion < Build.VERSION_CODES.LOLLIPOP) {
            mStateMonitor = new VBNetStateListenerSDKLowerThanLollipop(context);
        } else if (apiVersion >= Build.VERSION_CODES.N) {
            mStateMonitor = new VBNetStateListenerSDKGreaterThanNougat(context);
        } else {
            mStateMonitor = new VBNetStateListenerSDKGreaterThanLollipop(context);
        }
    }

    @Override
    public void onDataTrafficCardSubscriptionChanged(int activeSubId, int simState) {
        VBNetLog.i("VBNetStateService_StateMonitor", "onDataSimSubscriptionChanged activeSubId:" + activeSubId +
                " simState:" + simState + " mSubId:" + mSubId + " mSimState:" + mSimState);
        // Both checks run independently, so one callback can report both a SIM change and a state
        // change; new values are stored only after notifying.
        if (activeSubId != mSubId) {
            VBNetStateManager.getInstance().onActiveSimChanged();
        }
        if (simState != mSimState) {
            VBNetStateManager.getInstance().onActiveSimStateChanged(simState);
        }
        mSubId = activeSubId;
        mSimState = simState;
    }

    /**
     * Same compare, notify, then store logic as the subscription callback above.
     */
    @Override
    public void onSimStateChanged(int activeSubId, int simState) {
        VBNetLog.i("VBNetStateService_StateMonitor", "onSimStateChanged activeSubId:" + activeSubId +
                " simState:" + simState + " mSubId:" + mSubId + " mSimState:" + mSimState);
        if (activeSubId != mSubId) {
            VBNetStateManager.getInstance().onActiveSimChanged();
        }
        if (simState != mSimState) {
            VBNetStateManager.getInstance().onActiveSimStateChanged(simState);
        }
        mSubId = activeSubId;
        mSimState = simState;
    }

    @Override
    public synchronized void startListen() {
        if (mIsRegister) {
            VBNetLog.i("VBNetStateService_StateMonitor", "net state monitor start listen, but network callback is registered");
            return;
        }
        mIsRegister = true;
        VBNetLog.i("VBNetStateService_StateMonitor", "net state monitor start listen");
        mStateMonitor.startListen();
        // Snapshot taken before registering as a listener, so the first callback is compared with
        // current values rather than the zero defaults.
        mSubId = mSimCardSubscriptionManager.getActiveDataTrafficCardSubId();
        mSimState = mSimCardSubscriptionManager.getSimCardState(mSimCardSubscriptionManager.getPhoneId(mSubId));
        mSimCardSubscriptionManager.registerDataTrafficCardSubscriptionListener(this);
    }

    @Override
    public synchronized void stopListen() {
        if (!mIsRegister) {
            VBNetLog.i("VBNetStateService_StateMonitor", "net state monitor stop listen, but network callback is unregistered");
            return;
        }
        mIsRegister = false;
        VBNetLog.i("VBNetStateService_StateMonitor", "net state monitor stop listen");
        mStateMonitor.stopListen();
        mSimCardSubscriptionManager.unregisterDataTrafficCardSubscriptionListener(this);
    }
}
