/*
 * Tracks the signal level of the SIM card currently used for mobile data by registering a
 * telephony signal-strength listener for that card's subscription id, and reports the stored level
 * only while that card is ready. As a DataTrafficCardSubscriptionListener it receives card changes
 * from SimCardSubscriptionManager and moves the listener to the new subscription id. Listener
 * creation, the initial registration and unregistration run on a Handler over the supplied looper.
 * startListen and stopListen toggle a shared disable flag that blocks registration, so the order
 * of these calls decides whether later card events can register again.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import static android.telephony.PhoneStateListener.LISTEN_NONE;
import static android.telephony.PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;
import static android.telephony.SubscriptionManager.INVALID_SUBSCRIPTION_ID;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qqlive.modules.vb.netstate.export.NetSignalStrength;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 监听SIM卡的信号强度变化
 */
class SimCardSignalStrengthManager implements SimCardSubscriptionManager.DataTrafficCardSubscriptionListener {
    private static final String TAG = "VBNetStateService_SimSignalStrength";
    private final Context mContext;
    // 为true时不再注册信号强度监听
    private final AtomicBoolean mDisablePhoneStateListen;

    /**
     * Created by a task posted from the constructor, so it stays null until the looper runs that
     * task; registrations attempted earlier stop at the null check and do nothing.
     */
    private SimSignalStrengthListener mSimSignalStrengthListener;

    // 获取有效的SubscriptionId
    private SimCardSubscriptionManager mSimCardSubscriptionManager;
    // 信号强度变化的handler
    private final Handler mH;
    // 卡信号强度等级
    private final AtomicInteger mSimSignalLevel;
    // 主数据卡id标记(当重复获取相同的卡,就不在注册监听,降低耗时)
    private final AtomicInteger mActiveSimSubId;

    public SimCardSignalStrengthManager(@NonNull Context context, Looper looper, SimCardSubscriptionManager simCardSubscriptionManager) {
        this.mContext = context;
        this.mDisablePhoneStateListen = new AtomicBoolean(false);
        this.mSimCardSubscriptionManager = simCardSubscriptionManager;
        // Shared with the listener created below, and starts at -1 so a query returns unknown
        // until a real level is stored in it.
        this.mSimSignalLevel = new AtomicInteger(NetSignalStrength.STRENGTH_UNKNOWN_OR_INVALID);
        // private变量依赖上面的私有变量赋值
        this.mActiveSimSubId = new AtomicInteger(mSimCardSubscriptionManager.getActiveDataTrafficCardSubId());
        this.mH = new Handler(looper);
        // The listener is built on the looper's thread instead of inline, so it exists only after
        // this posted task has run.
        mH.post(new Runnable() {
            @Override
            public void run() {
                mSimSignalStrengthListener = new SimSignalStrengthListener(mSimSignalLevel);
            }
        });
    }

    /**
     * Both subscription callbacks funnel into changeListenerSubId; phoneId and state are not used.
     */
    @Override
    public void onDataTrafficCardSubscriptionChanged(int subId, int phoneId) {
        changeListenerSubId(subId);
    }

    /**
     * 当SIM卡状态发生改变的时候
     */
    @Override
    public void onSimStateChanged(int subId, int state) {
        changeListenerSubId(subId);
    }

    /**
     * 改变subId的监听
     */
    private void changeListenerSubId(int activeSubId) {
        // An invalid id is ignored rather than clearing anything, so the previously registered
        // card stays registered.
        if (activeSubId == INVALID_SUBSCRIPTION_ID) {
            VBNetLog.w(TAG, "changeListenerSubId argument invalid activePhoneId: activeSubId:" + activeSubId);
            return;
        }
        // Skips re-registration when the id matches the tracked one, for example a SIM state event
        // for card 2 while card 2 is already tracked; the tracked id is seeded in the constructor.
        if (mActiveSimSubId.get() == activeSubId) {
            VBNetLog.i(TAG, "changeListenerSubId activeSubId not change");
            return;
        }
        registerSimSignalStrengthListener(mSimSignalStrengthListener, activeSubId);
    }

    /**
     * 注册网络的强度监听
     */
    private synchronized void registerSimSignalStrengthListener(SimSignalStrengthListener listener, int subId) {
        // Returning early leaves mActiveSimSubId unchanged, so a later event for the same id is
        // not filtered out as a duplicate.
        if (subId == INVALID_SUBSCRIPTION_ID || listener == null) {
            VBNetLog.w(TAG, "registerSimSignalStrengthListener INVALID_SUBSCRIPTION_ID or listener:" + listener + " empty");
            return;
        }
        // stopListen sets this flag before posting its unregister, so any registration after that,
        // queued or arriving from a callback, is dropped until startListen clears it.
        if (mDisablePhoneStateListen.get()) {
            VBNetLog.w(TAG, "registerSimSignalStrengthListener mDisablePhoneStateListen true, not register just return");
            return;
        }
        TelephonyManager manager = VBNetUtils.getTelephonyManager(mContext);
        if (manager == null) {
            VBNetLog.w(TAG, "registerSimSignalStrengthListener TelephonyManager empty");
            return;
        }

        // The same listener object is unregistered before being moved to the new id, so it does
        // not keep listening on the old subscription; the id is recorded only once every check
        // above has passed.
        unregisterSimSignalStrengthListener(listener);
        listener.setSubId(subId);
        this.mActiveSimSubId.set(subId);
        // LISTEN_SIGNAL_STRENGTHS asks for signal-strength updates, while LISTEN_NONE in the
        // method below asks for none, which stops them.
        LocationMonitor.listen(manager, listener, LISTEN_SIGNAL_STRENGTHS);
    }

    private void unregisterSimSignalStrengthListener(SimSignalStrengthListener listener) {
        TelephonyManager manager = VBNetUtils.getTelephonyManager(mContext);
        if (manager == null || listener == null) {
            VBNetLog.w(TAG, "unregisterSimSignalStrengthListener TelephonyManager empty or listener empty");
            return;
        }
        LocationMonitor.listen(manager, listener, LISTEN_NONE);
    }

    /**
     * Maps the tracked subscription id to a phone slot and returns the stored level only if that
     * slot's card is ready; otherwise it returns -1, whatever level was last stored.
     */
    public int getActiveSimSignalStrength() {
        int phoneId = mSimCardSubscriptionManager.getPhoneId(mActiveSimSubId.get());
        VBNetLog.i(TAG, "getActiveSimSignalStrength phoneId:" + phoneId);
        if (mSimCardSubscriptionManager.isSimCardReady(phoneId)) {
            VBNetLog.i(TAG, "getActiveSimSignalStrength signal level:" + mSimSignalLevel.get());
            return mSimSignalLevel.get();
        } else {
            VBNetLog.i(TAG, "getActiveSimSignalStrength sim not ready");
            return NetSignalStrength.STRENGTH_UNKNOWN_OR_INVALID;
        }
    }

    /**
     * 开启监听
     */
    public synchronized void startListen() {
        // The flag is cleared before posting so the queued registration passes its check; the
        // active id is read when the task runs, not at this call.
        mDisablePhoneStateListen.set(false);
        mH.post(new Runnable() {
            @Override
            public void run() {
                registerSimSignalStrengthListener(mSimSignalStrengthListener,
                        mSimCardSubscriptionManager.getActiveDataTrafficCardSubId());
            }
        });
        // Subscription-change callbacks start at once, while the initial registration waits for mH
        // to run the posted task.
        mSimCardSubscriptionManager.registerDataTrafficCardSubscriptionListener(this);
    }

    /**
     * 停止监听
     */
    public synchronized void stopListen() {
        // Set synchronously, so registrations still queued on mH or coming from callbacks before
        // the unregister task runs are blocked.
        mDisablePhoneStateListen.set(true);
        mH.post(new Runnable() {
            @Override
            public void run() {
                unregisterSimSignalStrengthListener(mSimSignalStrengthListener);
            }
        });

        // Detaching here, after posting, means a card change arriving in between still reaches
        // changeListenerSubId but is stopped by the flag.
        mSimCardSubscriptionManager.unregisterDataTrafficCardSubscriptionListener(this);
    }
}
