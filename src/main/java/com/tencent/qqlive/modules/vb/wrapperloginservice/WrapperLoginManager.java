/*
 * A singleton front end to a login daemon reached through DaemonClient. Each public login, bind,
 * refresh or logout call takes a new session id and sends an async request with an action code.
 * The immediate reply either fails the session through CallbackNotifier or caches it under the
 * daemon's invoke id, so later events can find the callback. Those events arrive in onMessage as
 * message codes, which the handlers map routes to the on* methods; these resync the account cache
 * and notify listeners. syncUserAccount pulls a timestamped snapshot into AccountManager and skips
 * the work when the timestamp is unchanged. A disconnect marks the cache invalid and resets the
 * timestamp, so the next read or reconnect fetches everything again.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class WrapperLoginManager implements DaemonClient.DaemonCallback {
    private static final String TAG = "VBWrapperLogin";
    /**
     * Shared by every kind of operation, and incrementAndGet runs before use, so the first id
     * handed out is 101. Ids never collide with the -1 that public methods return for a rejected
     * type.
     */
    private static final AtomicLong sessionIds = new AtomicLong(100);
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile WrapperLoginManager instance;

    private CallbackNotifier notifier;
    private DaemonClient daemonClient;
    /**
     * Keyed by daemon message code. The concurrent map lets onMessage look up handlers without
     * taking a lock.
     */
    private Map<Integer, BundleHandler> handlers = new ConcurrentHashMap<>();
    private AccountManager accountManager;
    /**
     * Held weakly so an attached Activity can still be collected. It is read only by
     * finishActivity.
     */
    private WeakReference<Activity> activityRef;
    /**
     * The first onConnected syncs without comparing old and new accounts, so the initial load
     * raises no change notifications. Every later reconnect compares them.
     */
    private boolean firstRun = true;


    /**
     * notifier and accountManager are built before init, because init registers creators on
     * accountManager and createDaemon registers this object as the daemon listener.
     */
    private WrapperLoginManager() {
        notifier = new CallbackNotifier();
        accountManager = new AccountManager(true);
        init(ContextHolder.getContext());
    }

    /**
     * Double-checked locking: the unsynchronized read avoids the lock once the instance exists,
     * and the second check inside the lock stops two threads from both constructing one.
     */
    public static WrapperLoginManager getInstance() {
        if (instance == null) {
            synchronized (WrapperLoginManager.class) {
                if (instance == null) {
                    instance = new WrapperLoginManager();
                }
            }
        }
        return instance;
    }


    /**
     * Forwards to notifier.addListener. Listeners added earlier are not removed by this method.
     */
    public void setListener(LoginStateCallback listener) {
        notifier.addListener(listener);
    }


    /**
     * Returns -1 without contacting the daemon when type is -1. Otherwise it returns the new
     * session id at once, and the outcome arrives later through callback. The business type 1 sent
     * here is the value isMainAccount treats as the main account.
     */
    public long login(int type, int loginMode, boolean requestWay, LoginEventCallback callback) {
        if (!isValidType(type)) {
            return -1;
        }
        long sessionId = nextSessionId();
        LoginLogger.logInfo(TAG, "login, type:" + type + " loginMode:" + loginMode + " sessionId:" + sessionId);
        // 主帐号
        startLogin(type, loginMode, requestWay, callback, sessionId, 1);
        return sessionId;
    }

    /**
     * Same flow as login, but sends business type 2 so the daemon treats the request as binding a
     * second account.
     */
    public long bind(int type, int loginMode, boolean requestWay, LoginEventCallback callback) {
        if (!isValidType(type)) {
            return -1;
        }

        long sessionId = nextSessionId();
        LoginLogger.logInfo(TAG, "bind, type:" + type + " loginMode:" + loginMode + " sessionId:" + sessionId);
        // 绑定帐号
        startLogin(type, loginMode, requestWay, callback, sessionId, 2);
        return sessionId;
    }

    /**
     * Sends login type -1 with no type check, and passes priority through as the renew type.
     */
    public long refresh(int priority, ActionResultCallback callback) {
        long sessionId = nextSessionId();
        LoginLogger.logInfo(TAG, "refresh, priority:" + priority + " sessionId:" + sessionId);
        startRefresh(-1, priority, callback, sessionId);
        return sessionId;
    }

    /**
     * Unlike the priority overload, this rejects type -1 and sends mode as the renew type.
     */
    public long refresh(int type, int mode, ActionResultCallback callback) {
        if (!isValidType(type)) {
            return -1;
        }

        long sessionId = nextSessionId();
        LoginLogger.logInfo(TAG, "refresh: sessionId:" + sessionId);

        startRefresh(type, mode, callback, sessionId);
        return sessionId;
    }

    /**
     * Sends login type -1 and does no type check. startLogout takes the type it reports from the
     * daemon's reply, not from this request.
     */
    public long logout(RequestResultCallback callback) {
        long sessionId = nextSessionId();
        LoginLogger.logInfo(TAG, "logout: sessionId:" + sessionId);
        startLogout(-1, callback, sessionId);
        return sessionId;
    }

    public long logout(int type, RequestResultCallback callback) {
        if (!isValidType(type)) {
            return -1;
        }

        long sessionId = nextSessionId();
        LoginLogger.logInfo(TAG, "logout: sessionId:" + sessionId);
        startLogout(type, callback, sessionId);
        return sessionId;
    }


    /**
     * Goes through getMainAccount, so the call can trigger a sync when the cache is invalid.
     */
    public boolean isLoggedIn() {
        IVBAccountInfo accountInfo = getMainAccount();
        return accountInfo != null && accountInfo.isLogin();
    }


    public boolean isLoggedIn(int type) {
        if (!isValidType(type)) {
            return false;
        }
        IVBAccountInfo accountInfo = getAccount(type);
        return accountInfo != null && accountInfo.isLogin();
    }

    /**
     * The cached holder is read before syncIfNotValid runs. A sync started here updates the cache
     * for later calls, but not the value this call returns.
     */
    public IVBAccountInfo getMainAccount() {
        AccountHolder wrapperData = accountManager.getMainUserAccount(true);
        syncIfNotValid();
        return wrapperData != null ? wrapperData.getAccount() : null;
    }


    public IVBAccountInfo getAccount(int type) {
        if (!isValidType(type)) {
            return null;
        }
        AccountHolder wrapperData = accountManager.getUserAccount(type, true);
        syncIfNotValid();
        return wrapperData != null ? wrapperData.getAccount() : null;
    }

    public int getMainAccountType() {
        return accountManager.getMainAccountType(true);
    }


    /**
     * Returns null, never an empty list, when the cache has no holders or no holder carries an
     * account. Every path calls syncIfNotValid before returning.
     */
    public List<IVBAccountInfo> getAllAccounts() {
        List<AccountHolder> accounts = accountManager.getAllUserAccounts(true);
        if (accounts == null || accounts.isEmpty()) {
            syncIfNotValid();
            return null;
        }
        List<IVBAccountInfo> result = new ArrayList<>();
        for (AccountHolder info : accounts) {
            if (info.getAccount() != null) {
                result.add(info.getAccount());
            }
        }
        if (result.isEmpty()) {
            syncIfNotValid();
            return null;
        }
        syncIfNotValid();
        return result;
    }


    /**
     * Stores the Activity weakly and forwards the intent to the daemon as action 4 under login
     * type 1. That Activity is finished when a type-1 login finishes or is cancelled.
     */
    public void attachActivity(final Activity activity, Intent intent) {
        activityRef = new WeakReference<>(activity);
        sendIntent(intent);
    }


    /**
     * Message codes with no registered handler are dropped. The Bundle a handler returns is
     * ignored.
     */
    @Override
    public void onMessage(int msg, Bundle data) {
        LoginLogger.logInfo(TAG, "onDaemonInvoke, msg:" + msg + " data:" + data);
        BundleHandler handler = handlers.get(msg);
        if (handler != null) {
            handler.handle(data);
        }
    }

    /**
     * validity is set only when the sync succeeds. A null sync response leaves the cache invalid,
     * so the next account read retries through syncIfNotValid.
     */
    @Override
    public void onConnected() {
        LoginLogger.logInfo(TAG, "onDaemonConnected, firstrun:" + firstRun);
        if (syncUserAccount(!firstRun)) {
            accountManager.setValid(true);
        }
        firstRun = false;
    }

    /**
     * Resetting the timestamp to -1 makes the next sync's comparison fail against any real daemon
     * timestamp, which forces a full reload after reconnecting.
     */
    @Override
    public void onDisconnected() {
        LoginLogger.logInfo(TAG, "onDaemonDisconnected");
        accountManager.setValid(false);
        //重置时间戳，下次重连后强制获取帐号
        accountManager.setTimestamp(-1L);
        notifier.onDaemonDisconnected(accountManager.getMainAccountType(false));
    }


    /**
     * 同步帐号信息
     *
     * @param doCompare true:监听状态变化, false:不监听状态变化
     * @return 是否同步成功
     */
    private boolean syncUserAccount(boolean doCompare) {
        // Sends the local timestamp with action 5 and blocks on invokeSync. A null response
        // returns false and leaves both the cache and the timestamp untouched.
        LoginLogger.logInfo(TAG, "syncUserAccount start:" + doCompare);

        Bundle request = LoginBundles.newBundle();
        LoginBundles.setTimeStamp(request, accountManager.getTimestamp());
        Bundle response = daemonClient.invokeSync(5, request);

        if (response == null) {
            LoginLogger.logWarning(TAG, "syncUserAccount error.");
            return false;
        }

        // The daemon call runs outside this lock. The timestamp comparison, the cache rewrite and
        // the new timestamp are done as one step with respect to other syncs on this instance.
        synchronized (this) {
            long src, dst;
            // A response with no timestamp reads as -1. For example, if the local timestamp is 42
            // and the response also carries 42, the method returns true without parsing any
            // accounts.
            dst = LoginBundles.getTimeStamp(response, -1L);
            src = accountManager.getTimestamp();
            LoginLogger.logDebug(TAG, "syncUserAccount timestamp, src:" + src + " dst:" + dst);
            if (src == dst) {
                LoginLogger.logDebug(TAG, "syncUserAccount has same timestamp");
                return true;
            }

            //保存状态变化时的旧帐号信息
            List<AccountHolder> oriList = null;
            // The old list is captured before updateCache and updateUserAccount replace entries,
            // so the later comparison sees the state before and after this sync.
            if (doCompare) {
                oriList = accountManager.getAllUserAccounts(false);
            }

            //主帐号信息
            AccountData mainPattern = LoginBundles.getWrapperAccountPattern(response);
            accountManager.updateCache(mainPattern, -1, null);
            //所有帐号信息
            List<Bundle> accountBundleList = LoginBundles.getAccountList(response);
            if (accountBundleList != null) {
                for (Bundle bundle : accountBundleList) {
                    // An entry with no parcel still calls updateUserAccount with a null account
                    // for its type. Each parcel is recycled right after parsing, so it must not be
                    // read again.
                    int type = LoginBundles.getLoginType(bundle, -1);
                    Parcel data = LoginBundles.getAccountParcel(bundle);
                    AccountParcel wrapperData = null;
                    if (data != null) {
                        wrapperData = accountManager.parseAccountInfo(type, data);
                        data.recycle();
                    }
                    accountManager.updateUserAccount(type, wrapperData);
                }
            }
            // The timestamp is written only after every entry has been applied. A sync that
            // returns early therefore never records the new timestamp.
            accountManager.setTimestamp(dst);

            //帐号状态监听
            if (doCompare) {
                List<AccountHolder> newList = accountManager.getAllUserAccounts(false);
                notifyAccountChanges(oriList, newList);
            }
        }
        return true;
    }

    /**
     * Returns the first holder whose login type matches. It returns null for type -1, a null list,
     * or no match.
     */
    private AccountHolder findAccount(int type, List<AccountHolder> list) {
        if (type == -1 || list == null) {
            return null;
        }
        for (AccountHolder data : list) {
            if (data.getLoginType() == type) {
                return data;
            }
        }
        return null;
    }

    /**
     * Walks only the types registered with accountManager and does nothing if that list is null.
     * The comparison is by reference, so the same instance, or null on both sides, raises no
     * notification. A missing holder's account type defaults to 0.
     */
    private void notifyAccountChanges(List<AccountHolder> oriList, List<AccountHolder> newList) {
        List<Integer> registeredTypes = accountManager.getRegisteredTypes();
        if (registeredTypes == null) {
            return;
        }
        for (int type : registeredTypes) {
            AccountHolder oriData = findAccount(type, oriList);
            AccountParcel oriAccount = oriData != null ? oriData.getAccount() : null;
            AccountHolder newData = findAccount(type, newList);
            AccountParcel newAccount = newData != null ? newData.getAccount() : null;

            if (newAccount == oriAccount) {
                continue;
            }

            int oriAccountType = oriData != null ? oriData.getAccountType() : 0;
            int newAccountType = newData != null ? newData.getAccountType() : 0;
            notifyAccountChange(oriAccount, oriAccountType, newAccount, newAccountType);
        }
    }

    /**
     * isOverdue is checked before isLogin throughout this method, so an account that is both is
     * handled as overdue.
     */
    private void notifyAccountChange(IVBAccountInfo oriAccount, int oriAccountType, IVBAccountInfo newAccount, int newAccountType) {
        LoginLogger.logInfo(TAG, "checkAccountChange, old:" + oriAccount
                + " new:" + newAccount
                + " old type:" + oriAccountType
                + " new type:" + newAccountType);
        // When one side is null: an old logged-in account reports a state change, a new overdue
        // account reports a renew result, and a new logged-in account reports a login result. Any
        // other case reports nothing.
        if (oriAccount == null || newAccount == null) {
            if (oriAccount != null && oriAccount.isLogin()) {
                notifier.notifyLoginStateChanged(oriAccount.getLoginType(), LoginBundles.intToBoolean(oriAccountType));
            } else if (newAccount != null && newAccount.isOverdue()) {
                notifier.notifyAccountRenewResult(newAccount.getLoginType(), LoginBundles.intToBoolean(newAccountType), newAccount);
            } else if (newAccount != null && newAccount.isLogin()) {
                notifier.notifyAccountLoginResult(newAccount.getLoginType(), LoginBundles.intToBoolean(newAccountType), newAccount);
            }
            return;
        }
        // New account overdue: a renew result is raised when the old one was not overdue, or when
        // both are overdue but not equal.
        if (newAccount.isOverdue()) {
            if (!oriAccount.isOverdue()) {
                notifier.notifyAccountRenewResult(newAccount.getLoginType(), LoginBundles.intToBoolean(newAccountType), newAccount);
            } else if (!newAccount.equals(oriAccount)) {
                notifier.notifyAccountRenewResult(newAccount.getLoginType(), LoginBundles.intToBoolean(newAccountType), newAccount);
            }
        } else if (newAccount.isLogin()) {
            // New account logged in while the old one was overdue: reported as a login result.
            if (oriAccount.isOverdue()) {
                notifier.notifyAccountLoginResult(newAccount.getLoginType(), LoginBundles.intToBoolean(newAccountType), newAccount);
            } else if (oriAccount.isLogin()) {
                // Both logged in and unequal. The same video user id means the same user with
                // changed details, so it raises a verify result. A different id raises a state
                // change for the old account, then a login result for the new one.
                if (!newAccount.equals(oriAccount)) {
                    if (newAccount.getVideoUserId() == oriAccount.getVideoUserId()) {
                        notifier.notifyAccountVerifyResult(newAccount.getLoginType(), LoginBundles.intToBoolean(newAccountType), newAccount);
                    } else {
                        notifier.notifyLoginStateChanged(oriAccount.getLoginType(), LoginBundles.intToBoolean(oriAccountType));
                        notifier.notifyAccountLoginResult(newAccount.getLoginType(), LoginBundles.intToBoolean(newAccountType), newAccount);
                    }
                }
            } else {
                // The old account was neither overdue nor logged in, so the new logged-in one is
                // reported as a login result.
                notifier.notifyAccountLoginResult(newAccount.getLoginType(), LoginBundles.intToBoolean(newAccountType), newAccount);
            }
        } else if (oriAccount.isOverdue() || oriAccount.isLogin()) {
            // The new account is neither overdue nor logged in while the old one was, so the old
            // account's state change is reported.
            notifier.notifyLoginStateChanged(oriAccount.getLoginType(), LoginBundles.intToBoolean(oriAccountType));
        }
    }

    /**
     * Fire-and-forget: action 4 is sent with no result callback.
     */
    private void sendIntent(Intent intent) {
        Bundle data = LoginBundles.createLoginTypeBundle(1);

        LoginBundles.setIntent(data, intent);
        daemonClient.invokeAsync(4, data, null);
    }

    /**
     * The reply's invoke id is the daemon's handle for this login. -1 means failure, with error
     * code 20 when none is given, and -11 means the account is already logged in. Any other value
     * is cached with the callback and local session id, so later events carrying that invoke id
     * reach this callback. Both failure paths sync before dispatching, so the callback sees
     * current account state.
     */
    private void startLogin(final int type, int loginMode, boolean isGetLinkInfo, final LoginEventCallback callback, final long sessionId, final int businessType) {
        Bundle data = LoginBundles.createLoginTypeBundle(type);
        LoginBundles.setLoginMode(data, loginMode);
        LoginBundles.setRequestWay(data, isGetLinkInfo);
        LoginBundles.setAccountType(data, businessType);
        daemonClient.invokeAsync(0, data, new DaemonClient.ResultCallback() {
            @Override
            public void onResult(Bundle data) {
                long invokeId = LoginBundles.getInvokeId(data, -1);
                if (invokeId == -1) {
                    syncUserAccount(false);
                    int errorCode = LoginBundles.getErrorCode(data, 20);
                    String errorMsg = LoginBundles.getErrorMessage(data, (String) null);
                    notifier.dispatchLoginError(callback, sessionId, type, errorCode, errorMsg, null);
                } else if (invokeId == -11L) {
                    // 已登录
                    syncUserAccount(false);
                    notifier.dispatchLoginError(callback, sessionId, type, 3, "has login", null);
                } else {
                    notifier.cacheLogin(type, invokeId, callback, sessionId);
                }
            }
        });
    }

    /**
     * Login type and account type are read from the reply, not the request. A logout sent with
     * type -1 therefore reports whatever type the daemon returns. An invoke id of -10 means not
     * logged in and is reported with code 1.
     */
    private void startLogout(final int type, final RequestResultCallback callback, final long sessionId) {
        Bundle data = LoginBundles.createLoginTypeBundle(type);
        daemonClient.invokeAsync(1, data, new DaemonClient.ResultCallback() {
            @Override
            public void onResult(Bundle data) {
                long invokeId = LoginBundles.getInvokeId(data, -1);
                int errorType = LoginBundles.getLoginType(data, -1);
                int accountType = LoginBundles.getAccountType(data, 0);
                if (invokeId == -1) {
                    // 异常情况
                    syncUserAccount(false);
                    int errorCode = LoginBundles.getErrorCode(data, 20);
                    String errorMsg = LoginBundles.getErrorMessage(data, (String) null);
                    notifier.dispatchRequestFailed(callback, sessionId, errorType, isMainAccount(accountType), errorCode, errorMsg);
                } else if (invokeId == -10L) {
                    // 未登录
                    syncUserAccount(false);
                    notifier.dispatchRequestFailed(callback, sessionId, errorType, isMainAccount(accountType), 1, "not login");
                } else {
                    notifier.cacheLogout(errorType, invokeId, callback, sessionId);
                }
            }
        });
    }

    /**
     * Both failure outcomes, -1 with a default code of 20 and -10 reported as code 1, go through
     * notifyActionSucceededWithError. Other ids are cached for the later refresh-finished event.
     */
    private void startRefresh(int type, int renewType, final ActionResultCallback callback, final long sessionId) {
        Bundle data = LoginBundles.createLoginTypeBundle(type);
        LoginBundles.setRenewType(data, renewType);
        daemonClient.invokeAsync(3, data, new DaemonClient.ResultCallback() {
            @Override
            public void onResult(Bundle data) {
                long invokeId = LoginBundles.getInvokeId(data, -1);
                int errorType = LoginBundles.getLoginType(data, -1);
                int accountType = LoginBundles.getAccountType(data, 0);
                if (invokeId == -1) {
                    // 异常情况
                    syncUserAccount(false);
                    int errorCode = LoginBundles.getErrorCode(data, 20);
                    String errorMsg = LoginBundles.getErrorMessage(data, (String) null);
                    notifier.notifyActionSucceededWithError(callback, sessionId, errorType, isMainAccount(accountType), errorCode, errorMsg);
                } else if (invokeId == -10L) {
                    // 未登录
                    syncUserAccount(false);
                    notifier.notifyActionSucceededWithError(callback, sessionId, errorType, isMainAccount(accountType), 1, "not login");
                } else {
                    notifier.cacheRefresh(errorType, invokeId, callback, sessionId);
                }
            }
        });
    }

    private static long nextSessionId() {
        return sessionIds.incrementAndGet();
    }


    /**
     * With a null context, no creators, daemon client or handlers are set up.
     */
    private void init(Context context) {
        if (context == null) {
            LoginLogger.logWarning(TAG, "context is null");
            return;
        }

        registerCreators();
        createDaemon(context);
        registerHandlers();
    }

    /**
     * Maps login types 0 and 1 to the parcel creators that parseAccountInfo uses.
     */
    private void registerCreators() {
        accountManager.registerCreator(0, QQLoginAccount.CREATOR);
        accountManager.registerCreator(1, WXLoginAccount.CREATOR);
    }

    private void createDaemon(Context context) {
        daemonClient = new DaemonClient(context);
        daemonClient.setListener(this);
    }

    /**
     * Returns early if handlers already exist, so repeated calls never replace them. Each handler
     * reads its fields with defaults: login type -1, invoke id -1, error code 20 and account type
     * 0. The invoke id it reads is the daemon's id, which is passed on as the session id.
     */
    private void registerHandlers() {
        if (!handlers.isEmpty()) {
            return;
        }
        // 开始登录
        registerHandler(0, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                long sessionId = LoginBundles.getInvokeId(data, -1);
                onLoginStarted(type, sessionId);
                return null;
            }
        });
        // 获取二维码
        registerHandler(1, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                long sessionId = LoginBundles.getInvokeId(data, -1);
                byte[] bytes = LoginBundles.getQrCodeBytes(data);
                long expireTime = LoginBundles.getQrCodeExpireTime(data, 0);
                onQrCodeBytes(type, sessionId, bytes, expireTime);
                return null;
            }
        });

        // 二维码已扫描
        registerHandler(2, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                long sessionId = LoginBundles.getInvokeId(data, -1);
                onQrCodeScanned(type, sessionId);
                return null;
            }
        });
        // 取消登录
        registerHandler(3, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                long sessionId = LoginBundles.getInvokeId(data, -1);
                onLoginCancelled(type, sessionId);
                return null;
            }
        });
        // 登录结束
        registerHandler(4, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                int code = LoginBundles.getErrorCode(data, 20);
                String msg = LoginBundles.getErrorMessage(data, (String) null);
                long sessionId = LoginBundles.getInvokeId(data, -1);
                Bundle exData = LoginBundles.getExData(data);
                int acctType = LoginBundles.getAccountType(data, 0);
                Parcel p = LoginBundles.getAccountParcel(data);
                // parseAccount recycles the parcel, so p must not be used after this line.
                AccountParcel info = parseAccount(type, p);
                onLoginFinished(type, sessionId, code, msg, exData, acctType, info);
                return null;
            }
        });
        // 退出结束
        registerHandler(6, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                int code = LoginBundles.getErrorCode(data, 20);
                String msg = LoginBundles.getErrorMessage(data, (String) null);
                long sessionId = LoginBundles.getInvokeId(data, -1);
                int acctType = LoginBundles.getAccountType(data, 0);
                Parcel p = LoginBundles.getAccountParcel(data);
                AccountParcel info = parseAccount(type, p);
                onLogoutFinished(type, sessionId, code, msg, acctType, info);
                return null;
            }
        });
        // 刷新结束
        registerHandler(7, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                int code = LoginBundles.getErrorCode(data, 20);
                String msg = LoginBundles.getErrorMessage(data, (String) null);
                long sessionId = LoginBundles.getInvokeId(data, -1);
                int acctType = LoginBundles.getAccountType(data, 0);
                Parcel p = LoginBundles.getAccountParcel(data);
                AccountParcel info = parseAccount(type, p);
                onRefreshFinished(type, sessionId, code, msg, acctType, info);
                return null;
            }
        });
        // 开始刷新
        registerHandler(8, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                long sessionId = LoginBundles.getInvokeId(data, -1);
                int acctType = LoginBundles.getAccountType(data, 0);
                onRefreshStarted(type, acctType, sessionId);
                return null;
            }
        });
        // 开始退出
        registerHandler(5, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                long sessionId = LoginBundles.getInvokeId(data, -1);
                int acctType = LoginBundles.getAccountType(data, 0);
                onLogoutStarted(type, acctType, sessionId);
                return null;
            }
        });
        // 帐号登录
        registerHandler(9, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                int acctType = LoginBundles.getAccountType(data, 0);
                Parcel p = LoginBundles.getAccountParcel(data);
                AccountParcel info = parseAccount(type, p);
                onAccountLogin(type, acctType, info);
                return null;
            }
        });
        // 帐号退出
        registerHandler(10, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                int acctType = LoginBundles.getAccountType(data, 0);
                Parcel p = LoginBundles.getAccountParcel(data);
                AccountParcel info = parseAccount(type, p);
                onAccountLogout(type, acctType, info);
                return null;
            }
        });
        // 帐号刷新
        registerHandler(11, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                int acctType = LoginBundles.getAccountType(data, 0);
                Parcel p = LoginBundles.getAccountParcel(data);
                AccountParcel info = parseAccount(type, p);
                onAccountRefresh(type, acctType, info);
                return null;
            }
        });
        // 帐号失效
        registerHandler(12, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                int acctType = LoginBundles.getAccountType(data, 0);
                Parcel p = LoginBundles.getAccountParcel(data);
                AccountParcel info = parseAccount(type, p);
                onAccountOverdue(type, acctType, info);
                return null;
            }
        });
        // 帐号冻结
        registerHandler(13, new BundleHandler() {
            @Override
            public Bundle handle(Bundle data) {
                int type = LoginBundles.getLoginType(data, -1);
                int acctType = LoginBundles.getAccountType(data, 0);
                Parcel p = LoginBundles.getAccountParcel(data);
                AccountParcel info = parseAccount(type, p);
                onAccountFreeze(type, acctType, info);
                return null;
            }
        });
    }

    /**
     * Returns null for a null parcel. Otherwise the parcel is parsed for loginType and then
     * recycled, so callers must not reuse it.
     */
    private AccountParcel parseAccount(int loginType, Parcel data) {
        AccountParcel account = null;
        if (data != null) {
            account = accountManager.parseAccountInfo(loginType, data);
            data.recycle();
        }
        return account;
    }

    /**
     * A null handler is ignored. Registering a code that is already present replaces the earlier
     * handler.
     */
    private void registerHandler(int action, BundleHandler cb) {
        if (cb == null) {
            return;
        } else {
            handlers.put(action, cb);
        }
    }

    /**
     * QR codes for sessions the notifier has not cached are ignored. Decoding runs on
     * LoginExecutors, off the caller's thread. Empty bytes, or bytes BitmapFactory cannot decode,
     * are reported as error 20.
     */
    private void onQrCodeBytes(final int type, final long sessionId, final byte[] bytes, final long expireTime) {
        LoginLogger.logInfo(TAG, "onGetQRCode, type:" + type + " bytes:" + bytes);
        if (!notifier.isCached(type, sessionId)) {
            return;
        }
        LoginExecutors.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = null;
                if (bytes != null && bytes.length > 0) {
                    bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
                if (bmp != null) {
                    notifier.notifyQrCodeReceived(type, sessionId, bmp, expireTime);
                } else {
                    notifier.dispatchLoginErrorForType(type, sessionId, 20, "wrapper wx qrcode decode error", null);
                }
            }
        });
    }

    private void onQrCodeScanned(final int type, final long sessionId) {
        LoginLogger.logInfo(TAG, "onQRCodeScanned, type:" + type);
        notifier.cancelLoginByCallback(type, sessionId);
    }

    /**
     * The sync runs before notifying, so listeners that query accounts inside their callback see
     * the result of this login. Code 0 means success, and any other code goes to the session's
     * error path along with exData.
     */
    private void onLoginFinished(int type, long sessionId, int code, String message, Bundle exData, int accountType, AccountParcel data) {
        LoginLogger.logInfo(TAG, "onLoginFinish, type:" + type + " invokeId:" + sessionId + " code:" + code + " msg:" + message
                + " exdata:" + exData + " accountType:" + accountType + " " + data);

        // 终止拉起的Activity
        if (type == 1) {
            finishActivity();
        }
        syncUserAccount(false);

        if (code == 0) {
            notifier.notifyLoginSuccess(type, sessionId, isMainAccount(accountType), data);
        } else {
            notifier.dispatchLoginErrorForType(type, sessionId, code, message, exData);
        }
    }

    /**
     * Syncs first, then reports success for code 0 or failure with the daemon's code and message.
     */
    void onLogoutFinished(int type, long sessionId, int code, String message, int accountType, AccountParcel data) {
        LoginLogger.logInfo(TAG, "onLogoutFinish, type:" + type + " invokeId:" + sessionId + " code:" + code + " msg:" + message
                + " accountType:" + accountType + " " + data);
        syncUserAccount(false);

        if (code == 0) {
            notifier.notifyRequestSucceeded(type, sessionId, isMainAccount(accountType));
        } else {
            notifier.dispatchRequestFailed(type, isMainAccount(accountType), sessionId, code, message);
        }
    }

    /**
     * For code 4, the account is marked overdue after the sync, so the flag is applied on top of
     * the freshly synced cache rather than replaced by it.
     */
    private void onRefreshFinished(int type, long sessionId, int code, String message, int accountType, AccountParcel data) {
        LoginLogger.logDebug(TAG, "onRefreshFinish, type:" + type + " invokeId:" + sessionId + " code:" + code + " msg:" + message
                + " accountType:" + accountType + " " + data);
        syncUserAccount(false);

        if (code == 0) {
            notifier.notifyActionSucceeded(type, sessionId, isMainAccount(accountType), data);
        } else {
            // 帐号失效
            if (code == 4) {
                accountManager.setAccountOverdue(type, true);
            }
            notifier.notifyActionSucceededWithError(type, isMainAccount(accountType), sessionId, code, message);
        }
    }

    private void onLoginStarted(int type, long sessionId) {
        LoginLogger.logInfo(TAG, "onLoginStart : type:" + type + " invokeId:" + sessionId);
        notifier.notifyLoginStarted(type, sessionId);
    }

    private void onLoginCancelled(int type, long sessionId) {
        LoginLogger.logInfo(TAG, "onLoginCancel, type:" + type);
        // 终止拉起的Activity
        if (type == 1) {
            finishActivity();
        }
        notifier.cancelLogin(type, sessionId);
    }

    /**
     * Forwards to notifier.notifyRequestCompleted with the account type reduced to a main-account
     * flag.
     */
    void onLogoutStarted(int type, int accountType, long sessionId) {
        LoginLogger.logInfo(TAG, "onLogoutStart, type:" + type + " invokeId:" + sessionId);
        notifier.notifyRequestCompleted(type, isMainAccount(accountType), sessionId);
    }

    /**
     * Forwards to notifier.notifyRequestSucceededByType with the account type reduced to a
     * main-account flag.
     */
    void onRefreshStarted(int type, int accountType, long sessionId) {
        LoginLogger.logInfo(TAG, "onRefreshStart, type:" + type + " invokeId:" + sessionId);
        notifier.notifyRequestSucceededByType(type, isMainAccount(accountType), sessionId);
    }

    /**
     * Daemon pushes for account changes sync with doCompare false. They then notify directly, so
     * the comparison in notifyAccountChanges does not raise the same event a second time.
     */
    private void onAccountLogin(int type, int accountType, AccountParcel data) {
        // 已登录帐号变化（登陆成功和刷新成功）通知业务层
        LoginLogger.logInfo(TAG, "onAccountLogin, type:" + type + " accountType:" + accountType + " " + data);
        syncUserAccount(false);
        notifier.notifyAccountLoginResult(type, isMainAccount(accountType), data);
    }

    private void onAccountRefresh(int type, int accountType, AccountParcel data) {
        // 已登录帐号变化（登陆成功和刷新成功）通知业务层
        LoginLogger.logInfo(TAG, "onAccountRefresh, type:" + type + " accountType:" + accountType + " " + data);
        syncUserAccount(false);
        notifier.notifyAccountVerifyResult(type, isMainAccount(accountType), data);
    }

    private void onAccountLogout(int type, int accountType, AccountParcel data) {
        // 已登录帐号变化（退出帐号）通知业务层
        LoginLogger.logInfo(TAG, "onAccountLogout, type:" + type + " accountType:" + accountType + " " + data);
        syncUserAccount(false);
        notifier.notifyLoginStateChanged(type, isMainAccount(accountType));
    }

    /**
     * Resyncs, then reports the overdue account to listeners as a renew result.
     */
    public void onAccountOverdue(int type, int accountType, AccountParcel data) {
        // 已登录帐号变化（已登录的帐号失效）通知业务层
        LoginLogger.logInfo(TAG, "onAccountOverdue, type:" + type + " accountType:" + accountType + " " + data);
        syncUserAccount(false);
        notifier.notifyAccountRenewResult(type, isMainAccount(accountType), data);
    }

    /**
     * Resyncs, then reports the frozen account to listeners as a switch result.
     */
    public void onAccountFreeze(int type, int accountType, AccountParcel data) {
        // 已登录帐号变化（已登录的帐号冻结）通知业务层
        LoginLogger.logInfo(TAG, "onAccountFreeze, type:" + type + " accountType:" + accountType + " " + data);
        syncUserAccount(false);
        notifier.notifyAccountSwitchResult(type, isMainAccount(accountType), data);
    }

    /**
     * Does nothing if no Activity was attached or it has already been collected.
     */
    private void finishActivity() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Syncs only while the cache is marked invalid. That covers before the first successful
     * connect and after a disconnect.
     */
    private void syncIfNotValid() {
        if (!accountManager.isValid()) {
            syncUserAccount(false);
        }
    }

    /**
     * Only -1 is rejected. Any other int passes, including types with no registered creator.
     */
    private boolean isValidType(int loginType) {
        return loginType != -1;
    }

    /**
     * Only account type 1 counts as the main account. The default of 0 and the bind type 2 both
     * give false.
     */
    private boolean isMainAccount(int accountType) {
        return accountType == 1;
    }
}
