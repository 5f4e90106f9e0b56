/*
 * Runs the login daemon as one process-wide instance: it maps numbered commands to login actions,
 * sends them to per-type request handlers, and turns the handlers' callbacks into numbered
 * messages for remote listeners. onCreate must succeed before any command or callback does real
 * work. It builds the handlers, then the account store, then one broadcast receiver for every
 * handler's timer action, then a worker thread. Each successful login or refresh schedules the
 * next refresh as an alarm. When that alarm fires, the receiver starts a refresh under a short
 * wake lock. Listener callbacks always run on the worker thread.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LoginDaemonImpl implements ILoginRequestHandlerListener {

    private static final String TAG = "LoginDaemonImpl";
    private static final long WAKE_LOCK_TIMEOUT = 12000; // 12s

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LoginDaemonImpl sInstance;

    private Context mAppContext;
    private final AccountManager mAccountManager = new AccountManager();
    private final RequestHandlerManager mRequestManager = new RequestHandlerManager();
    /**
     * Maps a command number to its executor; filled once by initCommandExecutor and read by
     * invoke.
     */
    private final Map<Integer, CommandExecutor> mCommand2ExecutorMap = new ConcurrentHashMap<>();
    /**
     * Remote listeners for daemon messages; the list drops a listener whose process has died.
     */
    private final RemoteCallbackList<ILoginDaemonListener> mListenerList = new RemoteCallbackList<>();
    /**
     * Maps a handler's timer action to the PendingIntent of its pending alarm, so that cancelAlarm
     * can find and cancel it later.
     */
    private final Map<String, PendingIntent> mId2IntentMap = new ConcurrentHashMap<>(4);

    /**
     * Set only at the end of a successful onCreate and cleared by onDestroy; commands, the alarm
     * receiver and checkRefresh all test it.
     */
    private volatile boolean mInit = false;//判断组件是否已经初始化了

    private AlarmManager mAlarmManager;

    private Handler mHandler;

    // 在broadcast中执行长时间的操作需要获取wakelock避免异常退出
    private PowerManager.WakeLock mWakeLock;
    /**
     * Wake lock tag, filled in by initAlarm as the package name plus ".LoginWakeLock";
     * acquireWakeLock reads it.
     */
    private static String WEAK_LOCK_TAG = "";

    public static LoginDaemonImpl getInstance() {
        if (sInstance == null) {
            synchronized (LoginDaemonImpl.class) {
                if (sInstance == null) {
                    sInstance = new LoginDaemonImpl();
                }
            }
        }
        return sInstance;
    }

    private LoginDaemonImpl() {
    }

    /**
     * Carries one message, id and bundle, to every registered listener; sendDaemonMessage posts it
     * to the worker thread.
     */
    public class MessageRunnable implements Runnable {

        private int mMsgId;
        private Bundle mMsgData;

        public MessageRunnable(int msgId, Bundle data) {
            mMsgId = msgId;
            mMsgData = data;
        }

        @Override
        public void run() {
            // Locks the same object as registerListener and unregisterListener, so the list does
            // not change during a broadcast.
            synchronized (mListenerList) {
                int nNum = mListenerList.beginBroadcast();
                LoginLog.d(TAG, "MessageRunnable run, msgId=" + mMsgId +
                        ", bundle=" + mMsgData + " callBack size:" + nNum);
                // Goes through the listeners from index count-1 down to 0; a RemoteException from
                // one listener is logged and the rest are still called.
                while (nNum > 0) {
                    nNum--;
                    try {
                        mListenerList.getBroadcastItem(nNum).onServiceMessage(mMsgId, mMsgData);
                    } catch (RemoteException e) {
                        LoginLog.e(TAG, e);
                    }
                }
                // Must pair with beginBroadcast above, or the next broadcast on this list fails.
                mListenerList.finishBroadcast();
            }
        }
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+",
            "com.tencent.tbs+",
            "com.tencent.smtt+",
            "com.tencent.mtt+",
            "com.tencent.xweb+"})
    public static void startHandlerThread(HandlerThread ht) {
        // Offers the thread to ThreadHooker first; the plain start path runs only when that call
        // returns false.
        if (ThreadHooker.startHandlerThread(ht) == false) {
            startThread(ht);
        }
    }

    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void startThread(HandlerThread thread) {
        // Starts the thread directly only when ThreadHooker.startThread returns false.
        if (ThreadHooker.startThread(thread) == false) {
            thread.start();
        }
    }

    /**
     * Does nothing more and returns true once initialized; returns false, and leaves mInit false,
     * when no config is available.
     */
    public boolean onCreate(Context context) {
        LoginLog.d(TAG, "onCreate, init:" + mInit);
        if (mInit) {
            return true;
        }

        IVBLoginConfig config = LoginConfig.getConfig();
        if (config == null) {
            LoginLog.d(TAG, "onCreate, config is null");
            return false;
        }

        // The application context must be set first, because the request handlers and the alarm
        // setup both use it.
        initAppContext(context);

        initCommandExecutor();
        // Handlers must exist before initAlarm, which registers one receiver action for each
        // handler's timer id.
        initRequestManager(mAppContext, config);
        initAccountManager(config);
        initAlarm();

        // The worker thread must exist before any handler callback reaches sendDaemonMessage.
        initThreadHandler();

        // 服务启动时有token 需要开启刷新开关
        scheduleRefresh();

        // Set last, so that commands arriving during setup still get the "not init" result.
        mInit = true;
        return mInit;
    }

    public void onDestroy() {
        LoginLog.d(TAG, "onDestroy()");
        if (!checkInit()) {
            return;
        }
        // Cleared before the alarms are torn down, so a broadcast that arrives late returns at its
        // checkInit guard.
        mInit = false;
        unInitAlarm();
    }

    private void initAppContext(Context context) {
        // Falls back to the given context when it has no application context.
        this.mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private void initAccountManager(@NonNull IVBLoginConfig config) {
        // Registers the same type ids as initRequestManager: 0 for the QQ config and 1 for the WX
        // config.
        if (config.getQQLoginConfig() != null) {
            this.mAccountManager.registerAccountType(0,
                    VBLoginAccountInfoFactoryManager.create(0));
        }
        if (config.getWXLoginConfig() != null) {
            this.mAccountManager.registerAccountType(1,
                    VBLoginAccountInfoFactoryManager.create(1));
        }
    }

    private void initRequestManager(@NonNull Context context, @NonNull IVBLoginConfig config) {
        if (config.getQQLoginConfig() != null) {
            this.mRequestManager.registerHandler(0,
                    new QQLoginRequestHandler(context, config.getQQLoginConfig()), this);
        } else {
            LoginLog.i(TAG, "initRequestManager, qq config is null");
        }

        if (config.getWXLoginConfig() != null) {
            this.mRequestManager.registerHandler(1,
                    new WXLoginRequestHandler(context, config.getWXLoginConfig()), this);
        } else {
            LoginLog.i(TAG, "initRequestManager, wx config is null");
        }
    }

    /**
     * Returns early when executors already exist, so a second onCreate after onDestroy keeps the
     * existing map.
     */
    private void initCommandExecutor() {
        if (!this.mCommand2ExecutorMap.isEmpty()) {
            return;
        }

        // Command 3 starts a refresh; its priority and login type are both read from the request
        // bundle.
        registerMethod(3, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int refreshType = getRefreshPriority(data);
                int type = getLoginType(data);
                return refresh(type, refreshType);
            }
        });

        registerMethod(1, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int type = getLoginType(data);
                return logout(type);
            }
        });

        registerMethod(2, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int type = getLoginType(data);
                return getUserAccount(type);
            }
        });

        // Command 0 starts token preparation; the caller's "manual" flag is passed on as
        // isCallerForeground.
        registerMethod(0, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int type = getLoginType(data);
                boolean useQrCode = useQrCode(data);
                boolean isCallerForeground = isManual(data);
                return prepareToken(type, useQrCode, isCallerForeground);
            }
        });

        // Command 4 passes a WX callback intent to the WX handler and returns null.
        registerMethod(4, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                Intent intent = getIntent(data);
                handleWXIntent(intent);
                return null;
            }
        });

        registerMethod(5, new CommandExecutor() {

            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                Parcel parcel = getAccountParcel(data);
                VBLoginAccountInfo accountInfo = null;
                // With no parcel, accountInfo stays null; loginWithLocalAccountInfo then hands
                // that null to the handler.
                if (parcel != null) {
                    accountInfo = LoginDaemonImpl.this.mAccountManager.createAccountFormParcel(loginType, parcel);

                    // The parcel is passed to OaidMonitor.parcelRecycle only after the account has
                    // been built from it.
                    OaidMonitor.parcelRecycle(parcel);
                }
                return loginWithLocalAccountInfo(loginType, accountInfo);
            }
        });

        registerMethod(6, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                Parcel parcel = getAccountParcel(data);
                VBLoginAccountInfo accountInfo = null;
                if (parcel != null) {
                    // Builds the account the same way as command 5; the result then goes to a
                    // local-token refresh instead of a login.
                    accountInfo = LoginDaemonImpl.this.mAccountManager.createAccountFormParcel(loginType, parcel);

                    OaidMonitor.parcelRecycle(parcel);
                }
                return refreshForLocalToken(loginType, accountInfo);
            }
        });

    }

    private void registerMethod(int command, CommandExecutor executor) {
        // A null executor is ignored, so a command with no executor makes invoke return null.
        if (executor == null) {
            return;
        }
        this.mCommand2ExecutorMap.put(command, executor);
    }

    private void initThreadHandler() {
        if (mHandler != null) {
            return;
        }
        HandlerThread ht = new HandlerThread("LoginDaemonImpl");
        // getLooper below waits until the started thread has prepared its looper, so the thread
        // must be started first.
        startHandlerThread(ht);
        mHandler = new Handler(ht.getLooper());
    }

    public void registerListener(ILoginDaemonListener listener) throws RemoteException {
        LoginLog.d(TAG, "registerListener: " + listener);
        if (listener == null) {
            return;
        }

        synchronized (this.mListenerList) {
            this.mListenerList.register(listener);
        }
    }

    public void unregisterListener(ILoginDaemonListener listener) throws RemoteException {
        LoginLog.d(TAG, "unregisterListener: " + listener);
        if (listener == null) {
            return;
        }

        synchronized (this.mListenerList) {
            this.mListenerList.unregister(listener);
        }
    }

    /**
     * Returns null for an unknown command, and also whenever the executor itself returns null.
     */
    public Bundle invoke(int command, Bundle inParams) {
        CommandExecutor executor = this.mCommand2ExecutorMap.get(command);
        return executor != null ? executor.execute(inParams) : null;
    }

    private boolean checkInit() {
        return mInit;
    }

    /**
     * Checks run in this order: not initialized gives code 20, no handler for the type gives 17,
     * no logged-in account gives 1. Each error bundle has invoke id -1.
     */
    private Bundle refresh(int type, int refreshType) {
        if (!checkInit()) {
            return makeMessageBundle(type, -1, 20, "not init");
        }

        ILoginRequestHandler handler = this.mRequestManager.getRequestHandler(type);
        if (handler == null) {
            return makeMessageBundle(type, -1, 17, "unsupport type");
        }

        VBLoginAccountInfo account = this.mAccountManager.getUserAccount(type);
        if (!LoginUtils.isLogin(account)) {
            LoginLog.i(TAG, "refresh, not login");
            return makeMessageBundle(type, -1, 1, "not login");
        }

        return makeResultBundle(handler.refresh(account, refreshType));
    }

    private Bundle logout(int type) {
        if (!checkInit()) {
            return makeMessageBundle(type, -1, 20, "not init");
        }

        ILoginRequestHandler handler = this.mRequestManager.getRequestHandler(type);
        if (handler == null) {
            return makeMessageBundle(type, -1, 17, "unsupport type");
        }

        VBLoginAccountInfo account = this.mAccountManager.getUserAccount(type);
        if (!LoginUtils.isLogin(account)) {
            LoginLog.i(TAG, "logout, account is null");
            return makeMessageBundle(type, -1, 1, "not login");
        }

        return makeResultBundle(handler.logout(account));
    }

    /**
     * Returns null when not initialized, an empty bundle when no account is stored, and otherwise
     * the account as parcel bytes under "account".
     */
    private Bundle getUserAccount(int type) {
        if (!checkInit()) {
            return null;
        }

        LoginLog.d(TAG, "getUserAccount, type:" + type);
        Bundle data = new Bundle();

        VBLoginAccountInfo account = this.mAccountManager.getUserAccount(type);
        LoginLog.d(TAG, "Account:" + account);
        if (account == null) {
            return data;
        }

        data.putByteArray("account", LoginUtils.parcelable2Bytes(account));
        return data;
    }

    private Bundle prepareToken(int type, boolean useQrCode, boolean isCallerForeground) {
        if (!checkInit()) {
            return makeMessageBundle(type, -1, 20, "not init");
        }

        ILoginRequestHandler handler = this.mRequestManager.getRequestHandler(type);
        if (handler == null) {
            return makeMessageBundle(type, -1, 17, "unsupport type");
        }
        return makeResultBundle(handler.prepareToken(useQrCode, isCallerForeground));
    }

    /**
     * A handler result of -1 becomes a null reply. Any other value is the request's invoke id; for
     * example, 7 gives a bundle with invoke_id 7.
     */
    private Bundle makeResultBundle(int result) {
        if (result == -1) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("invoke_id", result);
        return bundle;
    }

    /**
     * 处理来自微信的Intent
     *
     * @param intent 微信回调的Intent
     */
    private void handleWXIntent(Intent intent) {
        if (!checkInit()) {
            return;
        }

        // The WX handler is registered under type 1; the instanceof check also covers a missing
        // handler.
        ILoginRequestHandler handler = this.mRequestManager.getRequestHandler(1);
        if (handler instanceof WXLoginRequestHandler) {
            WXLoginRequestHandler wxLoginRequestHandler = (WXLoginRequestHandler) handler;
            wxLoginRequestHandler.handleIntent(mAppContext, intent);
        }
    }

    /**
     * 用本地账号登录
     *
     * @param loginType 登录类型
     * @param account   账号信息
     */
    private Bundle loginWithLocalAccountInfo(int loginType, @NonNull VBLoginAccountInfo account) {
        if (!checkInit()) {
            return makeMessageBundle(loginType, -1, 20, "not init");
        }

        ILoginRequestHandler loginRequestHandler = this.mRequestManager.getRequestHandler(loginType);
        if (loginRequestHandler == null) {
            return makeMessageBundle(loginType, -1, 17, "unsupport type");
        }

        return makeResultBundle(loginRequestHandler.loginWithLocalAccountInfo(account));
    }

    /**
     * 用本地token刷新对应账号的token
     *
     * @param loginType 登录类型
     * @param account   包含本地token的账号信息
     */
    private Bundle refreshForLocalToken(int loginType, @NonNull VBLoginAccountInfo account) {
        // Unlike the other commands, the handler comes from the account's own login type, while
        // the error bundles report the loginType argument.
        if (!checkInit()) {
            return makeMessageBundle(loginType, -1, 20, "not init");
        }

        if (account == null) {
            return makeMessageBundle(loginType, -1, 1, "not login");
        }
        ILoginRequestHandler handler = this.mRequestManager.getRequestHandler(account.getLoginType());
        if (handler == null) {
            return makeMessageBundle(loginType, -1, 17, "unsupport type");
        }
        return makeResultBundle(handler.refreshForLocalToken(account));
    }

    private boolean isErrorCodeSuccess(int errorCode) {
        return errorCode == 0;
    }

    private void initAlarm() {
        this.mAlarmManager = (AlarmManager) this.mAppContext.getSystemService(Context.ALARM_SERVICE);
        // The wake lock tag is set here, so acquireWakeLock must not run before initAlarm.
        WEAK_LOCK_TAG = this.mAppContext.getPackageName() + ".LoginWakeLock";
        IntentFilter filter = new IntentFilter();
        List<ILoginRequestHandler> list = this.mRequestManager.getRequestHandlers();
        // The receiver is registered only when at least one handler exists; a failed registration
        // is logged, and alarms then have no receiver here.
        if ((list != null) && (!list.isEmpty())) {
            for (ILoginRequestHandler handler : list) {
                filter.addAction(handler.getTimerId());
            }
            try {
                this.mAppContext.registerReceiver(mAlarmReceiver, filter);
            } catch (Exception e) {
                LoginLog.e(TAG, e);
            }
        }
    }

    private void unInitAlarm() {
        List<ILoginRequestHandler> list = mRequestManager.getRequestHandlers();
        // Does its work only when handlers exist, which matches the case in which initAlarm
        // registered the receiver.
        if ((list != null) && (!list.isEmpty())) {
            for (ILoginRequestHandler handler : list) {
                cancelAlarm(handler);
            }
            this.mId2IntentMap.clear();
            mAlarmManager = null;
            try {
                mAppContext.unregisterReceiver(this.mAlarmReceiver);
            } catch (Exception e) {
                LoginLog.e(TAG, e);
            }
        }
    }

    private int getAlarmFlag() {
        // From API 24 on, the alarm PendingIntent is also made immutable.
        if (Build.VERSION.SDK_INT > 23) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Ignores an empty action and a runtime of zero or less; the runtime comes from the handler's
     * scheduleRefresh and is given to the alarm manager unchanged.
     */
    private void setAlarm(String action, long runtime) {
        if ((TextUtils.isEmpty(action)) || (runtime <= 0)) {
            LoginLog.e(TAG, "setAlarm error, action:" + action + " runtime:" + runtime);
            return;
        }
        // Drops any earlier alarm for this action, so each timer id has at most one pending alarm.
        cancelAlarm(action);
        Intent intent = new Intent(action);
        // Every handler uses request code 1; the PendingIntents differ because their intents have
        // different actions.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mAppContext, 1, intent, getAlarmFlag());
        try {
            if (this.mAlarmManager != null) {
                this.mAlarmManager.set(1, runtime, pendingIntent);
            } else {
                ReportHandler.reportAlarmNull();
            }
            // The intent is recorded even when the alarm manager is null, so a later cancel still
            // removes it from the map.
            this.mId2IntentMap.put(action, pendingIntent);
        } catch (IllegalStateException e) {
            LoginLog.e(TAG, e);
        }
    }

    private void cancelAlarm(String action) {
        PendingIntent pendingIntent = this.mId2IntentMap.remove(action);
        if (pendingIntent != null && this.mAlarmManager != null) {
            this.mAlarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Stops the handler's own refresh scheduling first, then cancels and forgets its alarm.
     */
    private void cancelAlarm(ILoginRequestHandler handler) {
        if (handler == null) {
            return;
        }
        handler.cancelScheduleRefresh();
        cancelAlarm(handler.getTimerId());
    }

    /**
     * Returns the handler's scheduling result, and sets an alarm when it is positive. Returns 0,
     * with no alarm, when the type has no handler or its account is missing, logged out or
     * overdue.
     */
    private long scheduleRefresh(int type, boolean act, int retryFlag) {
        LoginLog.d(TAG, "scheduleRefresh, type :" + type + " restart:" + act);
        long result = 0;
        ILoginRequestHandler handler = this.mRequestManager.getRequestHandler(type);
        if (handler == null) {
            return 0;
        }

        VBLoginAccountInfo account = this.mAccountManager.getUserAccount(type);
        if (account == null || !account.isLogin() || account.isOverdue()) {
            LoginLog.d(TAG, "scheduleRefresh failed, account is null or not login or overdue");
        } else {
            result = handler.scheduleRefresh(account, act, retryFlag);
            if (result > 0) {
                setAlarm(handler.getTimerId(), result);
            }
        }
        return result;
    }

    /**
     * Refreshes, with priority 2, each logged-in account that is expired but not overdue. Returns
     * the invoke id of the last refresh started, or -1 when none started.
     */
    public int checkRefresh() {
        LoginLog.d(TAG, "checkRefresh");
        int invokeId = -1;
        if (!checkInit()) {
            return invokeId;
        }

        List<ILoginRequestHandler> list = this.mRequestManager.getRequestHandlers();
        if (list == null || list.isEmpty()) {
            return invokeId;
        }

        for (ILoginRequestHandler handler : list) {
            VBLoginAccountInfo account = this.mAccountManager.getUserAccount(handler.getLoginType());
            if (!LoginUtils.isLogin(account) || account.isOverdue()) {
                LoginLog.i(TAG, "checkRefresh , account not login or overdue:" + account);
                continue;
            }
            if (account.isExpired()) {
                invokeId = handler.refresh(account, 2);
                ReportHandler.reportOnRefreshStart(handler.getLoginType(), 2);
            }
        }
        return invokeId;
    }

    /**
     * 放在队列中，在工作线程回调
     *
     * @param msgId 回调的id
     * @param data  callback携带的参数
     */
    private void sendDaemonMessage(int msgId, Bundle data) {
        // Uses the worker thread created in onCreate, so listener callbacks never run on the
        // thread of the handler that called back.
        this.mHandler.post(new MessageRunnable(msgId, data));
    }

    @Override
    public void onPrepareTokenStart(int type, int loginMode, int invokeId) {
        // Message 0 carries error code 0 and an empty error text.
        sendDaemonMessage(0,
            makeMessageBundle(
                type, loginMode, invokeId,
                0, "", null));
    }

    @Override
    public void onPrepareTokenGetQRCode(int type, int invokeId, String qrCodePath, byte[] qrCodeData, long qrCodeExpireTime) {
        Bundle bundle = makeMessageBundle(type, invokeId, 0, "");
        bundle.putString("qr_code_path", qrCodePath);
        bundle.putByteArray("qr_code_bytes", qrCodeData);
        bundle.putLong("qr_code_expire_time", qrCodeExpireTime);
        sendDaemonMessage(1, bundle);
    }

    @Override
    public void onPrepareTokenQRCodeScanned(int type, int invokeId) {
        sendDaemonMessage(2,
            makeMessageBundle(type, invokeId,
                0, ""));
    }

    @Override
    public void onPrepareTokenFinish(int type, int loginMode, int invokeId, int errorCode, String errorMsg) {
        sendDaemonMessage(4,
            makeMessageBundle(type, loginMode, invokeId, errorCode, errorMsg, null));
    }

    @Override
    public void onPrepareTokenCancel(int type, int loginMode, int invokeId) {
        // Message 3 reports a cancellation with error code 4.
        sendDaemonMessage(3,
            makeMessageBundle(
                type, loginMode, invokeId,
                4, "", null));
    }

    @Override
    public void onRequestLoginFinish(int type, int loginMode, int invokeId, int errorCode, String errorMsg, boolean loginByLocal, VBLoginAccountInfo account) {
        Bundle accountExtData = null;
        // Only a success stores the account and starts refresh scheduling. On failure the stored
        // account is left alone, and only the video user id goes out under "ex_data".
        if (isErrorCodeSuccess(errorCode)) {
            this.mAccountManager.saveUserAccount(type, account);
            scheduleRefresh(type, true, 0);
        } else {
            // 登录失败时需要透传videoUserId
            if (account != null) {
                accountExtData = new Bundle();
                accountExtData.putLong("video_user_id", account.getVideoUserId());
            }
        }
        // The bundle carries the stored account of this type, not the callback's argument; after a
        // failure that is the account stored before.
        Bundle bundle = makeMessageBundle(type, loginMode, invokeId, errorCode, errorMsg,
                this.mAccountManager.getUserAccount(type));
        if (accountExtData != null) {
            bundle.putBundle("ex_data", accountExtData);
        }
        bundle.putBoolean("login_by_local", loginByLocal);
        sendDaemonMessage(5, bundle);
    }

    @Override
    public void onRequestLogoutFinish(int type, int invokeId, int errorCode, String errorMsg) {
        // The stored account is cleared and its alarm cancelled whatever the error code; the
        // message then reports code 0 with the callback's error text.
        this.mAccountManager.saveUserAccount(type, null);
        ILoginRequestHandler handler = this.mRequestManager.getRequestHandler(type);
        if (handler != null) {
            cancelAlarm(handler);
        }
        sendDaemonMessage(6, makeMessageBundle(type, invokeId, 0, errorMsg));
    }

    @Override
    public void onRequestLogoutStart(int type, int invokeId) {
        sendDaemonMessage(9, makeMessageBundle(type, invokeId, 0, ""));
    }

    @Override
    public void onRequestRefreshFinish(int type, int invokeId, int refreshErrorCode, String errorMsg, VBLoginAccountInfo account) {
        if (isErrorCodeSuccess(refreshErrorCode)) {
            // Error code 4 marks the account overdue; scheduleRefresh then returns 0 for it, so no
            // further alarm is set.
            this.mAccountManager.saveUserAccount(type, account);
        } else if (refreshErrorCode == 4) {
            this.mAccountManager.setAccountOverdue(type);
        }

        // A success reschedules with act true; a failure passes its error code on as the retry
        // flag.
        long delayTime = scheduleRefresh(type, isErrorCodeSuccess(refreshErrorCode), refreshErrorCode);
        ILoginRequestHandler handler = this.mRequestManager.getRequestHandler(type);
        // The report is sent on success, or when no further refresh was scheduled (delayTime 0 or
        // less).
        if ((isErrorCodeSuccess(refreshErrorCode) || delayTime <= 0) && handler != null) {
            ReportHandler.reportFristRefreshFinish(handler.getLoginType(), refreshErrorCode, errorMsg);
        }
        sendDaemonMessage(7,
                makeMessageBundle(type, invokeId, refreshErrorCode, errorMsg, this.mAccountManager.getUserAccount(type)));
    }

    @Override
    public void onRequestRefreshForLocalTokenFinish(int type, int invokeId, int errorCode, String errorMsg, VBLoginAccountInfo account) {
        // Forwards the callback's account as is, without storing it in the account manager.
        sendDaemonMessage(10,
            makeMessageBundle(type, invokeId, errorCode, errorMsg, account));
    }


    @Override
    public void onRequestRefreshStart(int type, int invokeId) {
        sendDaemonMessage(8, makeMessageBundle(type, invokeId,
                0, ""));
    }

    /**
     * The only form that adds "login_mode"; the shorter overloads leave it out.
     */
    private Bundle makeMessageBundle(int type, int loginMode, int invokeId, int errorCode, String errorMsg,
        VBLoginAccountInfo account) {
        Bundle bundle = new Bundle();
        bundle.putInt("error_code", errorCode);
        bundle.putInt("invoke_id", invokeId);
        bundle.putInt("login_type", type);
        bundle.putInt("login_mode", loginMode);
        bundle.putString("error_message", errorMsg);
        if (account != null) {
            bundle.putByteArray("account", LoginUtils.parcelable2Bytes(account));
        }
        return bundle;
    }

    private Bundle makeMessageBundle(int type, int invokeId, int errorCode, String errorMsg, VBLoginAccountInfo account) {
        Bundle bundle = new Bundle();
        bundle.putInt("error_code", errorCode);
        bundle.putInt("invoke_id", invokeId);
        bundle.putInt("login_type", type);
        bundle.putString("error_message", errorMsg);
        if (account != null) {
            bundle.putByteArray("account", LoginUtils.parcelable2Bytes(account));
        }
        return bundle;
    }

    private Bundle makeMessageBundle(int type, int invokeId, int errorCode, String errorMsg) {
        return makeMessageBundle(type, invokeId, errorCode, errorMsg, null);
    }

    /**
     * Tries to schedule a refresh for each registered handler's type; types with no valid account
     * get no alarm.
     */
    private void scheduleRefresh() {
        List<ILoginRequestHandler> handlers = this.mRequestManager.getRequestHandlers();
        if ((handlers != null) && !handlers.isEmpty()) {
            for (ILoginRequestHandler handler : handlers) {
                scheduleRefresh(handler.getLoginType(), true, 0);
            }
        }
    }

    private void acquireWakeLock(@NonNull Context context) {
        try {
            if (mWakeLock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WEAK_LOCK_TAG);
            }
            // Not reference counted, so the single release below fully frees it. Releasing and
            // acquiring again restarts the 12 s timeout on each call; failures are only printed.
            mWakeLock.setReferenceCounted(false);
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock.acquire(WAKE_LOCK_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final BroadcastReceiver mAlarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginLog.i(TAG, "receive broadcast:" + intent);
            if (!checkInit()) {
                return;
            }

            List<ILoginRequestHandler> list = LoginDaemonImpl.this.mRequestManager.getRequestHandlers();
            if (list == null) {
                LoginLog.e(TAG, "has no handler");
                return;
            }
            for (ILoginRequestHandler handler : list) {
                // Only the handler whose timer id equals the broadcast action is refreshed; the
                // loop stops at the first match.
                if (!handler.getTimerId().equals(intent.getAction())) {
                    continue;
                }
                // Cancels the alarm first, so the map no longer holds the intent that has just
                // fired; the next alarm comes from the refresh result.
                cancelAlarm(handler);
                int type = handler.getLoginType();
                LoginLog.i(TAG, "AUTO_REFRESH_TOKEN:" + type);
                // Refreshes with priority 2, the same value checkRefresh uses, and then holds the
                // wake lock while that work goes on.
                handler.refresh(LoginDaemonImpl.this.mAccountManager.getUserAccount(type), 2);
                ReportHandler.reportOnRefreshStart(type, 2);
                acquireWakeLock(context);
                break;
            }
        }
    };
}
