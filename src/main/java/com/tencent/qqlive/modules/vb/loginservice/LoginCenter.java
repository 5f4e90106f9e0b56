/*
 * Process-wide singleton that turns login, refresh and logout calls into Bundle requests for a
 * LoginDaemonClient, and turns the daemon's numbered messages back into listener callbacks. Each
 * public request gets a session id. The daemon's first reply supplies an invoke id, and the
 * caller's listener is registered under it. Later messages carrying that invoke id go through the
 * handlers map to the on* methods, which store the account in AccountStore and notify listeners.
 * Connecting re-reads every registered account type and disconnecting resets them. Init runs only
 * from the constructor, so a null LoginGlobals config at the first getInstance leaves this
 * instance uninitialized for good.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class LoginCenter implements LoginDaemonClient.DaemonListener {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    private static volatile LoginCenter instance;
    /**
     * Held weakly so a remembered activity can still be collected once it is gone; set by
     * handleActivityIntent and read only by finishActivity.
     */
    private WeakReference<Activity> activityRef;
    private LoginDaemonClient loginService;
    private AccountStore accountStore = new AccountStore();
    private LoginListenerManager callbackDispatcher = new LoginListenerManager();
    /**
     * Maps a daemon message id to its handler; filled once during init and then only read by
     * onDaemonMessage.
     */
    private Map<Integer, CommandHandler> handlers = new ConcurrentHashMap();
    /**
     * Set to true only as the last step of init; every public entry point except getInstance and
     * addCallback checks it first.
     */
    private boolean initialized = false;
    /**
     * Lets the first daemon connection sync accounts without notifying listeners, while every
     * later reconnect reports the differences it finds.
     */
    private boolean firstResume = true;
    /**
     * Static and starting at 0, so the first session id handed out is 1 and each request adds one;
     * rejected requests return -1 instead.
     */
    private static final AtomicLong sessionIdGenerator = new AtomicLong(0);

    private LoginCenter() {
        init(LoginGlobals.getAppContext(), LoginGlobals.getConfig());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static LoginCenter getInstance() {
        if (instance == null) {
            synchronized (LoginCenter.class) {
                if (instance == null) {
                    instance = new LoginCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Adds a listener for account-wide notifications (the notifyRequest* calls); it is accepted
     * even before initialization.
     */
    public void addCallback(IVBLoginListener callbackImp) {
        this.callbackDispatcher.addRequestListener(callbackImp);
    }

    /**
     * Returns the new session id, or -1 when uninitialized or the type is -1. Only qrcodeType 1
     * turns on QR login; any other value sends use_qr_code false. Example: a first login(1, 1,
     * true, l) returns 1 and sends message 0 with use_qr_code true and request_way true.
     */
    public long login(int loginType, int qrcodeType, boolean visible, LoginEventListener listener) {
        if (isInitialized() && isValidType(loginType)) {
            long sessionId = nextSessionId();
            LoginLog.d("VBLoginCenter", "login, type:" + loginType + " useQrCode:" + qrcodeType + " sessionId:" + sessionId);
            // Cancels a QR timeout left over from an earlier attempt of this type before the new
            // request goes out.
            resetLoginState(loginType);
            requestLogin(loginType, qrcodeType == 1, visible, listener, sessionId);
            return sessionId;
        }
        return -1L;
    }

    /**
     * A session id is returned even when the request ends at once in an error, so callers can
     * match that error to this call.
     */
    public long refresh(int loginType, int renewType, RefreshEventListener listener) {
        if (isInitialized() && isValidType(loginType)) {
            long sessionId = nextSessionId();
            LoginLog.d("VBLoginCenter", "refresh, type:" + loginType + " sessionId:" + sessionId);
            // Fails fast with code 1 only when the store already holds an account for the type and
            // it is not logged in; with no stored account the request still goes to the daemon.
            if (hasStoredAccount(loginType) && !isLogin(loginType)) {
                this.callbackDispatcher.dispatchRefreshError(listener, sessionId, loginType, 1, "not login");
                return sessionId;
            }
            requestRefresh(loginType, renewType, listener, sessionId);
            return sessionId;
        }
        return -1L;
    }

    /**
     * Same gating as refresh: -1 when rejected, an immediate "not login" error with code 1 for a
     * stored but logged-out account, otherwise an asynchronous request.
     */
    public long logout(int loginType, LogoutEventListener listener) {
        if (isInitialized() && isValidType(loginType)) {
            long sessionId = nextSessionId();
            LoginLog.d("VBLoginCenter", "logout, type:" + loginType + " sessionId:" + sessionId);
            if (hasStoredAccount(loginType) && !isLogin(loginType)) {
                this.callbackDispatcher.dispatchLogoutError(listener, sessionId, loginType, 1, "not login");
                return sessionId;
            }
            requestLogout(loginType, listener, sessionId);
            return sessionId;
        }
        return -1L;
    }

    /**
     * Reads the cached account through queryAccount and does not ask the daemon; uninitialized
     * state, type -1 and a missing account all give false.
     */
    public boolean isLogin(int loginType) {
        if (!isInitialized() || !isValidType(loginType)) {
            return false;
        }
        IVBAccountInfo account = queryAccount(loginType);
        return account != null && account.isLogin();
    }

    public IVBAccountInfo getAccountInfo(int loginType) {
        if (isInitialized() && isValidType(loginType)) {
            return queryAccount(loginType);
        }
        return null;
    }

    /**
     * Remembers the activity so a later cancel or token finish for type 1 can close it, then
     * forwards the intent to the daemon.
     */
    public void handleActivityIntent(Activity activity, Intent intent) {
        if (isInitialized()) {
            this.activityRef = new WeakReference<>(activity);
            saveIntent(intent);
        }
    }

    @Override // com.tencent.qqlive.modules.vb.loginservice.LoginDaemonClient.DaemonListener
    public void onDaemonMessage(int msg, Bundle data) {
        if (!isInitialized()) {
            return;
        }
        LoginLog.i("VBLoginCenter", "onDaemonInvoke, msg:" + msg + " data:" + data);
        CommandHandler handler = this.handlers.get(Integer.valueOf(msg));
        if (handler != null) {
            handler.handle(data);
        }
    }

    @Override // com.tencent.qqlive.modules.vb.loginservice.LoginDaemonClient.DaemonListener
    public void onDaemonConnected() {
        if (!isInitialized()) {
            return;
        }
        syncAllAccounts(true ^ this.firstResume);
        this.firstResume = false;
    }

    @Override // com.tencent.qqlive.modules.vb.loginservice.LoginDaemonClient.DaemonListener
    public void onDaemonDisconnected() {
        if (!isInitialized()) {
            return;
        }
        this.accountStore.resetAll(false);
        this.callbackDispatcher.notifyDaemonDisconnected();
    }

    /**
     * Each registered type costs one blocking invokeSync call on the calling thread.
     */
    private void syncAllAccounts(boolean isNotify) {
        for (Integer num : this.accountStore.getRegisteredTypes()) {
            int type = num.intValue();
            syncAccount(type, isNotify);
        }
    }

    // Pulls the account from the daemon; without an answer the cached account is marked stale.
    private void syncAccount(int loginType, boolean isNotify) {
        boolean success = false;
        VBLoginAccountInfo newAccount = null;
        if (this.loginService != null) {
            Bundle request = buildLoginBundle(loginType);
            // Message 2 asks for the current account. A null reply counts as failure, but a reply
            // without an account parcel counts as success and stores a null account.
            Bundle data = this.loginService.invokeSync(2, request);
            if (data != null) {
                Parcel account = CommandHandler.readAccountParcel(data);
                if (account != null) {
                    newAccount = this.accountStore.readAccount(loginType, account);
                    // The parcel is recycled as soon as the account has been read from it.
                    account.recycle();
                }
                success = true;
            }
        }
        // Captured before the store is changed so the before/after comparison below has the
        // previous state.
        VBLoginAccountInfo oldAccount = this.accountStore.getAccount(loginType, false, false);
        if (success) {
            this.accountStore.saveAccount(loginType, newAccount, false);
            this.accountStore.markSynced(loginType, true);
        } else {
            LoginLog.e("VBLoginCenter", "syncUserAccount ERROR:" + loginType);
            this.accountStore.setStale(loginType, true);
        }
        // Read back from the store rather than using newAccount, so on failure the comparison sees
        // the account as setStale left it.
        VBLoginAccountInfo currentAccount = this.accountStore.getAccount(loginType, false, false);
        if (isNotify) {
            dispatchAccountChange(oldAccount, currentAccount);
        }
    }

    // Notifies the listeners about the transition from the old to the new account state.
    private void dispatchAccountChange(VBLoginAccountInfo oldAccount, VBLoginAccountInfo newAccount) {
        // Identical references, including both null, mean nothing changed. When both are non-null:
        // a new overdue account raises an error unless the old one was overdue and equal. A
        // logged-in new account after an overdue or logged-out one gives a result. Two logged-in
        // accounts that differ with the same video user id give progress. With different ids, the
        // old type is cancelled and the new one gets a result. A new account that is neither
        // logged in nor overdue cancels if the old one was either.
        if (newAccount == oldAccount) {
            return;
        }
        if (oldAccount != null && newAccount != null) {
            boolean isCurrentStale = newAccount.isOverdue();
            if (isCurrentStale) {
                if (!oldAccount.isOverdue()) {
                    this.callbackDispatcher.notifyRequestError(newAccount.getLoginType(), newAccount);
                    return;
                } else if (!newAccount.equals(oldAccount)) {
                    this.callbackDispatcher.notifyRequestError(newAccount.getLoginType(), newAccount);
                    return;
                } else {
                    return;
                }
            }
            boolean isCurrentLogin = newAccount.isLogin();
            if (isCurrentLogin) {
                if (oldAccount.isOverdue()) {
                    this.callbackDispatcher.notifyRequestResult(newAccount.getLoginType(), newAccount);
                    return;
                } else if (oldAccount.isLogin()) {
                    if (!newAccount.equals(oldAccount)) {
                        long currentId = newAccount.getVideoUserId();
                        long oldId = oldAccount.getVideoUserId();
                        // Example: old and new both logged in with video user id 42 but unequal
                        // tokens count as a refresh (progress); ids 42 and 77 count as a user
                        // switch.
                        if (currentId == oldId) {
                            this.callbackDispatcher.notifyRequestProgress(newAccount.getLoginType(), newAccount);
                            return;
                        }
                        this.callbackDispatcher.notifyRequestCancelled(oldAccount.getLoginType());
                        this.callbackDispatcher.notifyRequestResult(newAccount.getLoginType(), newAccount);
                        return;
                    }
                    return;
                } else {
                    this.callbackDispatcher.notifyRequestResult(newAccount.getLoginType(), newAccount);
                    return;
                }
            } else if (oldAccount.isOverdue() || oldAccount.isLogin()) {
                this.callbackDispatcher.notifyRequestCancelled(newAccount.getLoginType());
                return;
            } else {
                return;
            }
        }
        // From here at most one side is non-null or both are. A logged-in old account with no new
        // one is reported as cancelled; otherwise the new account alone decides between error and
        // result.
        if (oldAccount != null && oldAccount.isLogin()) {
            this.callbackDispatcher.notifyRequestCancelled(oldAccount.getLoginType());
            return;
        }
        if (newAccount != null && newAccount.isOverdue()) {
            this.callbackDispatcher.notifyRequestError(newAccount.getLoginType(), newAccount);
        } else if (newAccount != null && newAccount.isLogin()) {
            this.callbackDispatcher.notifyRequestResult(newAccount.getLoginType(), newAccount);
        }
    }

    private VBLoginAccountInfo queryAccount(int loginType) {
        return this.accountStore.getAccount(loginType, true, false);
    }

    /**
     * Only cancels a pending QR-code timeout for the type; it does not touch the stored account.
     */
    private void resetLoginState(int loginType) {
        this.callbackDispatcher.cancelTimeout(loginType);
    }

    private boolean hasStoredAccount(int loginType) {
        return this.accountStore.hasAccount(loginType);
    }

    /**
     * Sent as message 4 with login type 1 and no result callback. loginService is set by then
     * because the caller already checked initialization.
     */
    private void saveIntent(Intent intent) {
        Bundle request = buildLoginBundle(1);
        request.putParcelable("intent", intent);
        this.loginService.invokeAsync(4, request, null);
    }

    /**
     * Handles daemon message 0; the session listener's success callback fires at this point,
     * before the account arrives with message 5.
     */
    private void onPrepareTokenStart(int loginType, int invokeId) {
        LoginLog.d("VBLoginCenter", "onPrepareTokenStart : type:" + loginType);
        this.callbackDispatcher.dispatchLoginSuccess(loginType, invokeId);
    }

    /**
     * For type 1 the remembered activity is closed first; the QR timeout is then cancelled before
     * the cancellation reaches the session listener.
     */
    private void onLoginCancel(int loginType, int invokeId) {
        LoginLog.d("VBLoginCenter", "onLoginCancel, type:" + loginType);
        if (loginType == 1) {
            finishActivity();
        }
        resetLoginState(loginType);
        this.callbackDispatcher.dispatchQrCodeCancelled(loginType, invokeId);
    }

    /**
     * Does nothing unless a listener is registered for this type and invoke id. Decoding runs on
     * TaskExecutor so it stays off the calling thread.
     */
    private void onQRCodeGenerated(int loginType, int invokeId, String path, byte[] bytes, long sessionId) {
        LoginLog.d("VBLoginCenter", "onGetQRCode, type:" + loginType + " path:" + path + " bytes:" + bytes);
        if (!this.callbackDispatcher.hasListener(loginType, invokeId)) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The raw image bytes take precedence over the file path.
                Bitmap bitmap;
                // The timeout starts only after the code has been delivered, and a failed decode
                // is reported with code 20.
                if (bytes != null && bytes.length > 0) {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } else if (path != null && path.length() > 0) {
                    bitmap = BitmapFactory.decodeFile(path);
                } else {
                    bitmap = null;
                }
                if (bitmap != null) {
                    LoginCenter.this.callbackDispatcher.dispatchQrCode(loginType, invokeId, bitmap, sessionId);
                    LoginCenter.this.callbackDispatcher.scheduleTimeout(loginType, invokeId, sessionId);
                } else {
                    LoginCenter.this.callbackDispatcher.broadcastLoginError(loginType, invokeId, 20, "wx qrcode decode error", null);
                }
            }
        });
    }

    /**
     * Cancelling the timeout here keeps a code that has already been scanned from expiring while
     * the user confirms.
     */
    private void onQRCodeScanned(int loginType, int invokeId) {
        LoginLog.d("VBLoginCenter", "onQRCodeScanned, type:" + loginType);
        if (this.callbackDispatcher.hasListener(loginType, invokeId)) {
            resetLoginState(loginType);
            this.callbackDispatcher.dispatchQrCodeScanned(loginType, invokeId);
        }
    }

    /**
     * The activity may already have been collected, or no activity was ever recorded; in both
     * cases nothing is finished.
     */
    private void finishActivity() {
        Activity activity;
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null) {
            activity = weakReference.get();
        } else {
            activity = null;
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Only type 1 has an activity to close; other types just log.
     */
    private void onPrepareTokenFinish(int loginType, int invokeId) {
        LoginLog.d("VBLoginCenter", "onPrepareTokenFinish, type:" + loginType + " invokeId:" + invokeId);
        if (loginType == 1) {
            finishActivity();
        }
    }

    private static long nextSessionId() {
        return sessionIdGenerator.incrementAndGet();
    }

    /**
     * The account, possibly null, is saved before the result is checked, so a failed login still
     * replaces the cached account. Only code 0 counts as success; that sends the data to the
     * session listener and then the result to account-wide listeners.
     */
    private void onLoginFinish(int loginType, int invokeId, int retCode, String msg, VBLoginAccountInfo account, Bundle exData) {
        LoginLog.d("VBLoginCenter", "onRequestLoginFinish, type:" + loginType + " invokeId:" + invokeId + " code:" + retCode + " msg:" + msg + " exData:" + exData + " " + account);
        this.accountStore.saveAccount(loginType, account, false);
        resetLoginState(loginType);
        if (isSuccess(retCode)) {
            this.callbackDispatcher.dispatchLoginData(loginType, invokeId, account);
            this.callbackDispatcher.notifyRequestResult(loginType, account);
            return;
        }
        this.callbackDispatcher.broadcastLoginError(loginType, invokeId, retCode, msg, exData);
    }

    void onLogoutStart(int loginType, int invokeId) {
        LoginLog.d("VBLoginCenter", "onRequestLogoutStart, type:" + loginType + " invokeId:" + invokeId);
        this.callbackDispatcher.dispatchLogoutSuccess(loginType, invokeId);
    }

    void onRefreshStart(int loginType, int invokeId) {
        LoginLog.d("VBLoginCenter", "onRequestRefreshStart, type:" + loginType + " invokeId:" + invokeId);
        this.callbackDispatcher.dispatchRefreshSuccess(loginType, invokeId);
    }

    /**
     * On success the logout reaches the session listener first and then account-wide listeners as
     * a cancellation; failures go out as a logout error.
     */
    void onLogoutFinish(int loginType, int invokeId, int retCode, String msg, VBLoginAccountInfo account) {
        LoginLog.d("VBLoginCenter", "onRequestLogoutFinish, type:" + loginType + " invokeId:" + invokeId + " code:" + retCode + " msg:" + msg + " account:" + account);
        this.accountStore.saveAccount(loginType, account, false);
        if (isSuccess(retCode)) {
            this.callbackDispatcher.dispatchLogoutFinished(loginType, invokeId);
            this.callbackDispatcher.notifyRequestCancelled(loginType);
        } else {
            this.callbackDispatcher.broadcastLogoutError(loginType, invokeId, retCode, msg);
        }
    }

    /**
     * The account is saved whatever the result. Code 4 fires both the refresh error and an
     * account-wide error; for example, retCode 4 gives broadcastRefreshError, then
     * notifyRequestError with the saved account.
     */
    private void onRefreshFinish(int loginType, int invokeId, int retCode, String msg, VBLoginAccountInfo account) {
        LoginLog.i("VBLoginCenter", "onRequestRefreshFinish, type:" + loginType + " invokeId:" + invokeId + " code:" + retCode + " msg:" + msg + " account:" + account);
        this.accountStore.saveAccount(loginType, account, false);
        if (isSuccess(retCode)) {
            this.callbackDispatcher.dispatchRefreshData(loginType, invokeId, account);
            this.callbackDispatcher.notifyRequestProgress(loginType, account);
        } else {
            this.callbackDispatcher.broadcastRefreshError(loginType, invokeId, retCode, msg);
        }
        if (retCode == 4) {
            this.callbackDispatcher.notifyRequestError(loginType, account);
        }
    }

    private boolean isSuccess(int ret) {
        return ret == 0;
    }

    /**
     * Handlers and account types are registered before the client exists and the listener is set,
     * so the first daemon callback finds them. initialized is set last, so a failed step leaves
     * every public call rejected.
     */
    private void init(Context context, LoginConfig config) {
        if (!validateConfig(config)) {
            return;
        }
        if (context == null) {
            LoginLog.e("VBLoginCenter", "context is null");
            return;
        }
        registerDaemonHandlers();
        registerAccountTypes(config);
        this.loginService = new LoginDaemonClient(context);
        this.loginService.setListener(this);
        this.initialized = true;
        LoginLog.d("VBLoginCenter", "LoginCenter init:" + config);
    }

    /**
     * Each non-null sub-config registers one type, 0 or 1, with its account class and parcel
     * creator, which readAccount and getRegisteredTypes use.
     */
    private void registerAccountTypes(LoginConfig config) {
        if (config.getQQLoginConfig() != null) {
            this.accountStore.registerType(0, VBLoginQQAccountInfo.class, VBLoginQQAccountInfo.CREATOR);
        }
        if (config.getWXLoginConfig() != null) {
            this.accountStore.registerType(1, VBLoginWXAccountInfo.class, VBLoginWXAccountInfo.CREATOR);
        }
    }

    /**
     * Logs an error on every call made while uninitialized.
     */
    private boolean isInitialized() {
        if (!this.initialized) {
            LoginLog.e("VBLoginCenter", "VBLoginCenter NOT Init!");
        }
        return this.initialized;
    }

    /**
     * At least one of the two sub-configs must be present; otherwise no login type could be
     * registered.
     */
    private boolean validateConfig(LoginConfig config) {
        if (config == null) {
            LoginLog.e("VBLoginCenter", "config is null");
            return false;
        } else if (config.getWXLoginConfig() == null && config.getQQLoginConfig() == null) {
            LoginLog.e("VBLoginCenter", "config.mWXLoginConfig and config.mQQLoginConfig is null");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The non-empty check makes repeat calls do nothing. Incoming ids are 0 token start, 1 QR code
     * ready, 2 scanned, 3 cancelled, 4 token finish, 5 login finish, 6 logout finish, 7 refresh
     * finish, 8 refresh start, 9 logout start. These are separate from the outgoing request ids 0
     * to 4.
     */
    private void registerDaemonHandlers() {
        if (!this.handlers.isEmpty()) {
            return;
        }
        registerHandler(0, new CommandHandler() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.CommandHandler
            public Bundle handle(Bundle data) {
                int type = readLoginType(data);
                int invokeId = readInvokeId(data);
                LoginCenter.this.onPrepareTokenStart(type, invokeId);
                return null;
            }
        });
        registerHandler(1, new CommandHandler() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.CommandHandler
            public Bundle handle(Bundle data) {
                int type = readLoginType(data);
                int invokeId = readInvokeId(data);
                String path = readQrCodePath(data);
                byte[] bytes = readQrCodeBytes(data);
                long sessionId = readSessionId(data);
                LoginCenter.this.onQRCodeGenerated(type, invokeId, path, bytes, sessionId);
                return null;
            }
        });
        registerHandler(2, new CommandHandler() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.CommandHandler
            public Bundle handle(Bundle data) {
                int type = readLoginType(data);
                int invokeId = readInvokeId(data);
                LoginCenter.this.onQRCodeScanned(type, invokeId);
                return null;
            }
        });
        registerHandler(3, new CommandHandler() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.CommandHandler
            public Bundle handle(Bundle data) {
                int type = readLoginType(data);
                int invokeId = readInvokeId(data);
                LoginCenter.this.onLoginCancel(type, invokeId);
                return null;
            }
        });
        registerHandler(4, new CommandHandler() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.CommandHandler
            public Bundle handle(Bundle data) {
                int type = readLoginType(data);
                int invokeId = readInvokeId(data);
                LoginCenter.this.onPrepareTokenFinish(type, invokeId);
                return null;
            }
        });
        registerHandler(5, new CommandHandler() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.CommandHandler
            public Bundle handle(Bundle data) {
                int type = readLoginType(data);
                int retCode = readRetCode(data);
                String msg = readMessage(data);
                int invokeId = readInvokeId(data);
                Bundle exData = readExtraData(data);
                // The account parcel is optional; it is turned into the type's registered account
                // class and then recycled, and a missing parcel passes a null account on.
                Parcel account = readAccountParcel(data);
                VBLoginAccountInfo accountInfo = null;
                if (account != null) {
                    accountInfo = LoginCenter.this.accountStore.readAccount(type, account);
                    account.recycle();
                }
                LoginCenter.this.onLoginFinish(type, invokeId, retCode, msg, accountInfo, exData);
                return null;
            }
        });
        registerHandler(6, new CommandHandler() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.CommandHandler
            public Bundle handle(Bundle data) {
                int type = readLoginType(data);
                int retCode = readRetCode(data);
                String msg = readMessage(data);
                int invokeId = readInvokeId(data);
                Parcel account = readAccountParcel(data);
                VBLoginAccountInfo accountInfo = null;
                if (account != null) {
                    accountInfo = LoginCenter.this.accountStore.readAccount(type, account);
                    account.recycle();
                }
                LoginCenter.this.onLogoutFinish(type, invokeId, retCode, msg, accountInfo);
                return null;
            }
        });
        registerHandler(7, new CommandHandler() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.CommandHandler
            public Bundle handle(Bundle data) {
                int type = readLoginType(data);
                int retCode = readRetCode(data);
                String msg = readMessage(data);
                int invokeId = readInvokeId(data);
                Parcel account = readAccountParcel(data);
                VBLoginAccountInfo accountInfo = null;
                if (account != null) {
                    accountInfo = LoginCenter.this.accountStore.readAccount(type, account);
                    account.recycle();
                }
                LoginCenter.this.onRefreshFinish(type, invokeId, retCode, msg, accountInfo);
                return null;
            }
        });
        registerHandler(8, new CommandHandler() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.CommandHandler
            public Bundle handle(Bundle data) {
                int type = readLoginType(data);
                int invokeId = readInvokeId(data);
                LoginCenter.this.onRefreshStart(type, invokeId);
                return null;
            }
        });
        registerHandler(9, new CommandHandler() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.CommandHandler
            public Bundle handle(Bundle data) {
                int type = readLoginType(data);
                int invokeId = readInvokeId(data);
                LoginCenter.this.onLogoutStart(type, invokeId);
                return null;
            }
        });
    }

    /**
     * A null handler is ignored, and a second handler for the same id replaces the first.
     */
    private void registerHandler(int msgType, CommandHandler handler) {
        if (handler == null) {
            return;
        }
        this.handlers.put(Integer.valueOf(msgType), handler);
    }

    /**
     * Sends message 0. A reply without invoke_id, or no reply at all, means the daemon refused.
     * The account is then re-synced silently so the cache matches the daemon before the listener
     * gets the error, with code 20 when none is given.
     */
    private void requestLogin(final int loginType, boolean useQrCode, boolean requestWay, final LoginEventListener listener, final long sessionId) {
        Bundle request = buildLoginBundle(loginType);
        request.putBoolean("use_qr_code", useQrCode);
        request.putBoolean("request_way", requestWay);
        this.loginService.invokeAsync(0, request, new LoginDaemonClient.ResultCallback() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.LoginDaemonClient.ResultCallback
            public void onResult(Bundle responseData) {
                int invokeId = getInvokeId(responseData);
                if (invokeId == -1) {
                    int errorCode = getErrorCode(responseData, 20);
                    String errorMessage = getErrorMessage(responseData);
                    LoginCenter.this.syncAccount(loginType, false);
                    LoginCenter.this.callbackDispatcher.dispatchLoginError(listener, sessionId, loginType, errorCode, errorMessage, null);
                    return;
                }
                // Later daemon messages carry this invoke id, which is how they find this listener
                // and session id.
                LoginCenter.this.callbackDispatcher.registerLoginListener(loginType, invokeId, listener, sessionId);
            }
        });
    }

    /**
     * Sends message 1, with the same refusal handling as requestLogin.
     */
    private void requestLogout(final int loginType, final LogoutEventListener listener, final long sessionId) {
        Bundle request = buildLoginBundle(loginType);
        this.loginService.invokeAsync(1, request, new LoginDaemonClient.ResultCallback() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.LoginDaemonClient.ResultCallback
            public void onResult(Bundle responseData) {
                int invokeId = getInvokeId(responseData);
                if (invokeId == -1) {
                    int errorCode = getErrorCode(responseData, 20);
                    String errorMessage = getErrorMessage(responseData);
                    LoginCenter.this.syncAccount(loginType, false);
                    LoginCenter.this.callbackDispatcher.dispatchLogoutError(listener, sessionId, loginType, errorCode, errorMessage);
                    return;
                }
                LoginCenter.this.callbackDispatcher.registerLogoutListener(loginType, invokeId, listener, sessionId);
            }
        });
    }

    /**
     * Sends message 3 with the caller's renew_type, with the same refusal handling as
     * requestLogin.
     */
    private void requestRefresh(final int loginType, int renewType, final RefreshEventListener listener, final long sessionId) {
        Bundle request = buildLoginBundle(loginType);
        request.putInt("renew_type", renewType);
        this.loginService.invokeAsync(3, request, new LoginDaemonClient.ResultCallback() {
            @Override // com.tencent.qqlive.modules.vb.loginservice.LoginDaemonClient.ResultCallback
            public void onResult(Bundle responseData) {
                int invokeId = getInvokeId(responseData);
                if (invokeId == -1) {
                    int errorCode = getErrorCode(responseData, 20);
                    String errorMessage = getErrorMessage(responseData);
                    LoginCenter.this.syncAccount(loginType, false);
                    LoginCenter.this.callbackDispatcher.dispatchRefreshError(listener, sessionId, loginType, errorCode, errorMessage);
                    return;
                }
                LoginCenter.this.callbackDispatcher.registerRefreshListener(loginType, invokeId, listener, sessionId);
            }
        });
    }

    private Bundle buildLoginBundle(int loginType) {
        Bundle data = new Bundle();
        data.putInt("login_type", loginType);
        return data;
    }

    /**
     * A null reply and a missing key both give -1, which the request callbacks treat as refusal.
     */
    private int getInvokeId(Bundle responseData) {
        if (responseData != null) {
            return responseData.getInt("invoke_id", -1);
        }
        return -1;
    }

    private int getErrorCode(Bundle responseData, int defaultErr) {
        if (responseData != null) {
            return responseData.getInt("error_code", defaultErr);
        }
        return defaultErr;
    }

    /**
     * A null reply gives an empty string, but a reply lacking the key gives null, as
     * Bundle.getString does.
     */
    private String getErrorMessage(Bundle responseData) {
        if (responseData != null) {
            return responseData.getString("error_message");
        }
        return "";
    }

    /**
     * Only -1 is rejected; a type that was never registered still passes here.
     */
    private boolean isValidType(int loginType) {
        return loginType != -1;
    }
}
