/*
 * Keeps one process-wide view of the active network and passes network and SIM change events to
 * weakly held listeners. The constructor takes an initial net type reading, starts a dedicated
 * HandlerThread, and builds the SIM and signal-strength helpers on its looper along with the state
 * monitor; startListen and stopListen drive all three. Change reports arrive through
 * updateNetState, onLost and the two SIM callbacks, which run under the manager's lock, compare
 * against mPreviousNetType and call each live listener. An internal listener mirrors every
 * delivered net type and validated flag into mCurNetTypeLight, which getActiveNetTypeStateLight
 * returns without querying the system.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.os.Build;
import android.os.HandlerThread;

import com.tencent.qqlive.modules.vb.netstate.export.IVBNetStateListener;
import com.tencent.qqlive.modules.vb.netstate.export.NetTypeState;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VBNetStateManager {
    private static final String TAG = "VBNetStateService_VBNetStateManager";

    /**
     * Loaded on the first getInstance call, so JVM class initialization creates the single
     * instance lazily and exactly once.
     */
    public static class VBNetStateManagerHolder {
        private static final VBNetStateManager sInstance = new VBNetStateManager();

        private VBNetStateManagerHolder() {
        }
    }

    public static VBNetStateManager getInstance() {
        return VBNetStateManagerHolder.sInstance;
    }

    private static final String THREAD_NAME = "VBNetStateManagerThread";
    private final VBNetTypeHelper mNetTypeHelper;
    private final SimCardSubscriptionManager mSimCardSubscriptionManager;
    private final IVBNetStateMonitor mVBNetStateMonitor;
    private final VBNetSignalStrengthManager mVBNetSignalStrengthManager;
    /**
     * Last net type and validated flag delivered to listeners; the object is also the lock for its
     * own reads and writes.
     */
    private final NetTypeState mCurNetTypeLight = new NetTypeState();
    /**
     * This field keeps the listener strongly reachable, so its WeakReference in mStateListeners
     * stays valid for the manager's lifetime; it records net state and ignores SIM events.
     */
    private final IVBNetStateListener mSelfListener = new IVBNetStateListener() {
        @Override
        public void onNetStateChange(int netType, boolean isValidated, boolean networkSwitch) {
            synchronized (mCurNetTypeLight) {
                mCurNetTypeLight.setNetType(netType);
                mCurNetTypeLight.setValidated(isValidated);
                VBNetLog.i(TAG, "CurNetTypeLight update:" + mCurNetTypeLight);
            }
        }

        @Override
        public void onActiveSimChanged() {
        }

        @Override
        public void onActiveSimStateChanged(int simState) {
        }
    };

    private final List<WeakReference<IVBNetStateListener>> mStateListeners = new LinkedList<>();
    private NetTypeState mNetTypeStateCache;
    /**
     * Net type from the last notified change, or the constructor's reading, against which each new
     * report is compared.
     */
    private AtomicInteger mPreviousNetType;

    private VBNetStateManager() {
        // Registered first so mCurNetTypeLight follows every change; mStateListeners is already
        // built by its field initializer at this point.
        registerNetStateListener(mSelfListener);
        mNetTypeHelper = new VBNetTypeHelper();
        mNetTypeStateCache = new NetTypeState();
        int netType = mNetTypeHelper.getNetType(mNetTypeStateCache);
        mPreviousNetType = new AtomicInteger(netType);
        HandlerThread handlerThread = new HandlerThread(THREAD_NAME);
        // The thread has to be started before getLooper is used below, since
        // HandlerThread.getLooper returns null for a thread that is not alive.
        startHandlerThread(handlerThread);
        mSimCardSubscriptionManager = new SimCardSubscriptionManager(VBNetStateInnerInitTask.sApplication, handlerThread.getLooper());
        mVBNetStateMonitor = new VBNetStateMonitorImpl(VBNetStateInnerInitTask.sApplication, Build.VERSION.SDK_INT, mSimCardSubscriptionManager);
        mVBNetSignalStrengthManager = new VBNetSignalStrengthManager(VBNetStateInnerInitTask.sApplication, mNetTypeHelper, handlerThread.getLooper(), mSimCardSubscriptionManager);
    }

    /**
     * Queries the helper on every call instead of using a cache, and logs how long the query took.
     */
    public int getActiveNetType() {
        long s = VBNetUtils.getTimeStamp();
        int netType = mNetTypeHelper.getNetType();
        VBNetLog.i(TAG, "getActiveNetType spent time:" + (VBNetUtils.getTimeStamp() - s));
        return netType;
    }

    public NetTypeState getActiveNetTypeState() {
        // A fresh object is filled by the helper, so callers never share state with the manager's
        // cache.
        NetTypeState netTypeState = new NetTypeState();
        netTypeState.setNetType(mNetTypeHelper.getNetType(netTypeState));
        return netTypeState;
    }

    /**
     * No system query: only a copy made under the lock, so a concurrent update is never seen half
     * applied; before the first notified change it holds a default NetTypeState.
     */
    public NetTypeState getActiveNetTypeStateLight() {
        synchronized (mCurNetTypeLight) {
            return mCurNetTypeLight.copy();
        }
    }

    public int getActiveNetSignalStrength() {
        return mVBNetSignalStrengthManager.getActiveNetSignalStrength();
    }

    public int getActiveMobileNetOperatorType() {
        return mNetTypeHelper.getOperatorType();
    }

    /**
     * Rejects null and any listener already present (compared by identity), logging an error with
     * the caller's stack trace in both cases.
     */
    public synchronized void registerNetStateListener(IVBNetStateListener listener) {
        if (listener == null) {
            VBNetLog.e(TAG, "registerNetStateListener listener is null", new IllegalArgumentException("Called by"));
            return;
        }
        for (int i = 0; i < mStateListeners.size(); i++) {
            IVBNetStateListener registeredListener = mStateListeners.get(i).get();
            if (registeredListener == listener) {
                VBNetLog.e(TAG, "registerNetStateListener tried to register same listener", new IllegalArgumentException("Called by"));
                return;
            }
        }
        VBNetLog.i(TAG, "registerNetStateListener register listener");
        mStateListeners.add(new WeakReference<>(listener));
        // drops entries whose listener has already been collected
        deregisterNetStateListener(null);
    }

    /**
     * Walks backwards so removing by index does not shift entries not yet visited; every entry
     * whose referent equals the argument goes, so null matches cleared references.
     */
    public synchronized void deregisterNetStateListener(IVBNetStateListener listener) {
        VBNetLog.i(TAG, "deregisterNetStateListener deregister listener:" + listener);
        for (int i = mStateListeners.size() - 1; i >= 0; i--) {
            IVBNetStateListener registeredListener = mStateListeners.get(i).get();
            if (listener == registeredListener) {
                mStateListeners.remove(i);
            }
        }
    }

    public void startListen() {
        mSimCardSubscriptionManager.registerSimCardBroadcastReceiver();
        mVBNetStateMonitor.startListen();
        mVBNetSignalStrengthManager.startListen();
    }

    public void stopListen() {
        mSimCardSubscriptionManager.unregisterSimCardBroadcastReceiver();
        mVBNetStateMonitor.stopListen();
        mVBNetSignalStrengthManager.stopListen();
    }

    // net types 2..6 and -3 are cellular
    private boolean isMobileNetType(int netType) {
        return (netType >= 2 && netType <= 6) || -3 == netType;
    }

    /**
     * Forces true when the type crosses between the mobile and non-mobile sets, or moves between
     * two different non-mobile types; only mobile-to-mobile or an unchanged non-mobile type passes
     * the caller's flag through. Example: previous 1, current 4 gives true; previous 3, current 5
     * returns networkSwitch as given.
     */
    private boolean adjustNetworkSwitch(boolean networkSwitch, int currNetType, int previousNetType) {
        if (isMobileNetType(currNetType) && !isMobileNetType(previousNetType)) {
            VBNetLog.i(TAG, "adjustNetworkSwitch nonMobile->Mobile switch");
            return true;
        }
        if (isMobileNetType(previousNetType) && !isMobileNetType(currNetType)) {
            VBNetLog.i(TAG, "adjustNetworkSwitch Mobile->nonMobile switch");
            return true;
        }
        if (!isMobileNetType(currNetType) && !isMobileNetType(previousNetType)) {
            if (currNetType != previousNetType) {
                VBNetLog.i(TAG, "adjustNetworkSwitch nonMobile switch");
                return true;
            }
        }
        VBNetLog.i(TAG, "adjustNetworkSwitch networkSwitch:" + networkSwitch + " currNetType:" + currNetType +
                " previousNetType:" + previousNetType);
        return networkSwitch;
    }

    public synchronized void updateNetState(boolean networkSwitch) {
        long s = VBNetUtils.getTimeStamp();
        boolean oldValidated = mNetTypeStateCache.isValidated();
        // Cleared before the query so the cache ends up true only if this query sets it; e.g. old
        // true and a query leaving it false gives validatedChanged true.
        mNetTypeStateCache.setValidated(false);
        int netType = mNetTypeHelper.getNetType(mNetTypeStateCache);
        VBNetLog.i(TAG, "updateNetState getNetType spent time:" + (VBNetUtils.getTimeStamp() - s) + " isValidated:" + mNetTypeStateCache.isValidated());
        boolean validatedChanged = mNetTypeStateCache.isValidated() != oldValidated;
        updateNetState(netType, networkSwitch, validatedChanged);
    }

    /**
     * Reports the given type with no validated change even if the cache was validated before,
     * though adjustNetworkSwitch may still turn networkSwitch on.
     */
    public synchronized void onLost(int netType) {
        mNetTypeStateCache.setValidated(false);
        updateNetState(netType, false, false);
    }

    public synchronized void updateNetState(int netType, boolean networkSwitch, boolean validatedChanged) {
        int previousNetType = mPreviousNetType.get();
        networkSwitch = adjustNetworkSwitch(networkSwitch, netType, previousNetType);
        // Listeners are skipped only when the type equals the previous one, no switch was reported
        // or derived, and validation did not change.
        if (netType == previousNetType && !networkSwitch && !validatedChanged) {
            VBNetLog.i(TAG, "updateNetState net state not change, netType:" + netType);
        } else {
            VBNetLog.i(TAG, "updateNetState net state change, new netType:" + netType + " previous netType:" +
                    mPreviousNetType.get() + " networkSwitch " + networkSwitch + " validatedChanged:" + validatedChanged);
            // Stored before notifying so the next report is compared with this type.
            mPreviousNetType.set(netType);
            // Listeners run on the caller's thread while the manager's lock is held; cleared
            // references are only logged here and stay until the next registration prunes them.
            for (int i = 0; i < mStateListeners.size(); i++) {
                IVBNetStateListener listener = mStateListeners.get(i).get();
                if (listener != null) {
                    listener.onNetStateChange(netType, mNetTypeStateCache.isValidated(), networkSwitch);
                } else {
                    VBNetLog.w(TAG, "updateNetState listener empty");
                }
            }
        }
    }

    /**
     * Notifies unconditionally; the caller decides whether the active SIM really changed.
     */
    public synchronized void onActiveSimChanged() {
        VBNetLog.w(TAG, "onActiveSimChanged");
        for (int i = 0; i < mStateListeners.size(); i++) {
            IVBNetStateListener listener = mStateListeners.get(i).get();
            if (listener != null) {
                listener.onActiveSimChanged();
            } else {
                VBNetLog.w(TAG, "onActiveSimChanged listener empty");
            }
        }
    }

    public synchronized void onActiveSimStateChanged(int simState) {
        VBNetLog.w(TAG, "onActiveSimStateChanged simState:" + simState);
        for (int i = 0; i < mStateListeners.size(); i++) {
            IVBNetStateListener listener = mStateListeners.get(i).get();
            if (listener != null) {
                listener.onActiveSimStateChanged(simState);
            } else {
                VBNetLog.w(TAG, "onActiveSimStateChanged listener empty");
            }
        }
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip(value = {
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
    public static void startHandlerThread(HandlerThread thread) {
        // ThreadHooker gets the first chance to start the thread; if it returns true nothing more
        // happens here, otherwise startThread asks ThreadHooker.startThread before falling back to
        // thread.start().
        if (ThreadHooker.startHandlerThread(thread)) {
            return;
        }
        startThread(thread);
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip(value = {
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void startThread(HandlerThread thread) {
        if (ThreadHooker.startThread(thread)) {
            return;
        }
        thread.start();
    }
}
