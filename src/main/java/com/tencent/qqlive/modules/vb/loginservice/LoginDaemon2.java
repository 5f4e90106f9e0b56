/*
 * Runs as a single daemon that owns a login plugin per login type, an account store and one
 * refresh alarm per plugin. Callers reach it through numbered commands carrying Bundle parameters,
 * and these only act after init has succeeded. Plugins answer through the LoginCallback methods,
 * which update the account store, reschedule refresh alarms and post numbered messages. A
 * background HandlerThread then broadcasts those messages to the registered remote
 * ILoginDaemonCallback listeners. Each alarm fires a broadcast whose action is a plugin timer id;
 * refreshReceiver catches it and refreshes that plugin's account.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LoginDaemon2 implements LoginCallback {
    private static final String TAG = "LoginDaemonImpl";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile LoginDaemon2 instance;

    private Context context;
    private Handler handler;
    private AccountStore accountStore = new AccountStore();
    private LoginPluginManager requestManager = new LoginPluginManager();
    /**
     * Maps command id to handler. registerCommands fills it once and dispatchCommand reads it; the
     * concurrent map lets lookups run without a lock.
     */
    private Map<Integer, CommandHandler> commandHandlers = new ConcurrentHashMap<>();

    /**
     * Every access to this list happens under a lock on the list itself. A RemoteCallbackList
     * broadcast must be begun and finished with no other broadcast in between.
     */
    private RemoteCallbackList<ILoginDaemonCallback> listeners = new RemoteCallbackList<>();

    /**
     * Obtained in registerTimers and set back to null in unregisterTimers; scheduleAlarm and
     * cancelAlarm use it.
     */
    private AlarmManager alarmManager;

    // 保存已存在的pendingIntent
    private Map<String, PendingIntent> pendingAlarms = new ConcurrentHashMap<>(4);

    /**
     * Static. registerTimers sets it from the package name before it registers the receiver that
     * leads to acquireWakeLock.
     */
    private static String wakeLockTag = "";

    /**
     * Written last in init and first in destroy. The command handlers, checkRefresh and the
     * receiver all check it, so none of them acts on a half-built setup.
     */
    private volatile boolean initialized = false;
    private android.os.PowerManager.WakeLock wakeLock;

    // 失效广播接收器
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // Finds the plugin whose timer id equals the broadcast action, drops its alarm and
        // plugin-side schedule, then refreshes its stored account with reason 2 and reports the
        // start. Only the first match is handled, and a broadcast that arrives before init or
        // after destroy is ignored.
        @Override
        public void onReceive(Context receiveContext, Intent intent) {
            LoginLog.d(TAG, "receive broadcast:" + intent);
            if (!isInitialized()) {
                return;
            }

            List<LoginPlugin> plugins = requestManager.getAllPlugins();
            if (plugins == null) {
                LoginLog.e(TAG, "has no handler");
                return;
            }

            for (LoginPlugin plugin : plugins) {
                if (!plugin.getTimerId().equals(intent.getAction())) {
                    continue;
                }

                // Cancelling first removes the fired alarm's PendingIntent from pendingAlarms. A
                // successful refresh then sets a new alarm through onAccountRefreshed.
                cancelRefresh(plugin);
                int loginType = plugin.getLoginType();
                LoginLog.d(TAG, "AUTO_REFRESH_TOKEN:" + loginType);
                VBLoginAccountInfo account = accountStore.getAccount(loginType, true, true);
                int errCode = plugin.refresh(account, 2);
                LoginReport.reportLoginStart(errCode, LoginReport.toEventValue(loginType));

                // A partial wake lock held for up to 12 seconds keeps the CPU running while the
                // refresh started above proceeds.
                acquireWakeLock(receiveContext);
                break;
            }
        }
    };

    private LoginDaemon2() {

    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two racing threads
     * from both constructing it.
     */
    static LoginDaemon2 getInstance() {
        if (instance == null) {
            synchronized (LoginDaemon2.class) {
                if (instance == null) {
                    instance = new LoginDaemon2();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false only when LoginGlobals has no config, which leaves the daemon uninitialized.
     * Order matters here. Plugins must be registered before registerTimers builds its filter from
     * their timer ids. Accounts must be loaded before scheduleAllRefresh reads them. The handler
     * thread must exist before any callback posts a message.
     */
    boolean init(Context context) {
        LoginLog.i(TAG, "onCreate, init:" + initialized);

        if (initialized) {
            return true;
        }

        LoginConfig config = LoginGlobals.getConfig();
        if (config == null) {
            LoginLog.i(TAG, "onCreate, config is null");
            return false;
        }

        setContext(context);
        registerCommands();
        initRequestHandlers(this.context, config);
        registerAccountTypes(config);
        registerTimers();
        startHandlerThread();
        scheduleAllRefresh();
        initialized = true;
        return initialized;
    }

    /**
     * Clears the flag, cancels all refresh alarms and unregisters the receiver. The command map,
     * handler thread, plugins and loaded accounts are kept, so a later init reuses the commands
     * and the thread.
     */
    void destroy() {
        LoginLog.i(TAG, "onDestroy()");
        if (!isInitialized()) {
            return;
        }
        initialized = false;
        unregisterTimers();
    }

    void registerListener(ILoginDaemonCallback listener) {
        LoginLog.i(TAG, "registerListener: " + listener);
        if (listener == null) {
            return;
        }
        // Shares its lock with the broadcast loop in MessageRunnable.
        synchronized (listeners) {
            listeners.register(listener);
        }
    }

    void unregisterListener(ILoginDaemonCallback listener) {
        LoginLog.i(TAG, "unregisterListener: " + listener);
        // 即使没有register，unregister也不会报错
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.unregister(listener);
        }
    }

    /**
     * Looks up the handler for the command id (0 to 4, set in registerCommands). An unknown id
     * returns null rather than throwing.
     */
    Bundle dispatchCommand(int command, Bundle params) {
        CommandHandler handler = commandHandlers.get(command);
        return handler != null ? handler.handle(params) : null;
    }

    /**
     * Returns null before init and an empty Bundle when no account is stored for the type.
     * Otherwise the Bundle's "account" entry holds the account as marshalled by toBytes.
     */
    private Bundle getUserAccount(int loginType) {
        if (!isInitialized()) {
            return null;
        }

        LoginLog.i(TAG, "getUserAccount, type:" + loginType);
        Bundle result = new Bundle();
        VBLoginAccountInfo account = accountStore.getAccount(loginType, true, true);
        LoginLog.i(TAG, "Account:" + account);
        if (account == null) {
            return result;
        }
        result.putByteArray("account", toBytes(account));
        return result;
    }

    /**
     * Only login type 1 receives the intent, and only when its plugin is a WXLoginRequestHandler;
     * any other case is ignored.
     */
    private void handleIntent2(Intent intent) {
        if (!isInitialized()) {
            return;
        }

        // 目前只处理微信的
        LoginPlugin plugin = requestManager.getPlugin(1);
        if (plugin instanceof WXLoginRequestHandler) {
            ((WXLoginRequestHandler) plugin).handleIntent(this.context, intent);
        }
    }

    /**
     * Errors found here come back at once with invoke id -1: code 20 before init, 17 for an
     * unregistered type. Otherwise the plugin's return value goes through buildInvokeResult, so -1
     * yields null.
     */
    private Bundle fetchToken(int loginType, boolean force, boolean oauthIfNotLogin) {
        if (!isInitialized()) {
            return buildResult(loginType, -1, 20, "not init");
        }

        LoginPlugin plugin = requestManager.getPlugin(loginType);
        if (plugin == null) {
            return buildResult(loginType, -1, 17, "unsupport type");
        }

        int ret = plugin.prepareToken(force, oauthIfNotLogin);
        return buildInvokeResult(ret);
    }

    /**
     * Runs the same checks as fetchToken, and returns code 1 when isLoggedIn finds no logged-in
     * account for the type. Only after these checks does the plugin receive the account.
     */
    private Bundle logout(int loginType) {
        if (!isInitialized()) {
            return buildResult(loginType, -1, 20, "not init");
        }

        LoginPlugin plugin = requestManager.getPlugin(loginType);
        if (plugin == null) {
            return buildResult(loginType, -1, 17, "unsupport type");
        }

        VBLoginAccountInfo account = accountStore.getAccount(loginType, true, true);
        if (!isLoggedIn(loginType)) {
            LoginLog.d(TAG, "logout, account is null");
            return buildResult(loginType, -1, 1, "not login");
        }

        int ret = plugin.logout(account);
        return buildInvokeResult(ret);
    }

    /**
     * Mirrors logout but passes the caller's reason to plugin.refresh. The receiver and
     * checkRefresh pass reason 2 for their own refreshes.
     */
    private Bundle refreshToken(int loginType, int reason) {
        if (!isInitialized()) {
            return buildResult(loginType, -1, 20, "not init");
        }

        LoginPlugin plugin = requestManager.getPlugin(loginType);
        if (plugin == null) {
            return buildResult(loginType, -1, 17, "unsupport type");
        }

        VBLoginAccountInfo account = accountStore.getAccount(loginType, true, true);
        if (!isLoggedIn(loginType)) {
            LoginLog.d(TAG, "refresh, not login");
            return buildResult(loginType, -1, 1, "not login");
        }

        int ret = plugin.refresh(account, reason);
        return buildInvokeResult(ret);
    }

    // 返回最后一次刷新调用的结果，-1 表示没有刷新
    int checkRefresh() {
        // Refreshes each logged-in, not overdue account that isExpired reports as expired, and
        // returns the value from the last refresh started. Example: if the first plugin's refresh
        // returns 5 and the second account is not expired, the result is 5. The result is -1 when
        // no refresh ran.
        LoginLog.i(TAG, "checkRefresh");
        if (!isInitialized()) {
            return -1;
        }

        List<LoginPlugin> plugins = requestManager.getAllPlugins();
        if (plugins == null || plugins.isEmpty()) {
            return -1;
        }

        int result = -1;
        for (LoginPlugin handler : plugins) {
            VBLoginAccountInfo account = accountStore.getAccount(handler.getLoginType(), true, true);
            if (!isAccountValid(account) || account.isOverdue()) {
                LoginLog.d(TAG, "checkRefresh , account not login or overdue:" + account);
                continue;
            }

            // 如果过期了，则刷新
            if (account.isExpired()) {
                result = handler.refresh(account, 2);
                LoginReport.reportLoginStart(result, LoginReport.toEventValue(handler.getLoginType()));
            }
        }

        return result;
    }

    /**
     * Each plugin callback below becomes a numbered message on the handler thread. This one adds
     * the QR URL, the image bytes and the expire time to the usual result fields under message 1.
     */
    @Override
    public void onQrCode(int loginType, int invokeId, String url, byte[] image, long expire) {
        Bundle result = buildResult(loginType, invokeId, 0, "");
        result.putString("qr_code_path", url);
        result.putByteArray("qr_code_bytes", image);
        result.putLong("qr_code_expire_time", expire);

        postMessage(1, result);
    }

    @Override
    public void onLoginSuccess(int loginType, int invokeId) {
        Bundle result = buildResult(loginType, invokeId, 0, "");
        postMessage(2, result);
    }

    @Override
    public void onLogout(int loginType, int invokeId) {
        Bundle data = buildResult(loginType, invokeId, 0, "");
        postMessage(3, data);
    }

    @Override
    public void onLoginStart(int loginType, int invokeId) {
        Bundle data = buildResult(loginType, invokeId, 0, "");
        postMessage(0, data);
    }

    @Override
    public void onLoginError(int loginType, int invokeId, int errorCode, String error) {
        Bundle data = buildResult(loginType, invokeId, errorCode, error);
        postMessage(4, data);
    }

    /**
     * On success the new account replaces the stored one and its alarm is scheduled again. On
     * failure the store is untouched, and if the plugin supplied an account its video user id goes
     * under "ex_data". Either way, message 5 carries the account now in the store, so a failed
     * refresh reports the previously stored account.
     */
    @Override
    public void onAccountRefreshed(int loginType, int invokeId, int errCode, String error, VBLoginAccountInfo accountInfo) {
        Bundle exData = null;
        if (isSuccess(errCode)) {
            // 更新AccountStore
            accountStore.setAccount(loginType, accountInfo, true);
            // 重新刷新ticket
            scheduleRefresh(loginType, true);
        } else if (accountInfo != null) {
            exData = new Bundle();
            exData.putLong("video_user_id", accountInfo.getVideoUserId());
        }

        Bundle result = buildResultWithAccount(loginType, invokeId, errCode, error, accountStore.getAccount(loginType, true, true));
        if (exData != null) {
            result.putBundle("ex_data", exData);
        }

        postMessage(5, result);
    }

    @Override
    public void onRefreshSuccess(int loginType, int invokeId) {
        Bundle result = buildResult(loginType, invokeId, 0, "");
        postMessage(9, result);
    }

    /**
     * Even on this error path the stored account is cleared and its refresh stopped. Message 6
     * carries error code 0 along with the plugin's error text.
     */
    @Override
    public void onLogoutError(int loginType, int invokeId, int errCode, String error) {
        accountStore.setAccount(loginType, null, true);

        LoginPlugin plugin = requestManager.getPlugin(loginType);
        if (plugin != null) {
            cancelRefresh(plugin);
        }
        Bundle result = buildResult(loginType, invokeId, 0, error);
        postMessage(6, result);
    }

    @Override
    public void onRefreshStart(int loginType, int invokeId) {
        Bundle data = buildResult(loginType, invokeId, 0, "");
        postMessage(8, data);
    }

    /**
     * Success stores the new account, error code 4 clears the type's account, and any other error
     * leaves the store as is. scheduleRefresh then runs with check equal to success; it does
     * nothing without a logged-in, not overdue account, so no alarm is set after a clear.
     */
    @Override
    public void onAccountChanged(int loginType, int invokeId, int errCode, String error, VBLoginAccountInfo newAccountInfo) {
        if (isSuccess(errCode)) {
            accountStore.setAccount(loginType, newAccountInfo, true);
        } else if (errCode == 4) {
            accountStore.clearAccount(loginType, true, true);
        }

        scheduleRefresh(loginType, isSuccess(errCode));
        Bundle result = buildResultWithAccount(loginType, invokeId, errCode, error, accountStore.getAccount(loginType, true, true));
        postMessage(7, result);
    }

    /**
     * Flattens a Parcelable into raw Parcel bytes, which the reader must unmarshall and rebuild
     * with the matching CREATOR. The Parcel is recycled only after marshall has copied the data
     * out.
     */
    private byte[] toBytes(Parcelable data) {
        if (data == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        data.writeToParcel(p, 0);
        byte[] bytes = p.marshall();
        p.recycle();
        return bytes;
    }

    private boolean isLoggedIn(int loginType) {
        VBLoginAccountInfo account = accountStore.getAccount(loginType, true, true);
        return isAccountValid(account);
    }

    private boolean isAccountValid(VBLoginAccountInfo account) {
        return account != null && account.isLogin();
    }

    /**
     * Creates the background thread only once; a later init reuses it, and postMessage depends on
     * it.
     */
    private void startHandlerThread() {
        if (handler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();

        handler = new Handler(thread.getLooper());
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Builds one IntentFilter with each plugin's timer id as an action and registers
     * refreshReceiver for it. With no plugins, no receiver is registered, though the alarm manager
     * and wake lock tag are still set. A registration failure is only logged.
     */
    private void registerTimers() {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        wakeLockTag = context.getPackageName() + ".LoginWakeLock";

        IntentFilter filter = new IntentFilter();
        List<LoginPlugin> plugins = requestManager.getAllPlugins();
        if (plugins == null || plugins.isEmpty()) {
            return;
        }

        for (LoginPlugin plugin : plugins) {
            filter.addAction(plugin.getTimerId());
        }

        try {
            this.context.registerReceiver(refreshReceiver, filter);
        } catch (Exception e) {
            LoginLog.e(TAG, e);
        }
    }

    /**
     * Returns before doing anything when there are no plugins, matching registerTimers, which
     * registered no receiver in that case.
     */
    private void unregisterTimers() {
        List<LoginPlugin> plugins = requestManager.getAllPlugins();
        if (plugins == null || plugins.isEmpty()) {
            return;
        }

        for (LoginPlugin plugin : plugins) {
            cancelRefresh(plugin);
        }
        pendingAlarms.clear();
        // Nulled only after the cancels above, which still need it.
        alarmManager = null;

        try {
            this.context.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            LoginLog.e(TAG, e);
        }
    }

    /**
     * Delivery happens on the HandlerThread, so callbacks return at once and listeners get
     * messages one at a time, in post order.
     */
    private void postMessage(int msgId, Bundle data) {
        handler.post(new MessageRunnable(msgId, data));
    }

    /**
     * Login type 0 gets QQLoginRequestHandler and type 1 gets WXLoginRequestHandler, each only
     * when its config is present. This daemon is passed as the LoginCallback, so plugin events
     * come back to the methods above.
     */
    private void initRequestHandlers(android.content.Context context, LoginConfig config) {
        if (config.getQqConfig() != null) {
            requestManager.registerPlugin(0, QQLoginRequestHandler.class,
                    context, IVBQQLoginConfig.class, config.getQqConfig(), this);
        } else {
            LoginLog.d(TAG, "initRequestManager, qq config is null");
        }

        if (config.getWxConfig() != null) {
            requestManager.registerPlugin(1, WXLoginRequestHandler.class,
                    context, IVBWXLoginConfig.class, config.getWxConfig(), this);
        } else {
            LoginLog.d(TAG, "initRequestManager, wx config is null");
        }
    }

    /**
     * Registers account types for the same login types as the plugins, so loadAccounts can rebuild
     * each stored account with its CREATOR. Autosave is turned on only after the load.
     */
    private void registerAccountTypes(LoginConfig config) {
        if (config.getQqConfig() != null) {
            accountStore.registerAccountType(0, VBLoginQQAccountInfo.class, VBLoginQQAccountInfo.CREATOR);
        }

        if (config.getWxConfig() != null) {
            accountStore.registerAccountType(1, VBLoginWXAccountInfo.class, VBLoginWXAccountInfo.CREATOR);
        }

        accountStore.loadAccounts();
        accountStore.setAutoSave(true);
    }

    /**
     * Sets a one-shot RTC alarm: time is an absolute wall-clock time in milliseconds, and the
     * alarm does not wake a sleeping device. An empty id or a non-positive time is rejected. Any
     * earlier alarm for the same id is cancelled first, so each timer id has at most one entry in
     * pendingAlarms.
     */
    private void scheduleAlarm(String timerId, long time) {
        if (TextUtils.isEmpty(timerId) || time <= 0) {
            LoginLog.e(TAG, "setAlarm error, action:" + timerId + " runtime:" + time);
            return;
        }

        cancelAlarm(timerId);

        Intent intent = new Intent(timerId);
        // The PendingIntents for different timer ids stay distinct through the intent action, even
        // though they share request code 1. FLAG_UPDATE_CURRENT reuses a matching one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            alarmManager.set(AlarmManager.RTC, time, pendingIntent);
            // Stored only after set succeeds, so cancelAlarm never finds an alarm that was not
            // set.
            pendingAlarms.put(timerId, pendingIntent);
        } catch (IllegalStateException e) {
            LoginLog.e(TAG, e);
        }
    }

    /**
     * Creates the lock lazily, once, and makes it not reference counted, so one release frees it
     * however often it was acquired. Releasing a held lock and acquiring again restarts the 12
     * second (12 * 1000 ms) timeout. For example, two alarms 5 seconds apart keep the CPU up until
     * 12 seconds after the second.
     */
    private void acquireWakeLock(Context context) {
        try {
            if (wakeLock == null) {
                android.os.PowerManager pm = ((android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE));
                wakeLock = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
            }
            wakeLock.setReferenceCounted(false);
            // 先释放已持有的锁，再重新获取
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock.acquire(12 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the plugin for the next refresh time of a logged-in, not overdue account, passing check
     * through. An alarm is set only when the returned value is positive; 0 or a negative value
     * schedules nothing.
     */
    private void scheduleRefresh(int loginType, boolean check) {
        LoginLog.i(TAG, "scheduleRefresh, type :" + loginType + " restart:" + check);

        LoginPlugin plugin = requestManager.getPlugin(loginType);
        if (plugin == null) {
            return;
        }

        VBLoginAccountInfo account = accountStore.getAccount(loginType, true, true);
        if (account == null || !account.isLogin() || account.isOverdue()) {
            LoginLog.i(TAG, "scheduleRefresh failed, account is null or not login or overdue");
            return;
        }

        long ttl = plugin.scheduleRefresh(account, check);
        if (ttl > 0) {
            scheduleAlarm(plugin.getTimerId(), ttl);
        }
    }

    /**
     * Runs at init, with check true, so each stored login gets an alarm.
     */
    private void scheduleAllRefresh() {
        List<LoginPlugin> plugins = requestManager.getAllPlugins();
        if (plugins == null || plugins.isEmpty()) {
            return;
        }

        for (LoginPlugin plugin : plugins) {
            scheduleRefresh(plugin.getLoginType(), true);
        }
    }

    private Bundle buildResult(int loginType, int invokeId, int errCode, String error) {
        return buildResultWithAccount(loginType, invokeId, errCode, error, null);
    }

    /**
     * Builds the common result layout listeners read: error_code, invoke_id, login_type and
     * error_message, plus "account" bytes when an account is given.
     */
    private Bundle buildResultWithAccount(int loginType, int invokeId, int errCode, String error, VBLoginAccountInfo accountInfo) {
        Bundle result = new Bundle();
        result.putInt("error_code", errCode);
        result.putInt("invoke_id", invokeId);
        result.putInt("login_type", loginType);
        result.putString("error_message", error);
        if (accountInfo != null) {
            result.putByteArray("account", toBytes(accountInfo));
        }
        return result;
    }

    /**
     * Wraps a plugin's return value as invoke_id, e.g. prepareToken returning 7 gives a Bundle
     * with invoke_id 7; -1 turns into a null result.
     */
    private Bundle buildInvokeResult(int repeatTimes) {
        if (repeatTimes == -1) {
            return null;
        }

        Bundle result = new Bundle();
        result.putInt("invoke_id", repeatTimes);
        return result;
    }

    private boolean isInitialized() {
        return initialized;
    }

    /**
     * Stops both sides of a scheduled refresh: the plugin's own schedule and the matching alarm.
     */
    private void cancelRefresh(LoginPlugin handler) {
        if (handler == null) {
            return;
        }

        handler.cancelScheduleRefresh();
        cancelAlarm(handler.getTimerId());
    }

    /**
     * An id with no stored alarm is a no-op. Because unregisterTimers clears the map when it nulls
     * alarmManager, a later cancel touches nothing.
     */
    private void cancelAlarm(String timerId) {
        PendingIntent pendingIntent = pendingAlarms.remove(timerId);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Fills the command map only once; a non-empty map means this already ran, so a re-init keeps
     * the existing handlers. The ids map to 0 fetchToken, 1 logout, 2 getUserAccount, 3
     * refreshToken and 4 handleIntent2. Command 4 always returns null.
     */
    private void registerCommands() {
        if (!commandHandlers.isEmpty()) {
            return;
        }

        putCommand(3, new CommandHandler() {
            @Override
            public Bundle handle(Bundle params) {
                int reason = readRefreshMode(params);
                int loginType = readLoginType(params);

                return refreshToken(loginType, reason);
            }
        });

        putCommand(1, new CommandHandler() {
            @Override
            public Bundle handle(Bundle params) {
                int loginType = readLoginType(params);

                return logout(loginType);
            }
        });

        putCommand(2, new CommandHandler() {
            @Override
            public Bundle handle(Bundle params) {
                int loginType = readLoginType(params);

                return getUserAccount(loginType);
            }
        });

        putCommand(0, new CommandHandler() {
            @Override
            public Bundle handle(Bundle params) {
                int loginType = readLoginType(params);
                boolean forceRefresh = readForceRefresh(params);
                boolean oauth = readUseCache(params);

                return fetchToken(loginType, forceRefresh, oauth);
            }
        });

        putCommand(4, new CommandHandler() {
            @Override
            public Bundle handle(Bundle params) {
                Intent intent = readIntent(params);
                handleIntent2(intent);
                return null;
            }
        });
    }

    /**
     * A null handler is ignored, and a repeated id replaces the earlier handler.
     */
    private void putCommand(int command, CommandHandler handler) {
        if (handler == null) {
            return;
        }

        commandHandlers.put(command, handler);
    }

    /**
     * Only 0 counts as success.
     */
    private boolean isSuccess(int errCode) {
        return errCode == 0;
    }

    /**
     * Broadcasts one message to every listener registered at the moment it runs.
     */
    private class MessageRunnable implements Runnable {

        private int msgId;
        private Bundle bundle;

        public MessageRunnable(int msgId, Bundle bundle) {
            this.msgId = msgId;
            this.bundle = bundle;
        }

        @Override
        public void run() {
            // The lock pairs beginBroadcast with finishBroadcast and keeps register and unregister
            // from running during the loop.
            synchronized (listeners) {
                int n = listeners.beginBroadcast();
                LoginLog.i(TAG, "MessageRunnable run, msgId=" + msgId + ", bundle=" + bundle + " callBack size:" + n);
                while (n > 0) {
                    n--;
                    try {
                        // Iterates from the last index down to 0. A RemoteException from one
                        // listener is logged and the loop moves on to the rest.
                        listeners.getBroadcastItem(n).onMessage(msgId, bundle);
                    } catch (RemoteException remoteException) {
                        LoginLog.e(TAG, remoteException);
                    }
                }
                listeners.finishBroadcast();
            }
        }
    }
}
