/*
 * Singleton that produces card check results and hands them to result listeners across the app's
 * processes. In the base process it registers broadcast receivers and runs CheckTask on a
 * WorkHandler after a 3-second debounce. It stores the results in StateStore and writes a
 * TO_FORE_RESULT_CHANGED event; the other processes then reload the stored state through
 * DelayedNotifyTask and notify their own listeners. The base process also serves forced-check and
 * JS-call events, and hotspot transitions start or stop NSD service registration.
 */
package jalmerex.sdk.internal;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import talvarix.api.KcManager;
import talvarix.api.KcResultInfo;
import sdk.api.JsBridgeExecutor;

import pelmelix.common.gourd.vine.IMessageCenter;

import pelmelix.common.nsd.JalmeRexNsdServerCallback;
import sdk.api.KcState;
import talvarix.internal.CoreLooperHolder;
import talvarix.internal.CryptoUtils;
import talvarix.internal.Logger;
import talvarix.internal.RuleUtils;
import talvarix.internal.SdkEnv;
import talvarix.internal.SimOperatorUtil;
import talvarix.internal.StatReporter;
import talvarix.internal.ThreadPoolManager;

public class NetworkStateMonitor implements KcManager, EventDispatcher.EventListener {
    /**
     * 热点是否开启
     */
    private final AtomicBoolean tethering = new AtomicBoolean(false);
    /**
     * Counts retries scheduled in a row: 0 selects retryIntervalMs (60000 ms) and any other value
     * selects retryLongIntervalMs (300000 ms). It is reset to 0 once an error code is one to
     * report.
     */
    private int retryCount;
    private Vector listeners;
    private IMessageCenter.AbsMessageReceiver receiver;
    private long retryIntervalMs = 1 * 60 * 1000;
    private long retryLongIntervalMs = 5 * 60 * 1000;
    private static volatile NetworkStateMonitor instance;
    private Handler handler;
    NsdHelper helper;

    private NetworkStateMonitor() {
        listeners = new Vector();
        receiver = new NetworkMessageReceiver(this);

        if (KcCore.getInstance().isBaseProcess()) {
            try {
                // This return leaves the constructor, so on an unsupported OS the base process
                // also skips registerListeners below.
                if (!isSupportedOs()) {
                    return;
                }

                if (KcCore.initDone.get()) {
                       registerReceivers();
                } else {
                    InitTask task = new InitTask(this);
                    ThreadPoolManager.getInstance().post(task, "makeSureInitDone");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        
        try {
            registerListeners();
        } catch (Throwable e) {
            Logger.logError("kc_test", e);
        }
    }

    /**
     * Runs only on a supported OS with tethering enabled. It creates the NsdHelper once, then
     * starts an async card check whose RegisterCallback registers the service only if the result
     * has isJalmeRex set.
     */
    private void startNsdRegistration(Context context, JalmeRexNsdServerCallback nsdCallback) {
        try {
            if (!isSupportedOs() || !ConfigManager.getInstance().isTetheringEnabled()) {
                return;
            }

            if (helper == null) {
                helper = new NsdHelper(context);
                helper.init();
            }

            if (helper == null) {
                return;
            }


            RegisterCallback callback = new RegisterCallback(this, nsdCallback);
            CardChecker.checkAsync(SdkEnv.getAppContext(), SdkEnv.getConfigValue("kc_channel"), SdkEnv.appId, callback);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    void onTetheringChanged(Context context, boolean onOff) {
        try{

            // The compare and the set happen under one lock, so only a real transition goes on.
            // Starting from false, two hotspot-on broadcasts give one start, and a later off
            // broadcast gives one stop.
            synchronized (this.tethering){
                if (this.tethering.get() == onOff) {
                    return;
                }
                this.tethering.set(onOff);
            }

            Logger.logVerbose("kc_test", "Tethering is:" + (onOff ? "On" : "Off"));
            if (!onOff) {
                stopNsdRegistration(context.getApplicationContext());
            } else {
                startNsdRegistration(context.getApplicationContext(), new NsdCallbackImpl(this));
                /* 开启数据共享完成 */
                StatReporter.report(399319, "0");
            }

        } catch (Throwable th){

        }
    }

    /**
     * In the base process this first writes a TO_FORE_RESULT_CHANGED event. It then calls this
     * process's listeners on a copy of the Vector, so a listener added or removed during a
     * callback does not disturb the loop.
     */
    private void notifyListeners(KcResultInfo kcResultInfo) {
        if (KcCore.getInstance().isBaseProcess()) {
            // The timestamp only makes the content non-empty; receivers ignore it and reload the
            // state from StateStore.
            EventDispatcher.getInstance().dispatchEvent(EventDispatcher.EventType.TO_FORE_RESULT_CHANGED, System.currentTimeMillis() + "");
        }

        if (listeners.size() == 0) {
            return;
        }
        Iterator iterator = new ArrayList(listeners).iterator();
        while (iterator.hasNext()) {
            KcManager.ResultListener l = (KcManager.ResultListener) iterator.next();
            l.onResult(kcResultInfo);
        }

    }

    private void reportState(CardState kcState, boolean isKc) {
    }

    /**
     * Counts as changed when exactly one side is null, when a null cardType makes the last check
     * throw, or when result, isJalmeRex, phoneNumber, subscriberId or the cardType value differs.
     * handleState passes the stored state first and the new one second.
     */
    private boolean isStateChanged(CardState kcStateNew, CardState kcStateOld) {
        if (kcStateNew == null && kcStateOld != null || kcStateNew != null && kcStateOld == null) {
            return true;
        }
        if (kcStateNew.result != kcStateOld.result) {
            return true;
        }
        if (kcStateNew.isJalmeRex != kcStateOld.isJalmeRex) {
            return true;
        }
        if (CryptoUtils.isDifferent(kcStateNew.phoneNumber, kcStateOld.phoneNumber)) {
            return true;
        }
        if (CryptoUtils.isDifferent(kcStateNew.subscriberId, kcStateOld.subscriberId))
            return true;
        try {
            if (kcStateNew.cardType.getValue() != kcStateOld.cardType.getValue())
                return true;
        } catch (Throwable t) {
            return true;
        }
        return false;
    }

    public static NetworkStateMonitor getInstance() {
        if (instance == null) {
            Class class1 = NetworkStateMonitor.class;
            synchronized (class1) {
                if (instance == null)
                    instance = new NetworkStateMonitor();
            }
        }
        return instance;
    }

    private void stopNsdRegistration(Context paramContext) {
        try {
            // Uses the same OS and config gate as startNsdRegistration, and unregisters only if a
            // helper was created earlier.
            if (!isSupportedOs() || !ConfigManager.getInstance().isTetheringEnabled())
                return;
            if (helper != null) {
                helper.unregister();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    void notifyResult(CardState result) {
        reportState(result, true);
        KcResultInfo h = buildResultInfo(result);
        notifyListeners(h);
    }

    /**
     * status is 0 when result is non-zero; otherwise it is 1 with isJalmeRex set and -1 without.
     * The phone number is copied, masked, only when it has exactly 11 characters, yet any
     * non-empty number sets numberType 1: a 4-character number gives numberType 1 and no
     * phoneNumber. With no number, the type comes from subscriberId.
     */
    private KcResultInfo buildResultInfo(CardState state) {
        KcResultInfo info = new KcResultInfo();
        if (state.result != 0) {
            info.status = 0;
        } else {
            info.status = state.isJalmeRex ? 1 : -1;
        }
        info.cardType = state.cardType != null ? state.cardType.getValue() : 0;
        if (state.phoneNumber != null && state.phoneNumber.length() == 11)
            info.phoneNumber = RuleUtils.maskPhoneNumber(state.phoneNumber);
        if (!TextUtils.isEmpty(state.phoneNumber)) {
            info.numberType = 1;
        } else {
            info.numberType = SimOperatorUtil.carrierTypeOf(state.subscriberId);
        }

        info.url = KcUrlUtil.buildKcUrl(state, false);
        return info;
    }

    private boolean isWifiApEnabled(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            Method method = manager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Every process watches the event directory. The base process listens for forced checks and JS
     * calls, and every other process listens for result changes. addListener does not start the
     * observer, hence the explicit startWatching.
     */
    private void registerListeners() {
        EventDispatcher.getInstance().startWatching();
        if (KcCore.getInstance().isBaseProcess()) {
            List msgTypes = new ArrayList();
            msgTypes.add(EventDispatcher.EventType.TO_BASE_FORCE_CHECK);
            msgTypes.add(EventDispatcher.EventType.TO_BASE_JS_CALL);
            EventDispatcher.getInstance().addListeners(msgTypes, this);
        } else {
            EventDispatcher.getInstance().addListener(EventDispatcher.EventType.TO_FORE_RESULT_CHANGED,
                    this);
        }
    }

    final void registerReceivers() {
        try {
            MessageCenter.getInstance().regMsg("android.net.wifi.WIFI_AP_STATE_CHANGED", receiver);
            MessageCenter.getInstance().regMsg("android.net.conn.CONNECTIVITY_CHANGE", receiver);
            MessageCenter.getInstance().regMsg("android.intent.action.SIM_STATE_CHANGED", receiver);
            // Syncs with the hotspot state once at registration, so a hotspot that is already on
            // is handled without waiting for a broadcast.
            if (ConfigManager.getInstance().isTetheringEnabled()) {
                onTetheringChanged(SdkEnv.getAppContext(), isWifiApEnabled(SdkEnv.getAppContext()));

            }
        } catch (Throwable t) {
            Logger.logError("kc_test", t);
        }
    }



    private synchronized Handler getHandler() {
        if (handler == null) {
            handler = new WorkHandler(this, CoreLooperHolder.getLooper());
        }
        return handler;
    }

    /**
     * True above API 19, or on API 19 only when the release string is exactly "4.4.4"; API 19 with
     * "4.4.2" gives false.
     */
    private static boolean isSupportedOs() {
        return Build.VERSION.SDK_INT > 19
                || (Build.VERSION.SDK_INT == 19 && Build.VERSION.RELEASE
                .equals("4.4.4"));
    }

    @Override
    public JsBridgeExecutor createBridge(Context context) {
        return new TalvaRixBridge(context);
    }

    /**
     * Builds the answer from the stored state. With none stored, or on an error, it returns a
     * default result that carries only the activation URL.
     */
    @Override
    public KcResultInfo getResult() {
        try {
            CardState state = StateStore.getInstance().getLastState();
            if (state != null)
                return buildResultInfo(state);
        } catch (Throwable t) {
            Logger.logError("kc_test", t);
        }
        KcResultInfo info = new KcResultInfo();
        info.url = KcUrlUtil.getKcUrl(false);
        return info;
    }

    @Override
    public void addResultListener(KcManager.ResultListener listener) {
        boolean baseProcess = KcCore.getInstance().isBaseProcess();
        if (listener == null)
            return;
        // A new listener in the base process triggers a delayed check so that a fresh result
        // follows; a duplicate listener changes nothing.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (baseProcess) {
                notifyCheck("FIRST_REGISTER_LISTENER", false);
            }
        }
    }

    public void notifyCheck(String message, boolean immediate) {
        Logger.logDebug("kc_test", "notifyCheck msg: " + message + "   immediate: " + immediate);
        // Removing pending what-1 messages first debounces checks and also cancels a scheduled
        // retry. A connectivity change at 0 s and a SIM change at 1 s lead to a single check at
        // about 4 s.
        getHandler().removeMessages(1);
        CheckTask checkTask = new CheckTask(message);
        Message msg = Message.obtain(getHandler(), 1, checkTask);
        getHandler().sendMessageDelayed(msg, immediate ? 0 : 3000);
    }

    @Override
    public void onEvent(EventDispatcher.EventType msgType, String message) {
        Logger.logDebug("kc_test", "onEvent baseProcess: " + KcCore.getInstance().isBaseProcess() + "  msgType: " + msgType + "  content: " + message);
        // Result changes are handled on the pool through DelayedNotifyTask, which waits 300 ms
        // before reading StateStore; a forced check uses the event content as its message.
        switch (msgType) {
            case TO_FORE_RESULT_CHANGED:
                ThreadPoolManager.getInstance().post(new DelayedNotifyTask(this), "notify_changed");
                break;
            case TO_BASE_FORCE_CHECK: {
                Logger.logDebug("kc_test", "start refresh token");
                notifyCheck(message, false);
            }
            break;
            case TO_BASE_JS_CALL:
                Logger.logDebug("kc_test", "TO_BASE_JS_CALL: " + message);
                JsCallHandler.handle(message);
                break;
        }
    }

    public void handleState(CardState state) {
        try {
            KcCore.getInstance().getStateListener().onStateChanged(state.toInfo());
        } catch (Throwable ignored) {
        }
        // 结果码为 0 时仅在状态变化后回调
        if (state.result == 0) {
            // The stored state is read before the new one is saved, and a result-0 state is always
            // saved.
            boolean changed = isStateChanged(StateStore.getInstance().getLastState(), state);
            StateStore.getInstance().saveState(state);
            if (changed) {
                notifyResult(state);
            }
        } else {
            CardState gaStataInstance = null;
            CardState gaStateLastResult = StateStore.getInstance().getLastState();
            // A failed result replaces the stored state only when none is stored or StateStore
            // rejects the stored one. Otherwise the valid earlier state is kept and listeners hear
            // nothing.
            if (gaStateLastResult == null || !StateStore.getInstance().isValidState(gaStateLastResult)) {
                gaStataInstance = state;
                StateStore.getInstance().saveState(state);
            }
            if (gaStataInstance != null)
                notifyResult(gaStataInstance);
        }
        // When RuleUtils.shouldReportErrorCode returns false, a retry is scheduled: the first
        // after 60000 ms, later ones after 300000 ms. At Integer.MAX_VALUE the counter drops back
        // to 2, so it never wraps and stays on the long interval.
        if (!RuleUtils.shouldReportErrorCode(state.getErrorCode())) {
            getHandler().removeMessages(1);
            CheckTask checkTask = new CheckTask("NET_RETRY");
            Message msg = Message.obtain(getHandler(), 1, checkTask);
            getHandler().sendMessageDelayed(msg, retryCount == 0 ? retryIntervalMs : retryLongIntervalMs);
            retryCount++;
            if (retryCount == Integer.MAX_VALUE) {
                retryCount = 2;
            }
        } else {
            retryCount = 0;
        }

    }

    /**
     * The last card state as the JS API answers it; with nothing stored only the activation URL.
     */
    public KcState getKcState() {
        CardState state = StateStore.getInstance().getLastState();
        if (state != null) {
            return state.toInfo();
        }
        KcState kcState = new KcState();
        kcState.activationUrl = KcUrlUtil.getKcUrl(false);
        return kcState;
    }

    public void refreshCardState() {
        try {
            // A missing preference reads as -1, so refresh is flagged unless the value is exactly
            // 0.
            if (ConfigManager.getInstance().getPreferences().getInt("kc_c_c_m_s_c", -1) != 0) {
                StateStore.getInstance().setNeedRefresh(true);
            }
        } catch (Throwable ignored) {

        }
    }


    /**
     * Runs CardChecker.check synchronously on the handler's looper thread and feeds the result to
     * handleState; exceptions are swallowed so the looper keeps running.
     */
    class CheckTask implements Runnable {
        private String message;

        public CheckTask(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            try {
                CardState result = CardChecker.check();
                handleState(result);
            } catch (Throwable ignored) {
            }
        }
    }
}
