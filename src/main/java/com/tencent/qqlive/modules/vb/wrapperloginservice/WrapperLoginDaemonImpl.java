/*
 * Singleton that connects a LoginManager to remote listeners. Requests enter through
 * handleRequest, which looks up a BundleHandler by message id (0 login, 1 logout, 3 refresh, 4
 * intent, 5 sync data). The handler unpacks the Bundle and calls a private method that drives
 * stateManager and returns a reply Bundle. In the other direction, stateManager reports through
 * the four callback interfaces this class implements. Each callback packs its arguments into a
 * Bundle with a numeric event id and posts it to a private HandlerThread, where BroadcastRunnable
 * delivers it to every registered listener. init must run before requests or callbacks.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class WrapperLoginDaemonImpl implements LoginStateCallback, LoginEventCallback, RequestResultCallback, ActionResultCallback {

    private static final String TAG = "WrapperLoginDaemonImpl";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile WrapperLoginDaemonImpl instance = null;

    /**
     * Registration and broadcast both lock on this list, so a register call cannot interleave with
     * a broadcast in progress.
     */
    private RemoteCallbackList<WrapperLoginDaemonListener> listeners = new RemoteCallbackList<WrapperLoginDaemonListener>();
    /**
     * Maps message id to request handler; filled once by initHandlers and kept across destroy.
     */
    private Map<Integer, BundleHandler> handlers = new ConcurrentHashMap<Integer, BundleHandler>();
    /**
     * Set by initThread; a postMessage before the first init throws NullPointerException because
     * this is still null.
     */
    private Handler handler;

    private LoginManager stateManager = new LoginManager();

    private boolean initialized = false;

    private WrapperLoginDaemonImpl() {
    }

    static WrapperLoginDaemonImpl getInstance() {

        if (instance == null) {
            synchronized (WrapperLoginDaemonImpl.class) {
                if (instance == null) {
                    instance = new WrapperLoginDaemonImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once while already initialized. The handler thread is started before
     * stateManager.init receives this object as its callbacks, so callbacks made from then on can
     * be posted.
     */
    boolean init(Context context) {
        LoginLogger.logInfo(TAG, "onCreate, init:" + initialized);
        if (initialized) {
            return true;
        }
        initHandlers();
        initThread();
        initStateManager();
        initialized = true;
        return initialized;
    }

    /**
     * The state manager is released and the handler thread quits. The handler map is kept, so a
     * later init skips initHandlers' body, while initThread runs again and replaces handler.
     */
    void destroy() {
        LoginLogger.logInfo(TAG, "onDestroy()");
        if (!isInitialized()) {
            return;
        }
        stateManager.release();
        // quitSafely still delivers messages that are already due, so broadcasts queued before
        // destroy still go out.
        handler.getLooper().quitSafely();
        initialized = false;
    }

    void registerListener(WrapperLoginDaemonListener listener) {
        LoginLogger.logInfo(TAG, "registerListener: " + listener);
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            listeners.register(listener);
        }
    }

    void unregisterListener(WrapperLoginDaemonListener listener) {
        LoginLogger.logInfo(TAG, "unregisterListener: " + listener);
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            listeners.unregister(listener);
        }
    }

    /**
     * Runs on the caller's thread. An unregistered message id returns null, as does handler 4,
     * which never gives a reply.
     */
    Bundle handleRequest(int msgId, Bundle data) {
        BundleHandler bundleHandler = handlers.get(msgId);
        if (bundleHandler != null) {
            return bundleHandler.handle(data);
        }
        return null;
    }

    @Override
    public void onLoginStarted(long sessionId, int pattern) {
        // Event ids 0 start, 1 QR code, 2 cancel and 3 timeout carry only the pattern and session,
        // with error 0 and an empty message.
        int loginEvent = 0;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, 0, sessionId, 0, "", null);
        postMessage(loginEvent, bundle);
    }

    @Override
    public void onQrCodeReceived(long sessionId, int pattern, Bitmap bitmap, long expireTime) {
        int qrCodeEvent = 1;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, 0, sessionId, 0, "", null);
        // QR events also carry the bitmap and its expiry time.
        LoginBundles.setQrCodeBitmap(bundle, bitmap);
        LoginBundles.setQrCodeExpireTime(bundle, expireTime);
        postMessage(qrCodeEvent, bundle);
    }

    @Override
    public void onLoginCancelled(long sessionId, int pattern) {
        int cancelEvent = 2;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, 0, sessionId, 0, "", null);
        postMessage(cancelEvent, bundle);
    }

    @Override
    public void onLoginSuccess(long sessionId, int pattern, boolean isNewAccount, IVBAccountInfo account) {
        int successEvent = 4;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, LoginBundles.booleanToInt(isNewAccount), sessionId, 0, "", account);
        postMessage(successEvent, bundle);
    }

    @Override
    public void onLoginError(long sessionId, int pattern, int error, String errorMsg, Bundle exData) {
        // Uses event id 4 like onLoginSuccess; this bundle carries the error code, message and
        // exData, and no account.
        int errorEvent = 4;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, 0, sessionId, error, errorMsg, null);
        LoginBundles.setExData(bundle, exData);
        postMessage(errorEvent, bundle);
    }

    @Override
    public void onLoginTimeout(long sessionId, int pattern) {
        int timeoutEvent = 3;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, 0, sessionId, 0, "", null);
        postMessage(timeoutEvent, bundle);
    }

    @Override
    public void onActionCompleted(long sessionId, int pattern, boolean isLogin) {
        int completedEvent = 8;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, LoginBundles.booleanToInt(isLogin), sessionId, 0, "", null);
        postMessage(completedEvent, bundle);
    }

    @Override
    public void onActionSucceeded(long sessionId, int pattern, boolean isLogin, IVBAccountInfo account) {
        int successEvent = 7;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, LoginBundles.booleanToInt(isLogin), sessionId, 0, "", account);
        postMessage(successEvent, bundle);
    }

    @Override
    public void onActionFailed(long sessionId, int pattern, boolean isLogin, int error, String errorMsg) {
        // Shares event 7 with onActionSucceeded; this bundle carries the error code and message
        // and no account.
        int errorEvent = 7;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, LoginBundles.booleanToInt(isLogin), sessionId, error, errorMsg, null);
        postMessage(errorEvent, bundle);
    }

    @Override
    public void onRequestSucceeded(long sessionId, int pattern, boolean isLogin) {
        int successEvent = 5;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, LoginBundles.booleanToInt(isLogin), sessionId, 0, "", null);
        postMessage(successEvent, bundle);
    }

    @Override
    public void onRequestCompleted(long sessionId, int pattern, boolean isLogin) {
        int completedEvent = 6;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, LoginBundles.booleanToInt(isLogin), sessionId, 0, "", null);
        postMessage(completedEvent, bundle);
    }

    @Override
    public void onRequestFailed(long sessionId, int pattern, boolean isLogin, int error, String errorMsg) {
        // Shares event 6 with onRequestCompleted; only the error code and message differ.
        int errorEvent = 6;
        Bundle bundle = LoginBundles.createLoginBundle(pattern, LoginBundles.booleanToInt(isLogin), sessionId, error, errorMsg, null);
        postMessage(errorEvent, bundle);
    }

    @Override
    public void onAccountLoginResult(int type, boolean isNewAccount, IVBAccountInfo account) {
        // Account-level events (9 to 13) carry no session, so -1 is passed, along with a null
        // message rather than an empty one.
        int result = 9;
        Bundle bundle;
        bundle = LoginBundles.createLoginBundle(type, LoginBundles.booleanToInt(isNewAccount), -1L, 0, null, account);
        postMessage(result, bundle);
    }

    @Override
    public void onLoginStateChanged(int type, boolean isLogin) {
        int result = 10;
        Bundle bundle = LoginBundles.createLoginBundle(type, LoginBundles.booleanToInt(isLogin), -1L, 0, null, null);
        postMessage(result, bundle);
    }

    @Override
    public void onAccountSwitchResult(int type, boolean isNewAccount, IVBAccountInfo account) {
        int result = 13;
        Bundle bundle;
        // The switch result is posted with error code 21 even though an account is attached.
        bundle = LoginBundles.createLoginBundle(type, LoginBundles.booleanToInt(isNewAccount), -1L, 21, null, account);
        postMessage(result, bundle);
    }

    @Override
    public void onAccountRenewResult(int type, boolean isNewAccount, IVBAccountInfo account) {
        int result = 12;
        Bundle bundle;
        bundle = LoginBundles.createLoginBundle(type, LoginBundles.booleanToInt(isNewAccount), -1L, 0, null, account);
        postMessage(result, bundle);
    }

    @Override
    public void onAccountVerifyResult(int type, boolean isNewAccount, IVBAccountInfo account) {
        int result = 11;
        Bundle bundle;
        bundle = LoginBundles.createLoginBundle(type, LoginBundles.booleanToInt(isNewAccount), -1L, 0, null, account);
        postMessage(result, bundle);
    }


    /**
     * Reached through message 5 and returns null before init. The three values in the reply come
     * from the SyncData that stateManager.getAccount returns for the caller's timestamp.
     */
    private Bundle getSyncData(long timestamp) {
        if (!isInitialized()) {
            return null;
        }
        LoginLogger.logDebug(TAG, "getSyncData, timestamp:" + timestamp);
        Bundle bundle = new Bundle();
        AccountManager.SyncData syncData = stateManager.getAccount(timestamp);
        LoginBundles.setTimeStamp(bundle, syncData.getTimestamp());
        LoginBundles.setWrapperAccountPattern(bundle, syncData.getPattern());
        LoginBundles.setAccountList(bundle, syncData.getAccounts());
        return bundle;
    }

    /**
     * Reached through message 4; before init the intent is dropped.
     */
    private void handleIntent(Intent intent) {
        if (!isInitialized()) {
            return;
        }
        stateManager.handleIntent(intent);
    }

    /**
     * account doubles as a flag. 0 is rejected with error 20. Other values go through
     * intToBoolean: true selects login, false selects addLogin. The session id stays -1 when no
     * result comes back.
     */
    private Bundle getAccountData(int type, int mode, boolean refresh, int account) {
        // Both rejections echo the requested type and account flag with session -1 and error 20;
        // only the message differs.
        if (!isInitialized()) {
            return LoginBundles.createLoginBundle(type, account, -1, 20, "not init", null);
        }

        if (account == 0) {
            return LoginBundles.createLoginBundle(type, account, -1, 20, "error account type", null);
        }

        LoginManager.LoginResult loginResult;
        if (LoginBundles.intToBoolean(account)) {
            loginResult = stateManager.login(type, mode, refresh);
        } else {
            loginResult = stateManager.addLogin(type, mode, refresh);
        }

        long sessionId = -1;
        if (loginResult != null) {
            sessionId = loginResult.getSessionId();
        }

        // The reply echoes the requested type and account flag plus the session id. For example,
        // type 1, account 1 and a null result give (1, 1, -1).
        return LoginBundles.createInvokeBundle(type, account, sessionId);
    }

    /**
     * type -1 logs out through logout and reports the type and kind from its result. Without a
     * result, the type stays -1 and the action stays 1. A concrete type uses logoutType and always
     * reports action 0.
     */
    private Bundle getLoginState(int type) {
        if (!isInitialized()) {
            return LoginBundles.createLoginBundle(type, 0, -1, 20, "not init", null);
        }

        int resultType = -1;
        int action = 0;
        long sessionId = -1;
        if (type == -1) {
            action = 1;
            LoginManager.LoginResult loginResult = stateManager.logout();
            if (loginResult != null) {
                if (loginResult.getResult() != null) {
                    resultType = loginResult.getResult().getLoginType();
                    action = loginResult.getResult().getAccountType();
                }
                sessionId = loginResult.getSessionId();
            }
            // Example: a logout result with login type 1 and account type 1 gives (1, 1, session)
            // rather than echoing the -1 request.
            type = resultType;
        } else {
            LoginManager.LoginResult loginResult = stateManager.logoutType(type);
            if (loginResult != null) {
                sessionId = loginResult.getSessionId();
            }
        }

        return LoginBundles.createInvokeBundle(type, action, sessionId);
    }


    /**
     * Type -1 refreshes the main account and any other type refreshes that type, passing account
     * through in both cases. When the result carries an account, its login and account types are
     * reported. Otherwise the requested type is kept and the action defaults to 1 on the main path
     * and 2 on the type path.
     */
    private Bundle getLoginStateByType(int type, int account) {
        if (!isInitialized()) {
            return LoginBundles.createLoginBundle(-1, 0, -1, 20, "not init", null);
        }

        int action;
        int resultType = type;
        long sessionId = -1;
        if (type == -1) {
            LoginManager.LoginResult loginResult = stateManager.refreshMain(account);
            if (loginResult != null) {
                sessionId = loginResult.getSessionId();
                if (loginResult.getResult() != null) {
                    resultType = loginResult.getResult().getLoginType();
                    action = loginResult.getResult().getAccountType();
                } else {
                    action = 1;
                }
            } else {
                action = 1;
            }
        } else {
            LoginManager.LoginResult loginResult = stateManager.refreshType(type, account);
            if (loginResult != null) {
                sessionId = loginResult.getSessionId();
                if (loginResult.getResult() != null) {
                    resultType = loginResult.getResult().getLoginType();
                    action = loginResult.getResult().getAccountType();
                } else {
                    action = 2;
                }
            } else {
                action = 2;
            }
        }

        return LoginBundles.createInvokeBundle(resultType, action, sessionId);
    }


    private void initThread() {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private void initStateManager() {
        stateManager.init(this, this, this, this);
    }


    /**
     * Callbacks only enqueue here; listener calls run on the handler thread, never on the
     * callback's thread.
     */
    private void postMessage(int msgId, Bundle data) {
        handler.post(new BroadcastRunnable(msgId, data));
    }

    private boolean isInitialized() {
        return initialized;
    }

    /**
     * Delivers one event to every listener, walking the broadcast list from the last index down to
     * 0.
     */
    private class BroadcastRunnable implements Runnable {
        private int msgId;
        private Bundle payload;

        public BroadcastRunnable(int msgId, Bundle payload) {
            this.msgId = msgId;
            this.payload = payload;
        }

        @Override
        public void run() {
            synchronized (listeners) {
                int cnt = listeners.beginBroadcast();
                LoginLogger.logDebug(TAG, "MessageRunnable run, msgId=" + msgId + " callBack size:" + cnt);
                while (cnt > 0) {
                    cnt--;
                    // A RemoteException from one listener is logged and the loop moves on to the
                    // rest.
                    try {
                        WrapperLoginDaemonListener listener = listeners.getBroadcastItem(cnt);
                        listener.onEvent(msgId, payload);
                    } catch (RemoteException e) {
                        LoginLogger.logException(TAG, e);
                    }
                }
                // finishBroadcast must pair with beginBroadcast, or the next beginBroadcast
                // throws; both sit inside the same lock.
                listeners.finishBroadcast();
            }
        }
    }

    private void initHandlers() {
        // A non-empty map means an earlier init already filled it, so a re-init after destroy
        // keeps the same handler objects.
        if (!handlers.isEmpty()) {
            return;
        }
        putHandler(3, new BundleHandler() {
            @Override
            public Bundle handle(Bundle bundle) {
                // The login type (default -1) is passed as getLoginStateByType's type, and the
                // renew type (default 1) as its account argument.
                int type = LoginBundles.getRenewType(bundle, 1);
                int account = LoginBundles.getLoginType(bundle, -1);
                return getLoginStateByType(account, type);
            }
        });

        putHandler(1, new BundleHandler() {
            @Override
            public Bundle handle(Bundle bundle) {
                // A missing login type defaults to -1, which getLoginState treats as a
                // main-account logout.
                int pattern = LoginBundles.getLoginType(bundle, -1);
                return getLoginState(pattern);
            }
        });

        putHandler(0, new BundleHandler() {
            @Override
            public Bundle handle(Bundle bundle) {
                int pattern = LoginBundles.getLoginType(bundle, -1);
                int mode = LoginBundles.getLoginMode(bundle, 0);
                boolean refresh = LoginBundles.getRequestWay(bundle, true);
                // A bundle without an account type defaults to 0, which getAccountData rejects
                // with error 20 before calling stateManager.
                int account = LoginBundles.getAccountType(bundle, 0);
                return getAccountData(pattern, mode, refresh, account);
            }
        });

        putHandler(4, new BundleHandler() {
            @Override
            public Bundle handle(Bundle bundle) {
                Intent intent = LoginBundles.getIntent(bundle);
                handleIntent(intent);
                return null;
            }
        });

        putHandler(5, new BundleHandler() {
            @Override
            public Bundle handle(Bundle bundle) {
                // A missing timestamp is passed on as -1.
                long timestamp = LoginBundles.getTimeStamp(bundle, -1);
                return getSyncData(timestamp);
            }
        });
    }

    private void putHandler(int msgId, BundleHandler handler) {
        // Null handlers are ignored; a repeated msgId replaces the earlier handler.
        if (handler == null) {
            return;
        }
        handlers.put(msgId, handler);
    }
}
