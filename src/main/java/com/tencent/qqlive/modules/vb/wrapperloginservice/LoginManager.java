/*
 * Connects the login service to four app callbacks and keeps AccountManager's account cache in
 * line with what LoginDataStore persists. Public calls start a login, refresh or logout on the
 * service and record the returned session id with its request kind in mPendingMap. Service data
 * callbacks queue UpdateTasks, whose head hands the account to mSessionDispatcher for writing. Its
 * results come back through onStoreSuccess and onStoreFailure, which update the cache, fire the
 * matching callback, drop the pending entry and start the next queued task. Counters let a failed
 * store silence the service's next unsolicited account notice of the same kind.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginListener;
import com.tencent.qqlive.modules.vb.loginservice.LoginEventListener;
import com.tencent.qqlive.modules.vb.loginservice.LogoutEventListener;
import com.tencent.qqlive.modules.vb.loginservice.RefreshEventListener;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Passed as the listener for each request it starts and registered with the service in init. It is
 * also the StoreCallback of mSessionDispatcher, so every write it issues is answered by
 * onStoreSuccess or onStoreFailure here.
 */
class LoginManager implements IVBLoginListener, LoginEventListener, LogoutEventListener,
        RefreshEventListener, LoginDataStore.StoreCallback {
    private static final String LOG_TAG = "LoginManager";
    private LoginEventCallback mLoginListener = null;
    private RequestResultCallback mLogoutListener = null;
    private ActionResultCallback mRefreshListener = null;
    private LoginStateCallback mAccountListener = null;

    // 新事务管理
    private int mLoginCount = 0;                // 登录事务计数
    private int mLogoutCount = 0;                // 进入触发Logout的次数计数，用于登出事务处理
    private int mRefreshCount = 0;                // 进入触发Refresh的次数计数，用于刷新事务处理
    /**
     * Pattern captured in onStoreSuccess just before a logout's result is written to the cache.
     * onAccountLogout reads it once to decide whether the type was the main account, then sets it
     * back to null.
     */
    private AccountData mSavedAccount = null;
    /**
     * Writes account state. The store callbacks match each answer to a request by looking up the
     * sessionId they receive in mPendingMap.
     */
    private LoginDataStore mSessionDispatcher = new LoginDataStore(this);
    /**
     * Maps a service session id to its request kind (1 login, 2 refresh, 3 logout). Every put is
     * guarded by id != -1, so -1 is never a key. Entries leave through the error and cancel
     * callbacks or when the store result arrives, and a session absent here is treated as not
     * started by this class.
     */
    private ConcurrentHashMap<Long, PendingRequest> mPendingMap = new ConcurrentHashMap<>();

    // 账户管理相关变量
    AccountManager accountManager = new AccountManager(false);
    /**
     * FIFO of store tasks. The head is the task whose write is in flight: startTask runs a task
     * only when it becomes the head, and finishTask pops it and runs the next one.
     */
    private LinkedList<UpdateTask> mTaskList = new LinkedList<>();
    /**
     * Makes initAccounts run once, even if init is called again.
     */
    private boolean initialized = false;

    public LoginManager() {
    }

    /**
     * Data captured from a service callback for one deferred store write. run() is called directly
     * by startTask or finishTask on the caller's thread, not by an executor. sessionId is -1 for
     * main-account refresh tasks, and account is null for logout tasks.
     */
    abstract static class UpdateTask implements Runnable {
        private int type = -1;
        private long sessionId = -1;
        private boolean manual = false;
        private AccountParcel account = null;

        public UpdateTask(long sessionId, int type, AccountParcel account, boolean manual) {
            this.sessionId = sessionId;
            this.type = type;
            this.account = account;
            this.manual = manual;
        }

        public int getType() {
            return type;
        }

        public AccountParcel getAccount() {
            return account;
        }

        public long getSessionId() {
            return sessionId;
        }

        public boolean isManual() {
            return manual;
        }
    }

    /**
     * Kind of a tracked request (1 login, 2 refresh, 3 logout) plus its bind flag. For refresh and
     * logout the flag is true when the holder's account type is
     * WrapperAccountPattern.ACCOUNT_TYPE_BIND; onLoginData and onLoginError read it back.
     */
    static class PendingRequest {
        private int type;
        private boolean isBind;

        public PendingRequest(int type, boolean isBind) {
            this.type = type;
            this.isBind = isBind;
        }

        public int getType() {
            return type;
        }

        public boolean isBindRequest() {
            return isBind;
        }
    }

    /**
     * Returned synchronously to callers. sessionId is the service's id (possibly -1), or -10 when
     * there is no logged-in account to refresh or log out, or -11 when addLogin targets a type
     * already held. result is the holder acted on, and it is null for login calls and rejections.
     */
    static class LoginResult {
        private long sessionId = -1;
        private AccountHolder result = null;

        public LoginResult(long sessionId, AccountHolder result) {
            this.sessionId = sessionId;
            this.result = result;
        }

        public long getSessionId() {
            return sessionId;
        }

        public AccountHolder getResult() {
            return result;
        }
    }

    /**
     * Payload carried through a store write and read back in onStoreSuccess. loginFlag is the
     * applyType outcome for login and logout, and true for both kinds of refresh. accountData is
     * null for logout.
     */
    static class DataStoreResult {
        private boolean loginFlag = false;
        private AccountParcel accountData = null;
        private AccountData accountPattern = null;

        public DataStoreResult(boolean loginFlag, AccountData accountPattern, AccountParcel accountData) {
            this.loginFlag = loginFlag;
            this.accountData = accountData;
            this.accountPattern = accountPattern;
        }

        boolean isLogin() {
            return this.loginFlag;
        }

        AccountParcel getAccountData() {
            return this.accountData;
        }

        public AccountData getAccountPattern() {
            return this.accountPattern;
        }
    }

    /**
     * The four callbacks are assigned before registerListener, so any service event delivered
     * after registration finds them set. Accounts are then loaded from storage and checked against
     * the service. Always returns true.
     */
    public boolean init(LoginStateCallback accountCallback, LoginEventCallback loginCallback,
                        RequestResultCallback logoutCallback, ActionResultCallback refreshCallback) {
        LoginLogger.logDebug(LOG_TAG, "init");
        this.mAccountListener = accountCallback;
        this.mLoginListener = loginCallback;
        this.mLogoutListener = logoutCallback;
        this.mRefreshListener = refreshCallback;
        LoginServiceHolder.getService().registerListener(this);
        initAccounts();
        return true;
    }

    /**
     * Unregisters and clears the callbacks, so events still arriving hit the null checks and are
     * dropped. The pending map, task list and account cache are left as they are.
     */
    public void release() {
        LoginServiceHolder.getService().unregisterListener(this);
        this.mAccountListener = null;
        this.mLoginListener = null;
        this.mLogoutListener = null;
        this.mRefreshListener = null;
    }

    /**
     * Unlike addLogin, performs no check on whether the type is already held.
     */
    public LoginResult login(int type, int priority, boolean manual) {
        LoginLogger.logInfo(LOG_TAG, "login, type:" + type + " mode:" + priority + " manual:" + manual);
        return doLogin(type, priority, manual, true);
    }

    /**
     * Refuses a type that is already the main account or a sub account, returning sessionId -11
     * without contacting the service.
     */
    public LoginResult addLogin(int type, int priority, boolean manual) {
        LoginLogger.logInfo(LOG_TAG, "addLogin, type:" + type + " mode:" + priority + " manual:" + manual);
        if (accountManager.isMainAccountType(type, false) || accountManager.isSubAccountType(type, false)) {
            // 不允许触发一个账户的addLogin
            return new LoginResult(-11L, null);
        }
        return doLogin(type, priority, manual, false);
    }

    /**
     * Request type 1 marks a login. Its isBind flag is true for login and false for addLogin.
     * Only a sessionId other than -1 is tracked; a -1 result is returned to the caller unchanged.
     */
    private LoginResult doLogin(int type, int priority, boolean manual, boolean isBind) {
        PendingRequest request = new PendingRequest(1, isBind);

        long sessionId = LoginServiceHolder.getService().login(type, priority, manual, this);
        if (sessionId != -1) {
            mPendingMap.put(sessionId, request);
        }

        return new LoginResult(sessionId, null);
    }

    /**
     * Acts on whichever account is currently main. refreshType below acts on the given type, and
     * both return -10 when no logged-in account is found.
     */
    public LoginResult refreshMain(int priority) {
        LoginLogger.logInfo(LOG_TAG, "refresh, priority:" + priority);
        AccountHolder accountInfo = accountManager.getMainUserAccount(false);
        return doRefresh(accountInfo, priority);
    }

    public LoginResult refreshType(int type, int priority) {
        LoginLogger.logInfo(LOG_TAG, "refresh, type:" + type + " priority:" + priority);
        AccountHolder accountInfo = accountManager.getUserAccount(type, false);
        return doRefresh(accountInfo, priority);
    }

    /**
     * The service is called with the holder's login type rather than any caller-supplied type. The
     * holder is returned so the caller can see which account is being refreshed.
     */
    private LoginResult doRefresh(AccountHolder accountInfo, int priority) {
        if(null == accountInfo || null == accountInfo.getAccount() || !accountInfo.getAccount().isLogin()){
            return new LoginResult(-10L, null);
        }

        // Refresh is request kind 2. Its bind flag comes from the holder's account type.
        PendingRequest request = new PendingRequest(2, accountInfo.getAccountType() == WrapperAccountPattern.ACCOUNT_TYPE_BIND);

        long sessionId = LoginServiceHolder.getService().refresh(accountInfo.getLoginType(), priority, this);
        if (sessionId != -1) {
            mPendingMap.put(sessionId, request);
        }

        return new LoginResult(sessionId, accountInfo);
    }

    /**
     * Logs out the main account, while logoutType targets one type. Both return -10 when nothing
     * logged in is found.
     */
    public LoginResult logout() {
        LoginLogger.logInfo(LOG_TAG, "logout");
        AccountHolder accountInfo = accountManager.getMainUserAccount(false);
        return doLogout(accountInfo);
    }

    public LoginResult logoutType(int type) {
        LoginLogger.logInfo(LOG_TAG, "logout, type:" + type);
        AccountHolder accountInfo = accountManager.getUserAccount(type, false);
        return doLogout(accountInfo);
    }

    /**
     * Mirrors doRefresh with request kind 3. The pending entry is what lets onLogoutSuccess and
     * onLogoutCancelled treat the session as this class's own.
     */
    private LoginResult doLogout(AccountHolder accountInfo) {
        if(null == accountInfo || null == accountInfo.getAccount() ||!accountInfo.getAccount().isLogin()){
            return new LoginResult(-10L, null);
        }

        PendingRequest request = new PendingRequest(3, accountInfo.getAccountType() == WrapperAccountPattern.ACCOUNT_TYPE_BIND);

        long sessionId = LoginServiceHolder.getService().logout(accountInfo.getLoginType(), this);
        if (sessionId != -1) {
            mPendingMap.put(sessionId, request);
        }

        return new LoginResult(sessionId, accountInfo);
    }

    /**
     * Read straight from AccountManager's cache; no service call is made.
     */
    public AccountManager.SyncData getAccount(long sessionId) {
        return accountManager.getSyncData(sessionId, false);
    }

    /**
     * Passes the intent to the service's handleWXIntent with a null first argument; no state here
     * changes.
     */
    public void handleIntent(Intent intent) {
        LoginServiceHolder.getService().handleWXIntent(null, intent);
    }

    /**
     * The start of a login is forwarded as onLoginStarted. The pending entry is kept for the data
     * that follows.
     */
    @Override
    public void onLoginSuccess(long sessionId, int type) {
        LoginLogger.logDebug(LOG_TAG, "onLoginStart, sessionId:" + sessionId + " type:" + type);
        LoginEventCallback callback = getLoginListener();
        if (null == callback) {
            return;
        }
        callback.onLoginStarted(sessionId, type);
    }

    @Override
    public void onQrCodeReady(long sessionId, int type, Bitmap qrCodeBitmap, long expireTime) {
        LoginLogger.logDebug(LOG_TAG, "onGetQRCode, sessionId:" + sessionId + " type:" + type);
        LoginEventCallback callback = getLoginListener();
        if (null == callback) {
            return;
        }
        callback.onQrCodeReceived(sessionId, type, qrCodeBitmap, expireTime);
    }

    /**
     * Forwarded as onLoginCancelled, but the session stays in mPendingMap.
     */
    @Override
    public void onQrCodeScanned(long sessionId, int type) {
        LoginLogger.logDebug(LOG_TAG, "onQRCodeScanned, sessionId:" + sessionId + " type:" + type);
        LoginEventCallback callback = getLoginListener();
        if (null == callback) {
            return;
        }
        callback.onLoginCancelled(sessionId, type);
    }

    /**
     * Login data is not reported yet. It is converted with createAccountData and queued, and the
     * login callback fires only from onStoreSuccess once the write succeeds. The entry is read
     * here, not removed, because onStoreSuccess needs it.
     */
    @Override
    public void onLoginData(final long sessionId, final int type, IVBAccountInfo account) {
        LoginLogger.logDebug(LOG_TAG, "onLoginSuccess, sessionId:" + sessionId + " type:" + type + " loginCount:" + mLoginCount + " account:" + account);

        // 检查是主事务，还是副事务
        PendingRequest request = mPendingMap.get(sessionId);
        // Data for a session not started here, or already ended by an error or QR cancel, is
        // dropped.
        if (null == request) {
            LoginLogger.logWarning(LOG_TAG, "onLoginSuccess, request not exist!!");
            return;
        }

        // The fourth argument is the request's bind flag. So isManual() is true for login
        // sessions, which gives mode 1 in updateType, and false for addLogin sessions, which gives
        // mode 2.
        startTask(new UpdateTask(sessionId, type, createAccountData(account), request.isBindRequest()) {
            @Override
            public void run() {
                // The pattern is read when the task runs, not when it was queued, so it already
                // contains cache changes applied by earlier tasks' store results.
                AccountData savedPattern = accountManager.getAccountPattern(false);
                boolean validCache = savedPattern.applyType(getType(), isManual() ? 1 : 2);
                AccountHolder accountInfo2;
                // If the new type is now the main type, the fresh account becomes the main holder.
                // Otherwise the existing main holder is written again.
                if (savedPattern.isMainType(getType())) {
                    accountInfo2 = createAccountInfo(getType(), 1, getAccount());
                } else {
                    accountInfo2 = accountManager.getUserAccount(savedPattern.getMainType(), false);
                }
                // updateType's result travels as DataStoreResult.isLogin(). onStoreSuccess uses
                // it to reject an addLogin whose type could not be added.
                mSessionDispatcher.writeAccountAndPbHeader(getSessionId(), getType(), savedPattern, accountInfo2,
                        true, createDataStoreResult(validCache, savedPattern, getAccount()));
            }
        });
    }

    private DataStoreResult createDataStoreResult(boolean valid, AccountData pattern, AccountParcel accountData) {
        return new DataStoreResult(valid, pattern, accountData);
    }

    /**
     * All three callers pass mode 1.
     */
    private AccountHolder createAccountInfo(int type, int mode, AccountParcel accountData) {
        return new AccountHolder(type, mode, accountData);
    }

    /**
     * A failed login ends the session, so its pending entry is removed at once. The request is
     * kept only for its bind flag.
     */
    @Override
    public void onLoginError(final long sessionId, final int type, int errCode, String errMsg, Bundle exData) {
        LoginLogger.logDebug(LOG_TAG, "onLoginFailure, sessionId:" + sessionId + " type:" + type
                + " errCode:" + errCode + " errMsg:" + errMsg + " exData:" + exData);
        // 检查是主事务，还是副事务
        PendingRequest request = mPendingMap.remove(sessionId);

        // Returning here when no login callback is set also skips the errCode 21 account notice
        // below.
        LoginEventCallback callback = getLoginListener();
        if (null == callback) {
            return;
        }
        callback.onLoginError(sessionId, type, errCode, errMsg, exData);

        // 替换失败，发给上次登录账号失效回调
        if (errCode == 21) {
            LoginStateCallback accountListener = getAccountListener();
            if (null == accountListener) {
                return;
            }

            // The previous account is described only by video_user_id from exData, defaulting to
            // -1. Type 1 builds a WXLoginAccount and type 0 a QQLoginAccount, matching
            // createAccountData; a null exData or any other type reports a null account.
            AccountParcel accountData = null;
            if (null != exData) {
                if (type == 1) {
                    accountData = new WXLoginAccount();
                } else if(type == 0)
                    accountData = new QQLoginAccount();
                if(null != accountData) {
                    accountData.setVideoUserId(exData.getLong("video_user_id", -1L));
                }
            }
            // The bind flag falls back to false when the session was not tracked.
            accountListener.onAccountSwitchResult(type, (null == request)?false:request.isBind, accountData);
        }
    }

    @Override
    public void onQrCodeCancelled(long sessionId, int type) {
        LoginLogger.logDebug(LOG_TAG, "onLoginCancel, sessionId:" + sessionId + " type:" + type);
        // With the entry gone, any later data for this session is dropped by onLoginData.
        mPendingMap.remove(sessionId);

        LoginEventCallback callback = getLoginListener();
        if (null == callback) {
            return;
        }
        callback.onLoginTimeout(sessionId, type);
    }

    /**
     * Reported through onActionCompleted with the main flag taken from the current cache. The
     * stored outcome is reported later through fireEvent.
     */
    @Override
    public void onRefreshSuccess(long sessionId, int type) {
        LoginLogger.logDebug(LOG_TAG, "onRefreshStart, sessionId:" + sessionId + " type:" + type);

        ActionResultCallback callback = getRefreshListener();
        if (null == callback) {
            return;
        }
        callback.onActionCompleted(sessionId, type, accountManager.isMainAccountType(type, false));
    }

    /**
     * Refreshed data is queued for storage like login data. A missing pending entry only logs a
     * warning: the task still runs, and onStoreSuccess then finds no request and fires no
     * callback.
     */
    @Override
    public void onRefreshData(final long sessionId, final int type, IVBAccountInfo account) {
        LoginLogger.logDebug(LOG_TAG, "onRefreshSuccess, sessionId:" + sessionId + " type:" + type
                + " refreshCount:" + mRefreshCount + " account:" + account);

        PendingRequest request = mPendingMap.get(sessionId);
        if (null == request) {
            LoginLogger.logWarning(LOG_TAG, "onRefreshSuccess, session not found is PendinMap!!");
        }
        startTask(new UpdateTask(sessionId, type, createAccountData(account), false) {
            @Override
            public void run() {
                AccountHolder accountInfo2;
                // When the refreshed type is main, the fresh data becomes the main holder.
                // Otherwise the cached main holder is rewritten unchanged.
                if (accountManager.isMainAccountType(getType(), false)) {
                    accountInfo2 = createAccountInfo(getType(), 1, getAccount());
                } else {
                    accountInfo2 = accountManager.getMainUserAccount(false);
                }
                AccountData pattern = accountManager.getAccountPattern(false);

                mSessionDispatcher.writeAccountAndPbHeader(getSessionId(), getType(), accountManager.getAccountPattern(false), accountInfo2,
                        true, createDataStoreResult(true, pattern, getAccount()));
            }
        });
    }

    /**
     * Ends the session and passes the service's own code to the refresh callback; the cache is not
     * touched.
     */
    @Override
    public void onRefreshError(long sessionId, int type, int errCode, String errMsg) {
        LoginLogger.logDebug(LOG_TAG, "onRefreshFailure, sessionId:" + sessionId + " type:" + type);

        mPendingMap.remove(sessionId);

        ActionResultCallback callback = getRefreshListener();
        if (null == callback) {
            return;
        }
        callback.onActionFailed(sessionId, type, accountManager.isMainAccountType(type, false), errCode, errMsg);
    }

    /**
     * Forwards only for sessions this class started. It leaves the entry in place, because the
     * store result triggered by onLogoutCancelled still needs it.
     */
    @Override
    public void onLogoutSuccess(long sessionId, int type) {
        LoginLogger.logDebug(LOG_TAG, "onLogoutStart, sessionId:" + sessionId + " type:" + type);

        if (!mPendingMap.containsKey(sessionId)) {
            LoginLogger.logDebug(LOG_TAG, "onLogoutStart, NOT in pending map");
            return;
        }

        RequestResultCallback callback = getLogoutListener();
        if (null == callback) {
            return;
        }
        callback.onRequestSucceeded(sessionId, type, accountManager.isMainAccountType(type, false));
    }

    /**
     * Queues a store write that applies this type to the saved pattern with mode 0 and no account
     * data.
     */
    @Override
    public void onLogoutCancelled(final long sessionId, final int type) {
        LoginLogger.logDebug(LOG_TAG, "onLogoutSuccess, sessionId:" + sessionId
                + " type:" + type + " logoutCount:" + mLogoutCount);

        // For an untracked session, mLogoutCount is raised so the service's next onAccountLogout
        // is swallowed instead of reaching the account listener.
        if (!mPendingMap.containsKey(sessionId)) {
            LoginLogger.logDebug(LOG_TAG, "onLogoutSuccess, NOT in pending map");
            mLogoutCount = increment(mLogoutCount);
            return;
        }

        startTask(new UpdateTask(sessionId, type, null, false) {
            @Override
            public void run() {
                AccountData savedPattern = accountManager.getAccountPattern(false);
                // This boolean becomes DataStoreResult.isLogin(), which onStoreSuccess checks only
                // for login requests.
                boolean validCache = savedPattern.applyType(getType(), 0);

                AccountHolder accountInfo2;
                // A main type of -1 means no main type remains after applyType, so a null holder
                // is written. Otherwise the current main holder is written.
                if(savedPattern.getMainType() != -1) {
                    accountInfo2 = accountManager.getMainUserAccount(false);
                } else {
                    accountInfo2 = null;
                }
                mSessionDispatcher.writeAccountAndPbHeader(getSessionId(), getType(), savedPattern, accountInfo2,
                        true, createDataStoreResult(validCache, savedPattern, null));
            }
        });
    }

    /**
     * Ends the logout session and reports the service's error code; the cache is not touched.
     */
    @Override
    public void onLogoutError(long sessionId, int type, int errCode, String errMsg) {
        LoginLogger.logDebug(LOG_TAG, "onLogoutFailure, sessionId:" + sessionId
                +" type:" + type + " errCode:" + errCode + " errMsg:" + errMsg);

        mPendingMap.remove(sessionId);

        RequestResultCallback callback = getLogoutListener();
        if (null == callback) {
            return;
        }
        callback.onRequestFailed(sessionId, type, accountManager.isMainAccountType(type, false), errCode, errMsg);
    }

    /**
     * Unsolicited login notice. While mLoginCount is above zero, each notice consumes one count
     * and is not reported. For example, one failed login store sets the count to 1, the next
     * notice drops it to 0 silently, and the one after that is reported.
     */
    @Override
    public void onAccountLogin(int type, IVBAccountInfo accountData) {
        LoginLogger.logDebug(LOG_TAG, "onAccountLogin, type:" + type + " loginCount:" + mLoginCount + " account:" + accountData);
        if (isPositive(mLoginCount)) {
            mLoginCount = decrement(mLoginCount);
            return;
        }

        LoginStateCallback callback = getAccountListener();
        if (null == callback) {
            return;
        }
        callback.onAccountLoginResult(type, accountManager.isMainAccountType(type, false), accountData);
    }

    /**
     * Same counting scheme, using mLogoutCount. It is raised by onStoreFailure for logouts and by
     * onLogoutCancelled for untracked sessions.
     */
    @Override
    public void onAccountLogout(int type) {
        LoginLogger.logDebug(LOG_TAG, "onAccountLogout, type:" + type + " logoutCount:" + mLogoutCount);
        if (isPositive(mLogoutCount)) {
            mLogoutCount = decrement(mLogoutCount);
            return;
        }

        LoginStateCallback callback = getAccountListener();
        if (null == callback) {
            return;
        }

        boolean isMainUser = false;
        // 自动登出不能得到该类型正确的状态，使用事务开始时的缓存
        if(null != mSavedAccount) {
            // The saved pattern is consumed once, so a later logout notice falls back to the live
            // cache.
            isMainUser = mSavedAccount.isMainType(type);
            mSavedAccount = null;
        } else {
            isMainUser = accountManager.isMainAccountType(type, false);
        }
        callback.onLoginStateChanged(type, isMainUser);
    }

    /**
     * Only main or sub types are marked overdue before the renew callback; any other type is
     * logged and ignored.
     */
    @Override
    public void onAccountOverdue(int type, IVBAccountInfo accountData) {
        LoginLogger.logDebug(LOG_TAG, "onAccountOverdue, type:" + type + " accounttype: " +
                accountManager.getMainAccountType(false) + " account:" + accountData);
        // 不是主账号，也不是绑定账号
        if (!accountManager.isSubAccountType(type, false) && !accountManager.isMainAccountType(type, false)) {
            LoginLogger.logDebug(LOG_TAG, "onAccountOverdue, discard.");
            return;
        }
        accountManager.setAccountOverdue(type, true);
        LoginStateCallback callback = getAccountListener();
        if (null == callback) {
            return;
        }
        callback.onAccountRenewResult(type, accountManager.isMainAccountType(type, false), accountData);
    }

    /**
     * The checks run in a fixed order. A pending failed-refresh count swallows the event and a
     * null account is ignored. An account equal to the cached main account is only verified, a sub
     * type is updated in place and verified, and a non-main type is only verified. Only a changed
     * main account is queued for storage.
     */
    @Override
    public void onAccountRefresh(final int type, IVBAccountInfo account) {
        LoginLogger.logDebug(LOG_TAG, "onAccountRefresh, type:" + type
                + " refreshCount:" + mRefreshCount + " account:" + account);

        if (isPositive(mRefreshCount)) {
            mRefreshCount = decrement(mRefreshCount);
            return;
        }

        // 登录接口异常情况
        if (null == account) {
            return;
        }

        // 检查是否和缓存相同
        AccountHolder oldAccountInfo = accountManager.getMainUserAccount(false);
        if (null != oldAccountInfo && account.equals(oldAccountInfo.getAccount())) {
            LoginLogger.logDebug(LOG_TAG, "onAccountRefresh, is same with cache.");
            notifyAccount(type, accountManager.isMainAccountType(type, false), account);
            return;
        }

        // 是绑定类型，更新到管理器中
        if (accountManager.isSubAccountType(type, false)) {
            LoginLogger.logDebug(LOG_TAG, "onAccountRefresh, is bind account.");
            accountManager.updateUserAccount(type, createAccountData(account));
            notifyAccount(type, accountManager.isMainAccountType(type, false), account);
            return;
        }

        if (!accountManager.isMainAccountType(type, false)) {
            // 不是主账号，直接通知
            LoginLogger.logDebug(LOG_TAG, "onAccountRefresh, is not main account.");
            notifyAccount(type, accountManager.isMainAccountType(type, false), account);
            return;
        }

        // 发生主账号切换
        startTask(new UpdateTask(-1, type, createAccountData(account), false) {
            @Override
            public void run() {
                // -10000L marks the write as a main-account refresh. onStoreSuccess and
                // onStoreFailure test for it before any map lookup and never touch mPendingMap for
                // it.
                AccountData pattern = accountManager.getAccountPattern(false);
                mSessionDispatcher.writeAccountAndPbHeader(-10000L, getType(), pattern,
                        createAccountInfo(getType(), 1, getAccount()), true,
                        createDataStoreResult(true, pattern, getAccount()));
            }
        });
    }

    /**
     * Completes the head task: updates the cache according to the request kind, reports to the
     * matching callback, and calls finishTask on every return path so the next queued task can
     * start.
     */
    @Override
    public void onStoreSuccess(long sessionId, int type, Object obj) {
        LoginLogger.logDebug(LOG_TAG, "onDataStoreSuccess, sessionId:" + sessionId + " type:" + type);

        // 1. 主账号刷新的数据保存完成
        if (-10000L == sessionId) {
            // The main account is replaced in the cache only after the write succeeds. The account
            // listener is then told through onAccountVerifyResult.
            if (obj instanceof DataStoreResult) {
                AccountManager manager = accountManager;
                DataStoreResult result = (DataStoreResult) obj;
                manager.updateUserAccount(type, result.getAccountData());
                notifyAccount(type, manager.isMainAccountType(type, false), result.getAccountData());
            }
            finishTask();
            return;
        }

        // Removing the entry ends the session, so a second store result under the same id takes
        // the no-request path.
        PendingRequest request = mPendingMap.remove(sessionId);
        if (null == request) {
            LoginLogger.logWarning(LOG_TAG, "onDataStoreSuccess mPendingMap has not this session!");
            finishTask();
            return;
        }
        int requestType = request.getType();

        // A payload of another class, or null, still removes the entry and fires the success
        // event, but with isMainUser false and null account data.
        DataStoreResult result = (DataStoreResult) ((obj instanceof DataStoreResult) ? obj : null);

        // 2. 从数据保存事务中返回，需要更新到内存缓存中，此责任落到对应类型中
        boolean isMainUser = false;
        if (null != result) {
            LoginLogger.logInfo(LOG_TAG, "onDataStoreSuccess update cache, requestType:" + requestType);
            if (1 == requestType) {
                accountManager.updateCache(result.getAccountPattern(), type, result.getAccountData());
                isMainUser = accountManager.isMainAccountType(type, false);
            } else if (3 == requestType) {
                // Both the main flag and the previous pattern are read before updateCache, so they
                // describe the accounts as they stood before this logout was stored.
                isMainUser = accountManager.isMainAccountType(type, false);
                mSavedAccount = accountManager.getAccountPattern(false);
                accountManager.updateCache(result.getAccountPattern(), type, result.getAccountData());
            } else if (2 == requestType) {
                // Refresh replaces only this type's account; the pattern is not rewritten.
                accountManager.updateUserAccount(type, result.getAccountData());
                isMainUser = accountManager.isMainAccountType(type, false);
            }
        }

        // 3. AddLogin事务特例
        if (null != result && 1 == requestType && !request.isBindRequest()) {
            // 类型已经存在，登录失败
            if (!result.isLogin()) {
                // Reached after step 2 has already updated the cache. The login callback gets
                // onLoginError with code 20 "kv error" instead of a success event.
                LoginLogger.logWarning(LOG_TAG, "onDataStoreSuccess bindaccount update cache error, maybe account exist!");
                fireKvError(type, false, sessionId, 1);
                finishTask();
                return;
            }
        }

        // 4. 触发不同的回调
        fireEvent(type, isMainUser, sessionId, requestType, (null == result)?null:result.getAccountData());
        finishTask();
    }

    /**
     * A failed write is reported as code 20 "kv error" to the callback matching the request kind.
     * Every path ends in finishTask, as in onStoreSuccess.
     */
    @Override
    public void onStoreFailure(long sessionId, int type, Object obj) {
        LoginLogger.logDebug(LOG_TAG, "onDataStoreFailure, sessionId:" + sessionId + " type:" + type);

        // 1. 主账号刷新的数据保存失败
        if (-10000L == sessionId) {
            // A failed main-account refresh store is dropped without any callback, and the cache
            // keeps the old main account.
            finishTask();
            return;
        }

        PendingRequest request = mPendingMap.remove(sessionId);
        if (null == request) {
            LoginLogger.logWarning(LOG_TAG, "onDataStoreFailure mPendingMap has not this session!");
            finishTask();
            return;
        }

        int requestType = request.getType();
        fireKvError(type, accountManager.isMainAccountType(type, false), sessionId, requestType);

        // For a login whose data could not be stored, the service is asked to log the type out and
        // mLoginCount is raised to silence the next onAccountLogin. The type is then reset in the
        // cache, and the reset state is written under the logout session id.
        if (1 == requestType) {
            // 1. 增加登录次数计数，并触发登出事务
            mLoginCount = increment(mLoginCount);
            // 2. 调用登录服务的登出
            long outSessionId = LoginServiceHolder.getService().logout(type, this);
            LoginLogger.logWarning(LOG_TAG, "onDataStoreFailure, start logout, logout sessionId: " + outSessionId);
            accountManager.updateAccountType(type, 0, null);  // 清空缓存
            // outSessionId is never put into mPendingMap on this path, so its store result takes
            // the no-request branch and fires no callback.
            mSessionDispatcher.writeAccountAndPbHeader(outSessionId, type, accountManager.getAccountPattern(false),
                    accountManager.getMainUserAccount(false), false, null);
        } else if (3 == requestType) {
            // Failed refresh and logout stores only raise their counter, so the next matching
            // service notice is swallowed.
            mLogoutCount = increment(mLogoutCount);
        } else if (2 == requestType) {
            mRefreshCount = increment(mRefreshCount);
        }
        finishTask();
    }

    /**
     * Types 0 and 1 are registered with their parcel creators and the persisted pattern is loaded
     * into the cache. Each bind type and the main type are then checked against the service: a
     * type the service has no info for is reset with updateAccountType(type, 0, null), and a known
     * one gets a fresh account. Last, the cache is marked valid and the reconciled state is
     * written under session -1, which is never a key in mPendingMap.
     */
    private void initAccounts() {
        if(initialized){
            return;
        }

        initialized = true;

        // 启动进程初始化
        accountManager.registerCreator(0, QQLoginAccount.CREATOR);
        accountManager.registerCreator(1, WXLoginAccount.CREATOR);

        AccountData wrapperAccountPattern = LoginDataStore.readAccountPattern();
        accountManager.updateCache(wrapperAccountPattern, -1, null);
        LoginLogger.logInfo(LOG_TAG, "initAccountManager, wrapperAccountPattern:" + wrapperAccountPattern);
        // A null pattern leaves no bind types to check, but the main type is still read from the
        // cache below.
        List<Integer> types = (null != wrapperAccountPattern)?wrapperAccountPattern.getBindTypes():null;

        // 依次读取所有标记为有效的登录类型
        if(null != types) {
            for (Integer type : types) {
                IVBAccountInfo isRefreshed = LoginServiceHolder.getService().getLoginAccountInfo(type);
                if(null == isRefreshed) {
                    accountManager.updateAccountType(type, 0, null);
                    LoginLogger.logInfo(LOG_TAG, "initAccountManager, type:" + type + " is invalid");
                }else{
                    accountManager.updateUserAccount(type, createAccountData(isRefreshed));
                }
            }
        }

        // 如果主账户还依然有效，依然需要同步
        int type = accountManager.getMainAccountType(false);
        // A type of -1 means there is no main account, and the write below then also uses -1 as
        // its type.
        if(type == -1){
            LoginLogger.logInfo(LOG_TAG, "initAccountManager, main type is none");
        } else {
                IVBAccountInfo isRefreshed = LoginServiceHolder.getService().getLoginAccountInfo(type);
                if (null != isRefreshed) {
                    LoginLogger.logInfo(LOG_TAG, "initAccountManager, account has logined.");
                    accountManager.updateUserAccount(type, createAccountData(isRefreshed));
                } else {
                    LoginLogger.logInfo(LOG_TAG, "initAccountManager, loginservice has no main account info");
                    accountManager.updateAccountType(type, 0, null);
                }
        }
        accountManager.setValid(true);
        // 保存初始化后的账户数据
        mSessionDispatcher.writeAccountAndPbHeader(-1L, type, accountManager.getAccountPattern(false),
                accountManager.getMainUserAccount(false), false, null);
        LoginLogger.logDebug(LOG_TAG, "initAccountManager end");
    }

    /**
     * Runs the task at once only when the list was empty before the add. Otherwise it waits until
     * finishTask reaches it; for example, with one task in flight, a second add makes the size 2
     * and does not run.
     */
    private void startTask(UpdateTask task) {
        LoginLogger.logInfo(LOG_TAG, "startUpdateTask, list size: " + mTaskList.size());
        mTaskList.add(task);
        if (mTaskList.size() == 1) {
            mTaskList.getFirst().run();
        }
    }

    /**
     * Pops the finished head, tolerating an empty list, then runs the new head if there is one.
     * Because that run issues another write, the queue advances by one task per store callback.
     */
    private void finishTask() {
        if (!mTaskList.isEmpty()) {
            mTaskList.removeFirst();
        }
        if (mTaskList.size() > 0) {
            mTaskList.getFirst().run();
        }
        LoginLogger.logInfo(LOG_TAG, "finishUpdateTask, list size: " + mTaskList.size());
    }

    /**
     * 1 maps to WXLoginAccount and 0 to QQLoginAccount, matching the creators registered in
     * initAccounts. Null input or any other login type gives null.
     */
    private AccountParcel createAccountData(IVBAccountInfo wrapper) {
        if (null == wrapper) {
            return null;
        }
        if (wrapper.getLoginType() == 1) {
            return new WXLoginAccount(wrapper);
        } else if(wrapper.getLoginType() == 0) {
            return new QQLoginAccount(wrapper);
        } else {
            return null;
        }
    }

    /**
     * Sends the success event for a stored request: kind 2 to the refresh callback, 3 to the
     * logout callback, 1 to the login callback. refreshFlag carries the isMainUser value from
     * onStoreSuccess, and the logout callback receives no account data.
     */
    private void fireEvent(int type, boolean refreshFlag, long sessionId, int requestType, IVBAccountInfo accountdata) {
        if (2 == requestType) {
            ActionResultCallback refreshListener = getRefreshListener();
            if (null == refreshListener) {
                return;
            }
            refreshListener.onActionSucceeded(sessionId, type, refreshFlag, accountdata);
        } else if (3 == requestType) {
            RequestResultCallback logoutListener = getLogoutListener();
            if (null == logoutListener) {
                return;
            }
            logoutListener.onRequestCompleted(sessionId, type, refreshFlag);
        } else if (1 == requestType) {
            LoginEventCallback loginListener = getLoginListener();
            if (null == loginListener) {
                return;
            }
            loginListener.onLoginSuccess(sessionId, type, refreshFlag, accountdata);
        } else {
            LoginLogger.logWarning(LOG_TAG, "fireEvent requestType ERROR!");
        }
    }

    /**
     * Failure counterpart of fireEvent, always with code 20 and "kv error". The login form of the
     * call drops isMainUser and passes null extra data.
     */
    private void fireKvError(int type, boolean isMainUser, long sessionId, int requestType) {
        if (2 == requestType) {
            ActionResultCallback refreshListener = getRefreshListener();
            if (null == refreshListener) {
                return;
            }
            refreshListener.onActionFailed(sessionId, type, isMainUser, 20, "kv error");
        } else if (3 == requestType) {
            RequestResultCallback logoutListener = getLogoutListener();
            if (null == logoutListener) {
                return;
            }
            logoutListener.onRequestFailed(sessionId, type, isMainUser, 20, "kv error");
        } else if (1 == requestType) {
            LoginEventCallback loginListener = getLoginListener();
            if (null == loginListener) {
                return;
            }
            loginListener.onLoginError(sessionId, type, 20, "kv error", null);
        } else {
            LoginLogger.logWarning(LOG_TAG, "fireEvent requestType ERROR!");
        }
    }

    /**
     * Every verification from onAccountRefresh and from main-account refresh stores is delivered
     * through onAccountVerifyResult.
     */
    private void notifyAccount(int type, boolean isMainUser, IVBAccountInfo account) {
        LoginStateCallback accountListener = getAccountListener();
        if (null == accountListener) {
            return;
        }
        accountListener.onAccountVerifyResult(type, isMainUser, account);
    }

    /**
     * Never returns below 0: 3 gives 2, and 0 or -2 give 0.
     */
    private int decrement(int var) {
        if (var <= 0) {
            return 0;
        }
        return --var;
    }
    /**
     * Treats a negative count as 0 before adding, so -5 gives 1 and 2 gives 3.
     */
    private int increment(int var) {
        if (var < 0) {
            var = 0;
        }
        return ++var;
    }
    private boolean isPositive(int var) {
        return (var > 0);
    }

    /**
     * Each caller copies the field into a local and null-checks it, so a release between the check
     * and the call cannot null the callback it already holds.
     */
    private LoginStateCallback getAccountListener() {
        return mAccountListener;
    }

    private LoginEventCallback getLoginListener() {
        return mLoginListener;
    }

    private RequestResultCallback getLogoutListener() {
        return mLogoutListener;
    }

    private ActionResultCallback getRefreshListener() {
        return mRefreshListener;
    }
}
