/*
 * Tracks which SIM subscription carries mobile data and the state of its card, and notifies weakly
 * held listeners when either changes. The constructor looks up hidden TelephonyManager and
 * SubscriptionManager methods by reflection once. Any lookup may yield null, and the query methods
 * then fall back to -1 or SIM_STATE_UNKNOWN. After registerSimCardBroadcastReceiver, each
 * SIM-state or default-data broadcast is handled on the given looper: it resolves the data subId,
 * maps it to a phone (slot) id, reads that slot's state, and hands subId and state to every live
 * listener in a copy-on-write list.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sim卡订阅管理类
 */
class SimCardSubscriptionManager {

    private static final String TAG = "VBNetStateService_SimCardSubscriptionManager";
    public static final int INVALID_SUBSCRIPTION_ID = -1;
    public static final int INVALID_PHONE_ID = -1;

    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";
    private static final String ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED = "android.intent.action.ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED";

    private final Context mContext;
    /**
     * Broadcasts are delivered through this handler, so onReceive and every listener callback run
     * on the constructor's looper thread.
     */
    private final Handler mH;
    /**
     * Listeners are held only weakly, so one that nobody else references can be collected; its
     * entry then yields null and is skipped or purged. Copy-on-write lets the loops below remove
     * entries while iterating.
     */
    private final List<WeakReference<DataTrafficCardSubscriptionListener>> mDataSubscriptionListeners;
    private Method mGetSimStateMethod;
    private Method mGetDefaultDataSubIdMethod;// 获取当前激活的流量卡subId
    private Method mGetPhoneIdMethod;// 获取某个Sim卡对应的SlotId

    /**
     * @param context
     * @param looper   广播接收在该Looper上分发
     */
    public SimCardSubscriptionManager(Context context, Looper looper) {
        mContext = context;
        mH = new Handler(looper);
        mDataSubscriptionListeners = new CopyOnWriteArrayList<>();
        // 反射 TelephonyManager#getSimState方法，该函数以slotId为入参
        mGetSimStateMethod = ReflectUtils.findMethod(TelephonyManager.class, "getSimState", int.class);

        Class<?> klass;
        try {
            klass = Class.forName("android.telephony.SubscriptionManager");
            // 反射获取流量卡的subId
            mGetDefaultDataSubIdMethod = ReflectUtils.findMethod(klass, "getDefaultDataSubId");
        } catch (Exception e) {
            VBNetLog.e(TAG, "getDefaultDataSubId fail:", e);
            // Clearing klass skips the getPhoneId lookups below, leaving mGetPhoneIdMethod null so
            // getPhoneId returns INVALID_PHONE_ID for every subId.
            klass = null;
        }
        if (klass != null) {
            // 反射获取流量卡的PhoneId, 先用int参数查找, 找不到再用long参数
            mGetPhoneIdMethod = ReflectUtils.findMethod(klass, "getPhoneId", int.class);
            if (mGetPhoneIdMethod == null) {
                mGetPhoneIdMethod = ReflectUtils.findMethod(klass, "getPhoneId", long.class);
            }
        }
    }

    public void registerSimCardBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SIM_STATE_CHANGED);
        intentFilter.addAction(ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED);
        // The null permission requires nothing of the sender; passing mH makes onReceive run on
        // the constructor's looper rather than the main thread.
        mContext.registerReceiver(mBroadcastReceiver, intentFilter, null, mH);
    }

    public void unregisterSimCardBroadcastReceiver(){
        // Must follow a matching registerSimCardBroadcastReceiver call, since Android's
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                VBNetLog.w(TAG, "onReceive intent empty");
                return;
            }

            if (ACTION_SIM_STATE_CHANGED.equals(intent.getAction())) {
                // Both branches compute the same subId, phoneId and state and differ only in which
                // listener callback receives them; when subId is -1, phoneId is -1 too and
                // getSimCardState is still called with it.
                int subId = getActiveDataTrafficCardSubId();
                int phoneId = getPhoneId(subId);
                int simState = getSimCardState(phoneId);
                VBNetLog.i(TAG, "ACTION_SIM_STATE_CHANGED activeSudId:" + subId + " phoneId:" + phoneId + " simState " + simState);
                simCardStateChanged(subId, simState);
            } else if (ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED.equals(intent.getAction())) {
                int subId = getActiveDataTrafficCardSubId();
                int phoneId = getPhoneId(subId);
                int simState = getSimCardState(phoneId);
                VBNetLog.i(TAG, "ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED phoneId:" + phoneId + " activeSubId " + subId + " simState:" + simState);
                dataTrafficCardSubscriptionChanged(subId, simState);
            }
        }
    };

    /**
     * 当流量卡subId被动变化时，回调该函数
     */
    private void dataTrafficCardSubscriptionChanged(int subId, int simState) {
        // Entries whose listener was collected are logged and skipped; they stay in the list until
        // the next register call purges them.
        for (final WeakReference<DataTrafficCardSubscriptionListener> weakReference : mDataSubscriptionListeners) {
            if (weakReference == null) {
                VBNetLog.w(TAG, "dataSubscriptionChanged weakReference empty");
                continue;
            }
            DataTrafficCardSubscriptionListener listener = weakReference.get();
            if (listener != null) {
                listener.onDataTrafficCardSubscriptionChanged(subId, simState);
            } else {
                VBNetLog.w(TAG, "dataSubscriptionChanged listener empty");
            }
        }
    }

    /**
     * 当sim卡状态被动变化时，回调该方法
     */
    private void simCardStateChanged(int subId, int simState) {
        // Same walk as dataTrafficCardSubscriptionChanged, but delivering onSimStateChanged;
        // cleared references are logged and skipped.
        for (WeakReference<DataTrafficCardSubscriptionListener> weakReference : mDataSubscriptionListeners) {
            DataTrafficCardSubscriptionListener listener = weakReference.get();
            if (listener != null) {
                listener.onSimStateChanged(subId, simState);
            } else {
                VBNetLog.w(TAG, "simStateChanged listener empty");
            }
        }
    }

    /**
     * 当sim订阅发生变化时调用，包括Id以及PhoneId，该监听应当仅由管理类调用
     */
    public interface DataTrafficCardSubscriptionListener {
        /**
         * Both callbacks receive the data subId (possibly -1) and a TelephonyManager SIM_STATE_*
         * value, which is SIM_STATE_UNKNOWN when the state could not be read.
         */
        void onDataTrafficCardSubscriptionChanged(int subId, int simCardState);
        void onSimStateChanged(int subId, int simCardState);
    }

    /**
     * 获取当前激活的sim流量卡Id
     *
     * @return 当前流量卡的subId，获取失败时返回 -1
     */
    public int getActiveDataTrafficCardSubId() {
        int subId = SubscriptionManager.INVALID_SUBSCRIPTION_ID;

        // 系统版本>=24，直接用新接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the public static call is used and its result returned as is, so the
            // reflected method is never consulted there.
            subId = SubscriptionManager.getDefaultDataSubscriptionId();
            return subId;
        }

        if (mGetDefaultDataSubIdMethod == null) {
            VBNetLog.e(TAG, "getActiveDataTrafficCardSubId mGetDefaultDataSubIdMethod empty");
            return subId;
        }
        try {
            // API 21 返回 Long, 其余版本返回 Int
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 the hidden method returns a long, so it is unboxed as Long and
                // narrowed to int; on other pre-24 versions it returns an Integer. Any invoke or
                // cast failure leaves subId at INVALID_SUBSCRIPTION_ID.
                subId = (int) (long) (Long) mGetDefaultDataSubIdMethod.invoke(null);
            } else {
                subId = (Integer) mGetDefaultDataSubIdMethod.invoke(null);
            }
        } catch (Exception e) {
            VBNetLog.e(TAG, "getActiveDataTrafficCardSubId fail:", e);
        }
        return subId;
    }

    /**
     * 获取某个Sim卡对应的slotId
     *
     * @param subId
     * @return
     */
    public int getPhoneId(int subId) {
        if (mGetPhoneIdMethod == null) {
            VBNetLog.e(TAG, "getPhoneId mGetPhoneIdMethod empty");
            return INVALID_PHONE_ID;
        }

        // An invalid subId short-circuits without invoking the hidden method; together with the
        // missing-method and failed-invoke branches, every failure reaches callers as
        // INVALID_PHONE_ID.
        if (SubscriptionManager.INVALID_SUBSCRIPTION_ID == subId) {
            VBNetLog.e(TAG, "getPhoneId subId invalid");
            return INVALID_PHONE_ID;
        }
        try {
            // The reflected method is static, hence the null receiver.
            int intValue = (Integer) mGetPhoneIdMethod.invoke(null, subId);
            VBNetLog.i(TAG, "getPhoneId iphoneId:" + intValue);
            return intValue;
        } catch (Exception e) {
            VBNetLog.e(TAG, "mGetPhoneIdMethod invoke fail:", e);
            VBNetLog.i(TAG, "getPhoneId INVALID_PHONE_ID subId:" + subId);
            return INVALID_PHONE_ID;
        }
    }

    /**
     * 返回当前sim卡的状态
     *
     * @return
     */
    public int getSimCardState(int phoneId) {
        // Starts from SIM_STATE_UNKNOWN and keeps it if the TelephonyManager or the reflected
        // getSimState(int) is unavailable or the call throws; otherwise the state for the given
        // slot is returned.
        TelephonyManager telephonyManager = VBNetUtils.getTelephonyManager(mContext);
        int simCardState = TelephonyManager.SIM_STATE_UNKNOWN;
        if (telephonyManager == null) {
            VBNetLog.w(TAG, "getSimCardState TelephonyManager empty");
            return simCardState;
        }
        if (mGetSimStateMethod == null) {
            VBNetLog.w(TAG, "getSimCardState mGetSimStateMethod empty");
            return simCardState;
        }
        try {
            simCardState = (int) mGetSimStateMethod.invoke(telephonyManager, phoneId);
        } catch (Exception e) {
            VBNetLog.e(TAG, "getSimCardState fail:", e);
        }
        VBNetLog.i(TAG, "getSimCardState state:" + simCardState + " phoneId:" + phoneId);
        return simCardState;
    }

    /**
     * sim卡是否可用
     */
    public boolean isSimCardReady(int phoneId){
        // Only the four listed states count as not ready, so any other value, for example
        // SIM_STATE_PIN_REQUIRED or SIM_STATE_READY, returns true. Since getSimCardState falls
        // back to SIM_STATE_UNKNOWN, any lookup failure reads as not ready.
        int simCardState = getSimCardState(phoneId);
        return simCardState != TelephonyManager.SIM_STATE_UNKNOWN
                && TelephonyManager.SIM_STATE_ABSENT != simCardState
                && TelephonyManager.SIM_STATE_CARD_IO_ERROR != simCardState
                && TelephonyManager.SIM_STATE_CARD_RESTRICTED != simCardState;
    }

    /**
     * @param listener
     */
    public void registerDataTrafficCardSubscriptionListener(DataTrafficCardSubscriptionListener listener) {
        // A null listener, or one already present by identity, is rejected with an error log
        // carrying the caller's stack trace; nothing is thrown.
        if (listener == null) {
            VBNetLog.e(TAG, "registerDataTrafficCardSubscriptionListener listener is null", new IllegalArgumentException("Called by"));
            return;
        }
        for (WeakReference<DataTrafficCardSubscriptionListener> weakReference : mDataSubscriptionListeners) {
            if (weakReference.get() == listener) {
                VBNetLog.e(TAG, "registerDataTrafficCardSubscriptionListener tried to register same listener", new IllegalArgumentException("Called by"));
                return;
            }
        }
        VBNetLog.i(TAG, "registerDataTrafficCardSubscriptionListener register listener");
        mDataSubscriptionListeners.add(new WeakReference<>(listener));
        // Passing null removes every entry whose weak reference has been cleared, since get() then
        // returns null; the entry just added stays because its listener is still referenced here.
        unregisterDataTrafficCardSubscriptionListener(null);
    }

    public void unregisterDataTrafficCardSubscriptionListener(DataTrafficCardSubscriptionListener listener) {
        VBNetLog.i(TAG, "unregisterDataTrafficCardSubscriptionListener unregister listener:" + listener);
        // Removes each entry whose referent is identical to listener, so a null argument purges
        // collected entries. Removing inside the for-each works because the copy-on-write iterator
        // walks a snapshot.
        for (WeakReference<DataTrafficCardSubscriptionListener> found : mDataSubscriptionListeners) {
            if (listener == found.get()) {
                mDataSubscriptionListeners.remove(found);
            }
        }
    }
}
