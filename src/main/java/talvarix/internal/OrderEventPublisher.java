/*
 * Tracks the king-card order check result and pushes changes to registered listeners and shell
 * callbacks. Checks are requested through notifyCheck. When isDebugMode is true, a ChangeTask is
 * posted to a handler on the TaskDispatcher looper; otherwise the request goes out as IPC call
 * 536870914. ChangeTask clears caches on network or SIM-slot changes and then runs checkChange.
 * checkChange compares the new result with the one cached in ResultStore, saves it or keeps the
 * old one, and pushes an order change and a network change. When the error code is not reportable,
 * checkChange reschedules a NET_RETRY check, first after one minute and then every five minutes.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import dualsim.common.DualErrCode;
import dualsim.common.IKcActivationInterface;
import dualsim.common.IKcActivationViewer;
import dualsim.common.IKcApplyInterface;
import dualsim.common.IKcApplyViewer;
import dualsim.common.IKingCardInterface;
import dualsim.common.IKingCardShelInterface;
import dualsim.common.OrderCheckResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class OrderEventPublisher implements IKingCardInterface, IKingCardShelInterface {

    /** The cloud-config commands: their pushes reach CloudConfigHandler, and the card core pulls them. */
    public static final Integer[] CLOUD_CONFIG_CMDS = {6032, 6034, 6039, 6040, 2071, 6048, 6200};

    /**
     * Double-checked-locking singleton; volatile so other threads see a fully constructed
     * instance.
     */
    public static volatile OrderEventPublisher instance = null;
    public boolean receiverRegistered = false;  // 是否注册过listener
    /**
     * Set once the three IPC callbacks are registered, so registerListeners adds them only once.
     */
    public boolean callbacksRegistered = false;
    /**
     * True until the first pushChange. While it is set, checkChange pushes a successful result
     * even if nothing changed, and pushes a kept old cache on failure.
     */
    public volatile boolean firstCheck = true;
    /**
     * The notify loops iterate over a copy, so a listener may register or unregister from inside
     * its callback.
     */
    public Vector<IKingCardInterface.OnChangeListener> listeners = new Vector<>();
    public Vector<Handler.Callback> shellCallbacks = new Vector<>();
    /**
     * Created lazily by getHandler; it stays null if creating the handler throws.
     */
    public Handler handler;
    /**
     * Counts consecutive retry schedules in checkChange and is reset to 0 when the error code is
     * reportable.
     */
    public int retryCount;
    /**
     * Delay before the first NET_RETRY check, 60000 ms.
     */
    public long firstRetryDelay = 60000;
    /**
     * Delay for every later retry, 300000 ms.
     */
    public long retryDelay = 300000;

    public static OrderEventPublisher getInstance() {
        if (instance == null) {
            synchronized (OrderEventPublisher.class) {
                if (instance == null) {
                    instance = new OrderEventPublisher();
                }
            }
        }
        return instance;
    }

    /**
     * 检查信息是否改变
     */
    public static boolean isResultChanged(OrderCheckResult2 ret1, OrderCheckResult2 ret2) {
        // A result appearing or disappearing counts as a change. After that the fields are
        // compared one by one, returning at the first difference.
        if (ret1 == null && ret2 != null) {
            return true;
        }
        if (ret1 != null && ret2 == null) {
            return true;
        }
        if (ret1.errorCode != ret2.errorCode) {
            return true;
        }
        if (ret1.isJalmeRex != ret2.isJalmeRex) {
            return true;
        }
        if (CryptoUtils.isDifferent(ret1.phoneNum, ret2.phoneNum)) {
            return true;
        }
        if (CryptoUtils.isDifferent(ret1.imsi, ret2.imsi)) {
            return true;
        }
        // Starts as true, so if either detailInfo is null the dereference throws, the catch leaves
        // it true, and the results count as changed.
        boolean productUpdated = true;
        try {
            productUpdated = ret1.detailInfo.productIdentity != ret2.detailInfo.productIdentity;
        } catch (Throwable xx) {
        }
        if (productUpdated) {
            return true;
        }

        return false;
    }

    /**
     * 从缓存中拿到检测结果
     */
    public static OrderCheckResult2 getCachedResult() {
        // May return null, which checkChange treats as having no old cache.
        return ResultStore.getInstance().loadSavedResult();
    }

    /**
     * OrderCheckResult2 转为展示对象
     */
    public static OrderCheckResult toOrderCheckResult(OrderCheckResult2 object) {
        OrderCheckResult result = new OrderCheckResult();
        // jalmerex is 0 whenever the check failed, 1 for a king card and -1 otherwise. For
        // example, errorCode 5 gives 0 whatever isJalmeRex says.
        result.jalmerex = object.errorCode != 0 ? 0 : (object.isJalmeRex ? 1 : -1);
        // Without detailInfo, product falls back to 0 and stateTag to null.
        result.product = object.detailInfo != null ? object.detailInfo.productIdentity : 0;
        result.stateTag = object.detailInfo != null ? object.detailInfo.stateTag : null;
        // Only a phone number of exactly 11 characters is masked and exposed; any other length
        // leaves result.phoneNum unset.
        if (null != object.phoneNum && object.phoneNum.length() == 11) {
            result.phoneNum = RuleUtils.maskPhoneNumber(object.phoneNum);
        }
        // Any non-empty phone number sets operator to 1, even one that was not exposed above;
        // otherwise the operator is derived from the IMSI.
        if (!TextUtils.isEmpty(object.phoneNum)) {
            result.operator = 1;
        } else {
            result.operator = SimOperatorUtil.carrierTypeOf(object.imsi);
        }
        result.activationUrl = PhoneNumberUtil.buildUrl(object, false);
        result.errorCode = object.errorCode;
        result.subErrorCode = object.subErrCode;
        result.extra = object.apnName;
        return result;
    }

    public static void resetCacheIfNeeded() {
        try {
            KeyValueStore cloudConfig = ServiceLocator.get(ConfigService.class).getDefaultConfig();
            // The cache is cleared unless RESET_CACHE is exactly 0, and a missing key reads as -1,
            // so it also clears. A failure such as the config lookup throwing is swallowed.
            int cfg = cloudConfig.getInt(ConfigKeys.RESET_CACHE, -1);
            if (cfg != 0) {
                // 如果需要reset
                ResultStore.getInstance().clearCache(true);
            }
        } catch (Throwable xx) {
        }
    }

    /**
     * 推送变化
     */
    public final void pushChange(OrderCheckResult2 ret) {
        // Clearing firstCheck ends the forced first push in checkChange.
        firstCheck = false;
        OrderCheckResult result = toOrderCheckResult(ret);
        // isDebugMode serves as isBroadcast, so in debug mode the result is also sent over IPC.
        // With isBroadcast equal to isDebugMode, the local delivery condition in notifyChange
        // holds in either mode.
        notifyChange(result, SdkEnv.isDebugMode());
    }

    /**
     * 网络环境变化时候的通知
     */
    public final void pushNetworkChange(OrderCheckResult2 ret) {
        OrderCheckResult result = toOrderCheckResult(ret);
        notifyNetworkChange(result, SdkEnv.isDebugMode());
    }

    /**
     * 通知变化到监听者
     */
    public final void notifyChange(OrderCheckResult result, boolean isBroadcast) {
        Logger.logInfo("KcState", "[notifyChange] - (" + isBroadcast + ") " + result);
        // Broadcasting sends the result as the "state" parcelable in IPC call 536870929 through
        // EventReporter, the same command registerListeners subscribes to; nothing is sent if no
        // EventReporter is found.
        if (isBroadcast) {
            Bundle extra = new Bundle();
            extra.putParcelable("state", result);
            if (ServiceLocator.get(EventReporter.class) != null) {
                ServiceLocator.get(EventReporter.class).ipcCall(3, 536870929, extra, new Bundle());
            }
        }
        // Local delivery is skipped only when isDebugMode is true and no broadcast was requested.
        if (isBroadcast || !SdkEnv.isDebugMode()) {
            if (listeners.size() != 0) {
                for (IKingCardInterface.OnChangeListener l : new ArrayList<>(listeners)) {
                    l.onChanged(result);
                }
            }

            if (shellCallbacks.size() != 0) {
                for (Handler.Callback cb : shellCallbacks) {
                    // Each shell callback gets the result as a JSON string in msg.obj with what 0.
                    // If a put fails, the exception is swallowed and the partly filled object is
                    // still sent.
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("jalmerex", result.jalmerex);
                        obj.put("activationUrl", result.activationUrl);
                        obj.put("phoneNum", result.phoneNum);
                        obj.put("operator", result.operator);
                        obj.put("product", result.product);
                        obj.put("errorCode", result.errorCode);
                        obj.put("subErrorCode", result.subErrorCode);
                        obj.put("extra", result.extra);
                    } catch (Throwable xx) {
                        Logger.noop();
                    }

                    Message msg = new Message();
                    msg.obj = obj.toString();
                    msg.what = 0;
                    cb.handleMessage(msg);
                }
            }
        }
    }

    /**
     * 网络环境发生改变
     */
    public final void notifyNetworkChange(OrderCheckResult result, boolean isBroadcast) {
        Logger.logInfo("KcState", "[notifyNetworkChange] - (" + isBroadcast + ") " + result);
        // Uses IPC call 536870930, which registerListeners also subscribes to.
        if (isBroadcast) {
            Bundle extra = new Bundle();
            extra.putParcelable("state", result);
            if (ServiceLocator.get(EventReporter.class) != null) {
                ServiceLocator.get(EventReporter.class).ipcCall(3, 536870930, extra, new Bundle());
            }
        }
        if (isBroadcast || !SdkEnv.isDebugMode()) {
            if (listeners.size() != 0) {
                for (IKingCardInterface.OnChangeListener l : new ArrayList<>(listeners)) {
                    l.onNetworkChanged(result);
                }
            }

            if (shellCallbacks.size() != 0) {
                for (Handler.Callback cb : shellCallbacks) {
                    // Network changes reach shell callbacks with what 1, and the JSON carries
                    // stateTag instead of errorCode, subErrorCode and extra.
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("jalmerex", result.jalmerex);
                        obj.put("activationUrl", result.activationUrl);
                        obj.put("phoneNum", result.phoneNum);
                        obj.put("operator", result.operator);
                        obj.put("product", result.product);
                        obj.put("stateTag", result.stateTag);
                    } catch (Throwable xx) {
                        Logger.noop();
                    }

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = obj.toString();
                    cb.handleMessage(msg);
                }
            }
        }
    }

    public final void notifyCheck(String msg, boolean immediate, Intent intent) {
        // In debug mode the check is queued locally; otherwise it is forwarded as IPC call
        // 536870914 with msgType, immediate and the intent under "extra".
        if (SdkEnv.isDebugMode()) {
            Logger.logError("KcState", ContextUtils.getProcessName(SdkEnv.getAppContext()) + "-- notifyCheck msg: " + msg + "   immediate: " + immediate);
            try {
                // 如果广播多次调用，只处理最后一次
                getHandler().removeMessages(1);
                ChangeTask task = new ChangeTask(msg, intent);
                Message mg = Message.obtain(getHandler(), 1, task);
                // A non-immediate check waits 3000 ms. Each call first removes every pending
                // what-1 message, so a burst of broadcasts collapses into one ChangeTask, and a
                // pending NET_RETRY is replaced too. If getHandler returns null, the exception is
                // swallowed and the check is dropped.
                getHandler().sendMessageDelayed(mg, immediate ? 0 : 3 * 1000);
            } catch (Exception e) {
            }
        } else {
            Bundle extra = new Bundle();
            extra.putString("msgType", msg);
            extra.putBoolean("immediate", immediate);
            extra.putParcelable("extra", intent);
            ServiceLocator.get(IpcClient2.class).callSync(3, 536870914, extra, null);
        }
    }

    public final void checkChange(OrderCheckResult2 result) {
        StringBuilder msgB = new StringBuilder();
        StringBuffer sb = new StringBuffer();
        // Builds a one-line log summary of the result, its detailInfo and its phoneGetResult.
        sb.append("errorCode:").append(result.errorCode)
                .append("subErrorCode:").append(result.subErrCode)
                .append(", isJalmeRex:").append(result.isJalmeRex)
                .append(", apn:").append(result.apnName)
                .append(", requestParamType:").append(result.requestParamType)
                .append(", requestParamValue:").append(result.requestParamValue);
        // 详细信息
        if (result.detailInfo != null) {
            sb.append(", unicomRet:").append(result.detailInfo.result)
                    .append(", Product:").append(result.detailInfo.productIdentity);
        }
        // 手机号相关的信息
        if (result.phoneGetResult != null) {
            sb.append(", phone-ErrorCode:").append(result.phoneGetResult.errCode)
                    .append("[").append(DualErrCode.printCodeName(result.phoneGetResult.errCode)).append("]")
                    .append(", phone-Source:").append(result.phoneGetResult.detailSource)
                    .append(", phone-subErrCode:").append(result.phoneGetResult.subErrCode)
                    .append(", phone-Ip:").append(result.phoneGetResult.ipAddr)
                    .append(", phone-NetworkCode:").append(result.phoneGetResult.networkCode)
                    .append(", phone-imsi:").append(result.phoneGetResult.imsi);
        }
        msgB.append("[checkChange]: ").append(sb.toString());
        Logger.logInfo("KcState", msgB.toString());
        int checkRet = result.errorCode;
        getInstance();
        // On success the result is always saved, and it is pushed when it differs from the cache
        // or no push has happened yet.
        if (checkRet == 0) {
            // 识别成功
            OrderCheckResult2 saved = getCachedResult();
            // The comparison must run before saveResult, otherwise the new result would be
            // compared with itself.
            boolean changed = isResultChanged(saved, result);
            ResultStore.getInstance().saveResult(result);
            // 有改变或者首次
            if (changed || firstCheck) {
                pushChange(result);
            }
        } else {
            // 识别失败处理
            OrderCheckResult2 sendRef = getCachedResult();
            if (sendRef != null) {
                // 有旧缓存
                boolean keepCache;
                // For requestType 1, the old cache is kept while isFetchExpired(fetchTime) is
                // true; for other request types, while the fetch falls in the same month.
                if (sendRef.requestType == 1) {
                    keepCache = ResultStore.isFetchExpired(sendRef.fetchTime);
                } else {
                    keepCache = ResultStore.isSameMonth(sendRef.fetchTime);
                }

                // Keeping the cache means the failed result is not stored, and the old result is
                // pushed only if no push has happened yet. For example, on a later check a failure
                // with a kept cache pushes nothing but the network change.
                if (keepCache) {
                    // 保留旧缓存, 仅首次推送
                    if (!firstCheck) {
                        sendRef = null;
                    }
                } else {
                    // Otherwise the failed result replaces the cache and is pushed.
                    ResultStore.getInstance().saveResult(result);
                    sendRef = result;
                }
            } else {
                // With no cache at all, the failure is saved and pushed.
                ResultStore.getInstance().saveResult(result);
                sendRef = result;
            }
            if (sendRef != null) {
                pushChange(sendRef);
            }
        }
        // The network-change push happens on every check and uses the new result, not the cached
        // one.
        pushNetworkChange(result);
        // If the code is not reportable, a NET_RETRY ChangeTask replaces any pending what-1
        // message. With retryCount 0 it runs after 60000 ms, and with any higher count after
        // 300000 ms.
        if (!RuleUtils.shouldReportErrorCode(checkRet)) {
            // 需要合法定时检测
            try {
                // 如果广播多次调用, 只处理最后一次
                getHandler().removeMessages(1);
                ChangeTask task = new ChangeTask("NET_RETRY", null);
                Message mg = Message.obtain(getHandler(), 1, task);
                getHandler().sendMessageDelayed(mg, retryCount == 0 ? firstRetryDelay : retryDelay);
                retryCount++;
                // Setting the counter back to 2 avoids overflow while still selecting retryDelay.
                if (retryCount == Integer.MAX_VALUE) {
                    retryCount = 2;
                }
            } catch (Exception e) {
            }
        } else {
            // A reportable code resets the counter, so the next retry schedule starts at
            // firstRetryDelay again; an already pending retry is not removed here.
            retryCount = 0;
        }
    }

    public final void registerListeners(boolean flag) {
        // The three IPC callbacks are registered once whatever the flag says. The receiver,
        // factory and push listener are registered only when the flag is true and they have not
        // been registered before.
        if (!callbacksRegistered) {
            ServiceLocator.get(IpcClient2.class).registerCallback(3, 536870929, new ProviderFactoryA(this));
            ServiceLocator.get(IpcClient2.class).registerCallback(3, 536870930, new ProviderFactoryB(this));
            ServiceLocator.get(IpcClient2.class).registerCallback(3, 536870931, new ProviderFactoryC(this));
            callbacksRegistered = true;
        }
        if (flag && !this.receiverRegistered) {
            if (ServiceLocator.get(EventReporter.class) != null) {
                ServiceLocator.get(EventReporter.class).registerFactory(3, new ProviderFactoryD(this));
            }
            // 通知变化
            ConnectivityReceiver kr = new ConnectivityReceiver(this);
            // Wi-Fi hotspot, SIM state and connectivity broadcasts all reach notifyCheck through
            // ConnectivityReceiver. ChangeTask then matches on the action.
            IntentFilter ki = new IntentFilter();
            ki.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
            ki.addAction("android.intent.action.SIM_STATE_CHANGED");
            ki.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            try {
                // A failed registration is logged, but receiverRegistered still becomes true
                // below, so it is not attempted again.
                SdkEnv.getAppContext().registerReceiver(kr, ki);
            } catch (Throwable xx) {
                Logger.logError("KcState", xx);
            }
            // 查询服务器列表
            List<Integer> serverList = new ArrayList<>(Arrays.asList(CLOUD_CONFIG_CMDS));
            // The command array is copied into a mutable list before it is registered.
            ServiceLocator.get(SharkNetworkApi.class).registerPushListener(
                    serverList, new CloudConfigHandler());

            receiverRegistered = true;
        }
    }

    @Override
    public IKcActivationInterface generateActivationInterface(Context context) {
        return new ActivationHandler(context);
    }

    @Override
    public Vector<OnChangeListener> getOnChangeListeners() {
        // Returns the live vector, so changes made by callers affect who is notified.
        return listeners;
    }

    @Override
    public IKcActivationViewer generateActivationView(Context context) {
        return new KcActivationViewerImpl(context);
    }

    @Override
    public IKcApplyInterface generateApplyInterface(Context context) {
        return new KcApplyInterfaceImpl(context);
    }

    @Override
    public IKcApplyViewer generateApplyViewer(Context context) {
        return new KcApplyViewerImpl(context);
    }

    @Override
    public String getGuid() {
        return ServiceLocator.get(IpcChannel.class).getToken();
    }

    @Override
    public OrderCheckResult getResult() {
        try {
            // A missing cache or a failed conversion falls through to an empty result that carries
            // only the URL from PhoneNumberUtil.getUrl(false).
            OrderCheckResult2 res = getCachedResult();
            if (res != null) {
                return toOrderCheckResult(res);
            }
        } catch (Throwable xx) {
            Logger.logError("KcState", xx);
        }

        OrderCheckResult result = new OrderCheckResult();
        result.activationUrl = PhoneNumberUtil.getUrl(false);
        return result;
    }

    @Override
    public void registerShellOnChangeListener(Handler.Callback cb) {
        // A new shell callback triggers a FIRST_REGISTER_LISTENER check; a callback that is
        // already present is ignored.
        boolean needCheck = shellCallbacks != null && (!shellCallbacks.contains(cb));
        if (needCheck) {
            shellCallbacks.add(cb);

            notifyCheck("FIRST_REGISTER_LISTENER", false, null);
        }
    }

    @Override
    public void unRegisterShellOnChangeListener(Handler.Callback cb) {
        boolean tag = shellCallbacks != null && shellCallbacks.contains(cb);
        if (tag) {
            shellCallbacks.remove(cb);
        }
    }

    @Override
    public void registerOnChangeListener(IKingCardInterface.OnChangeListener l) {
        // A null or already registered listener is ignored. The check queued for a new listener
        // always ends in a network-change push, but an order-change push follows only if the
        // result changed, firstCheck is still set, or a failure replaces the cache.
        boolean needCheck = l != null && (!listeners.contains(l));
        if (needCheck) {
            listeners.add(l);

            notifyCheck("FIRST_REGISTER_LISTENER", false, null);
        }
    }

    @Override
    public void unRegisterOnChangeListener(IKingCardInterface.OnChangeListener l) {
        boolean tag = l != null && listeners.contains(l);
        if (tag) {
            listeners.remove(l);
        }
    }

    public final Handler getHandler() {
        if (handler == null) {
            try {
                // The handler runs on the TaskDispatcher looper and runs Runnable payloads of
                // what-1 messages, which notifyCheck and checkChange post as ChangeTasks.
                handler = new Handler(ServiceLocator.get(TaskDispatcher.class).getLooper()) {
                    @Override
                    public final void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 1:
                                Object obj = msg.obj;
                                if (obj != null && obj instanceof Runnable) {
                                    Runnable run = (Runnable) obj;
                                    run.run();
                                }
                                break;
                        }
                    }
                };
            } catch (Exception e) {
                // If creation throws, handler stays null and the next call tries again.
                e.printStackTrace();
            }
        }
        return handler;
    }

    /**
     * 网络变化处理
     */
    public final class ChangeTask implements Runnable {
        /**
         * Selects the branch in run: the connectivity action, the SIM state action, or any other
         * label such as NET_RETRY, which goes straight to checkChange.
         */
        public String msg = "";
        /**
         * Read only for the "slot" extra on SIM changes; it is null for retries and listener
         * registration.
         */
        public Intent intent;

        public ChangeTask(String msg, Intent intent) {
            this.msg = msg;
            this.intent = intent;
        }

        @Override
        public final void run() {
            try {
                Logger.logInfo("KcState", "auto_check_msg: " + msg);
                // 如果是连接状态发生改变,需要进行数据清除操作。
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(msg)) {
                    try {
                        boolean hasNet = NetworkConfig.isNetworkConnected();
                        if (hasNet) {
                            SimInterfaceImpl.getInstance().fetchSoluAndSaveSafely();
                        }

                        boolean hasAvailableNetwork = NetworkConfig.isNetworkAvailable(SdkEnv.getAppContext());
                        if (hasAvailableNetwork) {
                            ServiceLocator.get(DataAdapterService.class).refresh();
                        }

                        KeyValueStore config = ServiceLocator.get(ConfigService.class).getDefaultConfig();
                        // A dual-SIM adapter counts as having an operator only if the active data
                        // slot has a non-empty IMSI.
                        boolean hasOperator = SimInterfaceImpl.getInstance().isDualSimAdapter();
                        if (hasAvailableNetwork && hasOperator) {
                            int idx = SimInterfaceImpl.getInstance().getActiveDataTrafficSimSlot(SdkEnv.getAppContext());
                            String currImsi = SimInterfaceImpl.getInstance().getSlotIMSI(idx, SdkEnv.getAppContext());
                            if (TextUtils.isEmpty(currImsi)) {
                                hasOperator = false;
                            }
                        }
                        boolean changed = false;
                        // Clearing is considered only when a network is available but no operator
                        // was found; changed holds what putBoolean returns for NET_CHANGE_CLEAR.
                        if (hasAvailableNetwork && !hasOperator) {
                            changed = config.putBoolean(CacheKeys.NET_CHANGE_CLEAR, true);
                        }
                        if (changed) {
                            // The minimum gap between clears is NET_CLEAR_MIN_INTERVAL, falling
                            // back to NET_CLEAR_DEFAULT_INTERVAL with a 5000 ms default. For
                            // example, with a 5000 ms gap, a change 3000 ms after the last clear
                            // is only logged.
                            long min = config.getLong(ConfigKeys.NET_CLEAR_MIN_INTERVAL, -1);
                            if (min == -1) {
                                min = config.getLong(ConfigKeys.NET_CLEAR_DEFAULT_INTERVAL, 5 * 1000);
                            }
                            long last = config.getLongValue(CacheKeys.LAST_NET_CHANGE_CLEAR_TIME);
                            String tag = "[MSG_NET_CHANGE_CLEAR] - ";
                            if (System.currentTimeMillis() - last < min) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(tag).append("Insufficient time interval between changes. min:").append(min);
                                tag = sb.toString();
                            } else {
                                config.clear();
                                ResultStore.getInstance().clearCache(false);
                                // The timestamp is written after clear(), so that clear cannot
                                // remove it.
                                config.putLong(CacheKeys.LAST_NET_CHANGE_CLEAR_TIME, System.currentTimeMillis());
                                config.isEmpty();
                                tag += "cache cleared.";
                            }
                            Logger.logInfo("kccache", tag);
                        }
                    } catch (Throwable xx) {
                        Logger.logError("kccache", xx);
                    }
                } else if ("android.intent.action.SIM_STATE_CHANGED".equals(msg)) {
                    try {
                        KeyValueStore config = ServiceLocator.get(ConfigService.class).getDefaultConfig();
                        int last = config.getIntValue(CacheKeys.LAST_SIM_SLOT);
                        // The slot defaults to -1 when the extra or the intent is missing. Any
                        // slot that differs from LAST_SIM_SLOT clears both caches and stores the
                        // new slot; for example, last 0 and new 1 clears.
                        int st = intent != null ? intent.getIntExtra("slot", -1) : -1;
                        if (st != last) {
                            config.clear();
                            ResultStore.getInstance().clearCache(false);
                            config.putInt(CacheKeys.LAST_SIM_SLOT, st);
                            config.isEmpty();
                            Logger.logInfo("kccache", "[MSG_SIM_CHANGED] - cache cleared.");
                        }
                    } catch (Throwable xx) {
                        Logger.logError("kccache", xx);
                    }
                }
                // Every branch ends by re-running checkChange on the order cached by
                // SimOrderManager, and any throwable is swallowed.
                checkChange(SimOrderManager.getCachedOrder());
            } catch (Throwable xx) {
            }
        }
    }
}
