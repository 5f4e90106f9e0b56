/*
 * Coordinates login, logout and token refresh for several account types from the client side. The
 * public calls login, loginByLocalAccount, logout and refresh check initialisation, take a session
 * id from a shared static counter and send a numbered command to a LoginDaemonClient in a Bundle
 * that carries "login_type". The asynchronous reply yields an invoke id, which is handed to
 * ListenerManager together with the caller's listener. The daemon later pushes numbered messages
 * back through onDaemonMessage, which dispatches them to CommandExecutors that parse the Bundle,
 * update AccountManager and the local account cache, and fire listener events. Nothing runs until
 * checkAndinit has succeeded, so most entry points return early while mInit is false.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.raft.raftannotation.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A process-wide singleton. It is the daemon client's listener for connection and message
 * callbacks, and mAccountManager's listener for account-change callbacks.
 */
public class VBLoginCenter implements LoginDaemonClient.ILoginDaemonClientListener, IAccountChangeListener {

    private static final String TAG = "VBLoginCenter";
    /**
     * Holds the current account for each login type. Executors write into it from parsed parcels,
     * and the public query methods read from it.
     */
    private final AccountManager mAccountManager;
    private final ListenerManager mListenerManager;
    /**
     * Maps daemon message numbers 0 to 10 to their handlers. initMessageExecutor fills it once and
     * onDaemonMessage reads it; as a concurrent map it needs no extra locking for reads.
     */
    private final Map<Integer, CommandExecutor> mMessage2ExecutorMap;
    /**
     * Persisted local accounts and the last used login type. It is written on login success, on
     * refresh finish when quick login is on, by message 10 and by login().
     */
    private final LocalAccountCacheManager mCacheManager;
    /**
     * Created only inside a successful checkAndinit and stays null until then.
     */
    private LoginDaemonClient mDaemonClient;
    /**
     * Set to true only as the last step of checkAndinit, after the executors, account types and
     * daemon client exist.
     */
    private boolean mInit;
    /**
     * Static, so ids are unique across all calls. incrementAndGet on an initial 0 makes the first
     * id 1, so -1 stays free as the failure return value.
     */
    private static final AtomicLong mIdGenerator = new AtomicLong(0L);
    private static volatile VBLoginCenter sInstance;
    /**
     * Weak so the WX entry activity passed to handleWXIntent can still be garbage collected.
     * tryFinishWXActivity closes it when a type 1 token flow ends or is cancelled.
     */
    private WeakReference<Activity> mWxEntryActivityRef;


    /**
     * Private; the only instance comes from getInstance. If the config or context is missing at
     * this point, checkAndinit leaves mInit false, and the public checkAndinit can be called again
     * later.
     */
    private VBLoginCenter() {
        this.mAccountManager = new AccountManager();
        this.mListenerManager = new ListenerManager();
        this.mMessage2ExecutorMap = new ConcurrentHashMap<>();
        this.mCacheManager = new LocalAccountCacheManager();
        this.mInit = false;

        checkAndinit();
        // Registered after init, so account changes reported by mAccountManager are turned into
        // account events by checkAccountChange.
        this.mAccountManager.setAccountChangeListener(this);
    }


    /**
     * Handles a new account that is logged in. Example: old and new both logged in with video user
     * id 100 but otherwise unequal gives a refresh event. Old user 100 and new user 200 gives a
     * logout for the old type and then a login for the new one. An old account that was overdue,
     * or neither logged in nor overdue, leads straight to a login event.
     */
    private void checkAccountChangeNewLogin(VBLoginAccountInfo newAccount, VBLoginAccountInfo oldAccount) {
        if (oldAccount.isOverdue()) {
            mListenerManager.fireOnAccountLoginEvent(newAccount.getLoginType(), newAccount);
        } else if (oldAccount.isLogin()) {
            // An equal account means nothing visible changed, so no event fires.
            if (newAccount.equals(oldAccount)) {
                return;
            }

            if (newAccount.getVideoUserId() == oldAccount.getVideoUserId()) {
                mListenerManager.fireOnAccountRefreshEvent(newAccount.getLoginType(), newAccount);
            } else {
                // The logout is fired before the login, so listeners see the old user leave before
                // the new one arrives.
                mListenerManager.fireOnAccountLogoutEvent(oldAccount.getLoginType());

                mListenerManager.fireOnAccountLoginEvent(newAccount.getLoginType(), newAccount);
            }
        } else {
            mListenerManager.fireOnAccountLoginEvent(newAccount.getLoginType(), newAccount);
        }
    }

    /**
     * Fires an overdue event unless the old account was already overdue and equal to the new one,
     * so the same overdue state is not reported twice.
     */
    private void checkAccountChangeNewOverdue(VBLoginAccountInfo newAccount, VBLoginAccountInfo oldAccount) {
        if (oldAccount.isOverdue()) {
            if (newAccount.equals(oldAccount)) {
                return;
            }

            mListenerManager.fireOnAccountOverdueEvent(newAccount.getLoginType(), newAccount);
        } else {
            mListenerManager.fireOnAccountOverdueEvent(newAccount.getLoginType(), newAccount);
        }
    }

    /**
     * Returns true when either side is null, which makes the caller stop. At most one event fires:
     * a logout when only a logged-in old account exists; otherwise overdue, then login, for a new
     * account in that order of precedence. Both null, an old account that is not logged in, or a
     * new account that is neither overdue nor logged in fires nothing.
     */
    private boolean checkAccountChangeNullable(VBLoginAccountInfo newAccount, VBLoginAccountInfo oldAccount) {
        if ((oldAccount == null) || (newAccount == null)) {
            if ((oldAccount != null) && oldAccount.isLogin()) {
                mListenerManager.fireOnAccountLogoutEvent(oldAccount.getLoginType());
            } else if ((newAccount != null) && newAccount.isOverdue()) {
                mListenerManager.fireOnAccountOverdueEvent(newAccount.getLoginType(), newAccount);
            } else if ((newAccount != null) && newAccount.isLogin()) {
                mListenerManager.fireOnAccountLoginEvent(newAccount.getLoginType(), newAccount);
            }
            return true;
        }
        return false;
    }

    /**
     * At least one of the QQ and WX configs must be present, otherwise initAccountManager would
     * register no account type.
     */
    private boolean checkConfig(IVBLoginConfig config) {
        if (config == null) {
            LoginLog.e("VBLoginCenter", "config is null");
            return false;
        }

        if ((config.getWXLoginConfig() == null) && (config.getQQLoginConfig() == null)) {
            LoginLog.e("VBLoginCenter", "config.mWXLoginConfig and config.mQQLoginConfig is null");
            return false;
        }
        return true;
    }


    /**
     * Every invoke callback passes 20 as the default, so a missing bundle or missing key still
     * yields a nonzero failure code.
     */
    private int getResultErrorCode(Bundle resultBundle, int defaultValue) {
        return resultBundle != null ? resultBundle.getInt("error_code", defaultValue) : defaultValue;
    }

    /**
     * An absent bundle gives an empty string, but a bundle without the key gives null, as
     * Bundle.getString does.
     */
    private String getResultErrorMsg(Bundle resultBundle) {
        return resultBundle != null ? resultBundle.getString("error_message") : "";
    }

    /**
     * -1 means the daemon assigned no invoke id; the invoke callbacks treat that as an immediate
     * failure.
     */
    private int getResultInvokeId(Bundle resultBundle) {
        return resultBundle != null ? resultBundle.getInt("invoke_id", -1) : -1;
    }


    /**
     * Double-checked locking. The volatile field makes the fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    public static VBLoginCenter getInstance() {
        if (sInstance == null) {
            synchronized (VBLoginCenter.class) {
                if (sInstance == null) {
                    sInstance = new VBLoginCenter();
                }
            }
        }
        return sInstance;
    }

    private VBLoginAccountInfo getUserAccount(int loginType) {
        return this.mAccountManager.getUserAccount(loginType);
    }


    /**
     * Registers only the types whose config is present: 0 when the QQ config exists and 1 when the
     * WX config exists.
     */
    private void initAccountManager(@NonNull IVBLoginConfig config) {
        if (config.getQQLoginConfig() != null) {
            this.mAccountManager.registerAccountType(0, VBLoginAccountInfoFactoryManager.create(0));
        }

        if (config.getWXLoginConfig() != null) {
            this.mAccountManager.registerAccountType(1, VBLoginAccountInfoFactoryManager.create(1));
        }
    }


    /**
     * Returns at once if handlers already exist, so repeated init attempts keep the first set.
     * Each handler reads its fields through CommandExecutor helpers and returns null.
     */
    private void initMessageExecutor() {
        if (!(this.mMessage2ExecutorMap.isEmpty())) {
            return;
        }

        // Message 0: the daemon started preparing a token for an invoke.
        registerExecutor(0, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                int invokeId = getInvokeId(data);
                int loginMode = getLoginMode(data);
                VBLoginCenter.this.onPrepareTokenStart(loginType, loginMode, invokeId);
                return null;
            }
        });

        // Message 1: a QR code is ready, as a file path, raw bytes or both, with an expiry time.
        registerExecutor(1, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                int invokeId = getInvokeId(data);
                String path = getQrCodePath(data);
                byte[] bytes = getQrCodeBytes(data);
                long timeout = getQrCodeExpireTime(data);
                VBLoginCenter.this.onPrepareTokenGetQRCode(loginType, invokeId, path, bytes, timeout);
                return null;
            }
        });

        // Message 2: the QR code was scanned.
        registerExecutor(2, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                int invokeId = getInvokeId(data);
                VBLoginCenter.this.onPrepareTokenQRCodeScanned(loginType, invokeId);
                return null;
            }
        });

        // Message 3: the token flow was cancelled, with an error code and message.
        registerExecutor(3, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                int loginMode = getLoginMode(data);
                int invokeId = getInvokeId(data);
                int code = getErrorCode(data);
                String msg = getErrorMessage(data);
                VBLoginCenter.this.onPrepareTokenCancel(loginType, loginMode, invokeId, code, msg);
                return null;
            }
        });

        // Message 4: the token step ended, with its result code.
        registerExecutor(4, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                int loginMode = getLoginMode(data);
                int invokeId = getInvokeId(data);
                int code = getErrorCode(data);
                String msg = getErrorMessage(data);
                VBLoginCenter.this.onPrepareTokenFinish(loginType, loginMode, invokeId, code, msg);
                return null;
            }
        });

        // Message 5: login finished. The parsed account, or null when there is no parcel, replaces
        // the stored one before the result is reported. The reported account is read back from
        // mAccountManager rather than taken from the parse.
        registerExecutor(5, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                int loginMode = getLoginMode(data);
                int code = getErrorCode(data);
                String msg = getErrorMessage(data);
                int invokeId = getInvokeId(data);
                Bundle exData = getExData(data);
                Parcel accountParcel = CommandExecutor.getAccountParcel(data);
                VBLoginAccountInfo account = null;

                if (accountParcel != null) {
                    account = VBLoginCenter.this.mAccountManager.createAccountFormParcel(loginType, accountParcel);
                    // The parcel is recycled right after parsing and is not read again.
                    OaidMonitor.parcelRecycle(accountParcel);
                }
                VBLoginCenter.this.mAccountManager.updataUserAccount(loginType, account);

                VBLoginCenter.this.onRequestLoginFinish(loginType,
                        loginMode,
                        invokeId,
                        code,
                        msg,
                        VBLoginCenter.this.mAccountManager.getUserAccount(loginType),
                        exData,
                        isLoginByLocal(data));
                return null;
            }
        });

        // Message 6: logout finished. The stored account is replaced the same way as for message 5
        // before onRequestLogoutFinish runs.
        registerExecutor(6, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                int code = getErrorCode(data);
                String msg = getErrorMessage(data);
                int invokeId = getInvokeId(data);
                Parcel accountParcel = CommandExecutor.getAccountParcel(data);

                VBLoginAccountInfo account = null;
                if (accountParcel != null) {
                    account = VBLoginCenter.this.mAccountManager.createAccountFormParcel(loginType, accountParcel);
                    OaidMonitor.parcelRecycle(accountParcel);
                }
                VBLoginCenter.this.mAccountManager.updataUserAccount(loginType, account);


                VBLoginCenter.this.onRequestLogoutFinish(loginType,
                        invokeId,
                        code,
                        msg,
                        VBLoginCenter.this.mAccountManager.getUserAccount(loginType));
                return null;
            }
        });

        // Message 7: refresh finished. The account is updated the same way, then
        // onRequestRefreshFinish reports the stored account.
        registerExecutor(7, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                int code = getErrorCode(data);
                String msg = getErrorMessage(data);
                int invokeId = getInvokeId(data);
                Parcel accountParcel = CommandExecutor.getAccountParcel(data);
                VBLoginAccountInfo account = null;


                if (accountParcel != null) {
                    account = VBLoginCenter.this.mAccountManager.createAccountFormParcel(loginType, accountParcel);
                    OaidMonitor.parcelRecycle(accountParcel);
                }
                VBLoginCenter.this.mAccountManager.updataUserAccount(loginType, account);


                VBLoginCenter.this.onRequestRefreshFinish(loginType, invokeId, code, msg, VBLoginCenter.this.mAccountManager.getUserAccount(loginType));
                return null;
            }
        });

        // Messages 8 and 9 only forward refresh-start and logout-start notices.
        registerExecutor(8, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                int invokeId = getInvokeId(data);
                VBLoginCenter.this.onRequestRefreshStart(loginType, invokeId);
                return null;
            }
        });

        registerExecutor(9, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                int invokeId = getInvokeId(data);
                VBLoginCenter.this.onRequestLogoutStart(loginType, invokeId);
                return null;
            }
        });

        // Message 10 updates one entry of the local account cache and leaves mAccountManager
        // alone. A missing parcel or a failed parse leaves the cache untouched.
        registerExecutor(10, new CommandExecutor() {
            @Override
            public Bundle execute(Bundle data) {
                int loginType = getLoginType(data);
                Parcel account = CommandExecutor.getAccountParcel(data);
                VBLoginAccountInfo localAccountInfo = null;
                if (account != null) {
                    localAccountInfo = VBLoginCenter.this.mAccountManager.createAccountFormParcel(loginType, account);
                    OaidMonitor.parcelRecycle(account);
                }

                if (localAccountInfo == null) {
                    return null;
                }
                VBLoginCenter.this.mCacheManager.updateAccount(localAccountInfo);
                return null;
            }
        });
    }


    /**
     * Command 4 for login type 1, sent with no listener, so its outcome arrives only as later
     * daemon messages.
     */
    private void invokeHandleWXIntent(Intent intent) {
        Bundle params = makeInvokeBundle(1);
        params.putParcelable("intent", intent);
        this.mDaemonClient.invokeAsync(4, params, null);
    }


    /**
     * Command 5 sends the account as bytes under "account". Login mode 2 marks a local-account
     * login, and the trailing true marks events as login by local account.
     */
    private void invokeLoginByLocalAccount(@NonNull VBLoginAccountInfo info, IVBLoginEventListener l, long sessionId) {
        Bundle params = makeInvokeBundle(info.getLoginType());
        byte[] bb = LoginUtils.parcelable2Bytes(info);
        params.putByteArray("account", bb);
        this.mDaemonClient.invokeAsync(5, params, new LoginDaemonClient.ILoginDaemonClientInvokeListener() {
            @Override
            public void onClientInvoke(Bundle resultBundle) {
                int invokeId = VBLoginCenter.this.getResultInvokeId(resultBundle);
                // No invoke id was assigned, so the caller's listener is told of the failure
                // directly, under the session id already returned to it.
                if (invokeId == -1) {
                    int errorCode = VBLoginCenter.this.getResultErrorCode(resultBundle, 20);
                    String errorMsg = VBLoginCenter.this.getResultErrorMsg(resultBundle);
                    VBLoginCenter.this.mListenerManager.fireOnLoginFailureEvent(l,
                            sessionId,
                            info.getLoginType(),
                            2,
                            errorCode,
                            errorMsg,
                            null,
                            true);
                } else {
                    // Otherwise the listener, session id and invoke id go to mListenerManager,
                    // whose later fire calls are keyed by login type and invoke id.
                    VBLoginCenter.this.mListenerManager.setLoginListener(info.getLoginType(), 2, invokeId, l, sessionId, true);
                }
            }
        });
    }


    /**
     * Command 1. It uses the same reply handling as the other invoke helpers: failure with code
     * default 20 when no invoke id comes back, otherwise the listener is registered.
     */
    private void invokeLogout(final int loginType, final IVBLogoutEventListener l, final long sessionId) {
        Bundle params = makeInvokeBundle(loginType);
        mDaemonClient.invokeAsync(1, params, new LoginDaemonClient.ILoginDaemonClientInvokeListener() {
            @Override
            public void onClientInvoke(Bundle resultBundle) {
                int invokeId = VBLoginCenter.this.getResultInvokeId(resultBundle);
                if (invokeId == -1) {
                    int errorCode = VBLoginCenter.this.getResultErrorCode(resultBundle, 20);
                    String errorMsg = VBLoginCenter.this.getResultErrorMsg(resultBundle);
                    VBLoginCenter.this.mListenerManager.fireOnLogoutFailureEvent(l, sessionId, loginType, errorCode, errorMsg);
                } else {
                    VBLoginCenter.this.mListenerManager.setLogoutListener(loginType, invokeId, l, sessionId);
                }
            }
        });
    }


    /**
     * Command 0 starts a token flow. "use_qr_code" selects QR mode and "request_way" is passed
     * through unchanged. Listeners see login mode 1 for QR and 0 otherwise.
     */
    private void invokePrepareToken(int loginType, boolean isQrCode, boolean requestWay, IVBLoginEventListener l, long sessionId) {
        Bundle params = makeInvokeBundle(loginType);
        params.putBoolean("use_qr_code", isQrCode);
        params.putBoolean("request_way", requestWay);
        mDaemonClient.invokeAsync(0, params, new LoginDaemonClient.ILoginDaemonClientInvokeListener() {
            @Override
            public void onClientInvoke(Bundle resultBundle) {
                int invokeId = VBLoginCenter.this.getResultInvokeId(resultBundle);
                if (invokeId == -1) {
                    int errorCode = VBLoginCenter.this.getResultErrorCode(resultBundle, 20);
                    String errorMsg = VBLoginCenter.this.getResultErrorMsg(resultBundle);
                    VBLoginCenter.this.mListenerManager.fireOnLoginFailureEvent(l,
                            sessionId,
                            loginType,
                            isQrCode ? 1 : 0,
                            errorCode,
                            errorMsg,
                            null,
                            false);
                } else {
                    VBLoginCenter.this.mListenerManager.setLoginListener(loginType,
                            isQrCode ? 1 : 0,
                            invokeId,
                            l,
                            sessionId);
                }
            }
        });
    }


    /**
     * Command 3; refreshType is sent as "renew_type".
     */
    private void invokeRefresh(int loginType, int refreshType, IVBRefreshEventListener l, long sessionId) {
        Bundle params = makeInvokeBundle(loginType);
        params.putInt("renew_type", refreshType);
        mDaemonClient.invokeAsync(3, params, new LoginDaemonClient.ILoginDaemonClientInvokeListener() {
            @Override
            public void onClientInvoke(Bundle resultBundle) {
                int invokeId = VBLoginCenter.this.getResultInvokeId(resultBundle);
                if (invokeId == -1) {
                    int errorCode = VBLoginCenter.this.getResultErrorCode(resultBundle, 20);
                    String errorMsg = VBLoginCenter.this.getResultErrorMsg(resultBundle);
                    VBLoginCenter.this.mListenerManager.fireOnRefreshFailureEvent(l,
                            sessionId,
                            loginType,
                            errorCode,
                            errorMsg);
                } else {
                    VBLoginCenter.this.mListenerManager.setRefreshListener(loginType, invokeId, l, sessionId);
                }
            }
        });
    }


    /**
     * Command 6 with no listener. It sends the inner login account of one cached entry as bytes.
     */
    private void invokeRefreshForLocalToken(@NonNull VBLocalAccountInfo info) {
        Bundle params = makeInvokeBundle(info.getLoginType());
        byte[] bb = LoginUtils.parcelable2Bytes(info.getLoginAccountInfo());
        params.putByteArray("account", bb);
        this.mDaemonClient.invokeAsync(6, params, null);
    }


    /**
     * Logs every time it returns true, so each call rejected before init leaves a log line.
     */
    private boolean isNotInit() {
        if (!(this.mInit)) {
            LoginLog.e("VBLoginCenter", "VBLoginCenter NOT Init!");
        }
        return !(this.mInit);
    }


    /**
     * Every command bundle starts with "login_type"; each helper adds its own keys on top.
     */
    private Bundle makeInvokeBundle(int loginType) {
        Bundle data = new Bundle();
        data.putInt("login_type", loginType);
        return data;
    }

    /**
     * Returns 1, 2, 3 and so on for the life of the process; -1 is never returned here.
     */
    private static long nextSessionId() {
        return mIdGenerator.incrementAndGet();
    }


    /**
     * A cancel also counts as a finish. The QR expiry timer for the type is stopped first, then
     * listeners get the prepare-token finish event followed by the cancel event.
     */
    private void onPrepareTokenCancel(int loginType, int loginMode, int invokeId, int errorCode, String errorMessage) {
        LoginLog.i("VBLoginCenter", "onLoginCancel, type:" + loginType);
        // Type 1 is the type registered for the WX config, so the entry activity saved by
        // handleWXIntent is closed.
        if (loginType == 1) {
            tryFinishWXActivity();
        }

        resetState(loginType);
        this.mListenerManager.fireOnPrepareTokenFinishEvent(loginType, loginMode, invokeId, errorCode, errorMessage);
        this.mListenerManager.fireOnLoginCancelEvent(loginType, loginMode, invokeId, errorCode, errorMessage);
    }


    /**
     * Closes the WX entry activity for type 1, then reports the end of the token step with its
     * code.
     */
    private void onPrepareTokenFinish(int loginType, int loginMode, int invokeId, int errorCode, String msg) {
        LoginLog.i("VBLoginCenter", "onPrepareTokenFinish, type:" + loginType + " invokeId:" + invokeId);

        if (loginType == 1) {
            tryFinishWXActivity();
        }
        this.mListenerManager.fireOnPrepareTokenFinishEvent(loginType, loginMode, invokeId, errorCode, msg);
    }


    /**
     * Drops the message when mListenerManager reports the invoke id as invalid for that type.
     * Decoding runs through LoginExecutor.executeBackground, so image decoding stays off the
     * calling thread.
     */
    private void onPrepareTokenGetQRCode(final int loginType, final int invokeId, final String path, final byte[] bytes, final long expiredTime) {
        LoginLog.i("VBLoginCenter", "onGetQRCode, type:" + loginType + " path:" + path + " bytes:" + bytes);

        if (this.mListenerManager.isInvalidInvokeId(loginType, invokeId)) {
            return;
        }

        LoginExecutor.executeBackground(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Raw bytes take precedence. The file path is used only when the bytes are null or
                // empty; with neither, the bitmap stays null.
                if ((bytes != null) && (bytes.length > 0)) {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } else if ((path != null) && (path.length() > 0)) {
                    bitmap = BitmapFactory.decodeFile(path);
                }

                // On success an expiry event is scheduled with the same expiry time. resetState
                // cancels it on scan, cancel, login finish or a new login of that type.
                if (bitmap != null) {
                    VBLoginCenter.this.mListenerManager.fireOnGetQRCodeEvent(loginType, invokeId, bitmap, expiredTime);
                    VBLoginCenter.this.mListenerManager.delayFireOnQrCodeExpireEvent(loginType, invokeId, expiredTime);
                } else {
                    // A decode failure becomes a login failure with code 20 and QR login mode 1,
                    // sent to the listener bound to this invoke id.
                    VBLoginCenter.this.mListenerManager.fireOnLoginFailureEvent(loginType,
                            1,
                            invokeId,
                            20,
                            "wx qrcode decode error",
                            null,
                            false);
                }
            }
        });
    }


    /**
     * Once scanned, the pending QR expiry event for the type is cancelled, so the scanned code is
     * not later reported as expired.
     */
    private void onPrepareTokenQRCodeScanned(int loginType, int invokeId) {
        LoginLog.i("VBLoginCenter", "onQRCodeScanned, type:" + loginType);
        if (this.mListenerManager.isInvalidInvokeId(loginType, invokeId)) {
            return;
        }

        resetState(loginType);
        this.mListenerManager.fireOnQRCodeScannedEvent(loginType, invokeId);
    }


    /**
     * Only forwards the start notice with its login mode and invoke id.
     */
    private void onPrepareTokenStart(int loginType, int loginMode, int invokeId) {
        LoginLog.i("VBLoginCenter", "onPrepareTokenStart : type:" + loginType + " loginMode " + loginMode + " invokeId " + invokeId);
        this.mListenerManager.fireOnPrepareTokenStartEvent(loginType, loginMode, invokeId);
    }


    /**
     * On a local-account login, code 18 first adds a local overdue event; 18 is also the code
     * loginByLocalAccount uses for an overdue entry. Every failure then fires the failure event.
     * Code 21 additionally copies "video_user_id" (default -1) from the extras onto the account
     * and fires a freeze event.
     */
    private void onRequestLoginFail(int loginType, int loginMode, int invokeId, int errorCode, String msg, VBLoginAccountInfo account, Bundle extras, boolean isLoginByLocal) {
        if ((isLoginByLocal) && (errorCode == 18)) {
            this.mListenerManager.fireOnLoginByLocalAccountOverdueEvent(null, loginType, invokeId, errorCode, msg, extras);
        }
        this.mListenerManager.fireOnLoginFailureEvent(loginType, loginMode, invokeId, errorCode, msg, extras, isLoginByLocal);
        if (errorCode != 21) {
            return;
        }

        if (extras != null) {
            account.setVideoUserId(extras.getLong("video_user_id", -1L));
        }
        this.mListenerManager.fireOnAccountFreezeEvent(loginType, account);
    }


    /**
     * Clears the QR expiry timer for the type first, then either reports success or hands the
     * failure to onRequestLoginFail. Only error code 0 counts as success.
     */
    private void onRequestLoginFinish(int loginType,
                                      int loginMode,
                                      int invokeId,
                                      int errorCode,
                                      String msg,
                                      VBLoginAccountInfo account,
                                      Bundle exData,
                                      boolean isLoginByLocal) {
        LoginLog.i("VBLoginCenter", "onRequestLoginFinish, type:" + loginType + " invokeId:" + invokeId + " code:" + errorCode + " msg:" + msg + " isLoginByLocal:" + isLoginByLocal + " exData:" + exData + " " + account);
        resetState(loginType);
        if (isErrorCodeSuccess(errorCode)) {
            this.mListenerManager.fireOnLoginSuccessEvent(loginType, loginMode, invokeId, account, isLoginByLocal);
            this.mListenerManager.fireOnAccountLoginEvent(loginType, account);
            // On success the account is also written to the local cache through
            // updateAccountAndOrder; refresh uses updateAccount instead.
            this.mCacheManager.updateAccountAndOrder(account);
        } else {
            onRequestLoginFail(loginType, loginMode, invokeId, errorCode, msg, account, exData, isLoginByLocal);
        }
    }


    /**
     * Only error code 0 counts as success; any other code fires a refresh failure for the invoke.
     */
    private void onRequestRefreshFinish(int loginType, int invokeId, int errorCode, String msg, VBLoginAccountInfo account) {
        LoginLog.d("VBLoginCenter", "onRequestRefreshFinish, type:" + loginType + " invokeId:" + invokeId + " code:" + errorCode + " msg:" + msg + " account:" + account);

        if (isRefreshErrorCodeSuccess(errorCode)) {
            this.mListenerManager.fireOnRefreshSuccessEvent(loginType, invokeId, account);
            this.mListenerManager.fireOnAccountRefreshEvent(loginType, account);
        } else {
            this.mListenerManager.fireOnRefreshFailureEvent(loginType, invokeId, errorCode, msg);
        }
        // Code 4 is nonzero, so this overdue event follows the failure event fired above in the
        // same call.
        if (errorCode == 4) {
            this.mListenerManager.fireOnAccountOverdueEvent(loginType, account);
        }
        // With quick login enabled, the cache is updated whether the refresh succeeded or failed.
        if (LoginConfig.isUseQuickLogin()) {
            this.mCacheManager.updateAccount(account);
        }
    }


    /**
     * A null executor is ignored. Registering the same message number twice replaces the earlier
     * handler.
     */
    private void registerExecutor(int message, CommandExecutor executor) {
        if (executor == null) {
            return;
        }

        this.mMessage2ExecutorMap.put(message, executor);
    }


    /**
     * Cancelling the scheduled QR expiry event is the only per-type state reset done here.
     */
    private void resetState(int type) {
        this.mListenerManager.cancelFireOnQrCodeExpireEvent(type);
    }

    /**
     * Does nothing if no activity was saved or it has already been collected.
     */
    private void tryFinishWXActivity() {
        Activity activity = (this.mWxEntryActivityRef != null) ? this.mWxEntryActivityRef.get() : null;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Callback from mAccountManager. The same reference on both sides means no change. After the
     * null cases, the new account's state decides: overdue, logged in, or else a logout event only
     * if the old account was overdue or logged in.
     */
    @Override
    public void checkAccountChange(int loginType, VBLoginAccountInfo newAccount, VBLoginAccountInfo oldAccount) {
        if ((newAccount == oldAccount) || (checkAccountChangeNullable(newAccount, oldAccount))) {
            return;
        }

        if (newAccount.isOverdue()) {
            checkAccountChangeNewOverdue(newAccount, oldAccount);
        } else if (newAccount.isLogin()) {
            checkAccountChangeNewLogin(newAccount, oldAccount);
        } else if ((oldAccount.isOverdue()) || (oldAccount.isLogin())) {
            this.mListenerManager.fireOnAccountLogoutEvent(newAccount.getLoginType());
        }
    }

    /**
     * Synchronized, so concurrent callers cannot build two daemon clients; a call after success
     * returns at once. Each failed precondition logs and leaves mInit false, so the call can be
     * retried later.
     */
    public synchronized void checkAndinit() {
        if (!(isNotInit())) {
            return;
        }

        if (!(checkConfig(LoginConfig.getConfig()))) {
            return;
        }

        if (LoginConfig.getContext() == null) {
            LoginLog.e("VBLoginCenter", "context is null");
            return;
        }

        // Executors and account types are set up before the daemon client exists and receives this
        // as its listener. mInit becomes true last, so onDaemonMessage drops any message that
        // arrives before setup is complete.
        initMessageExecutor();
        initAccountManager(LoginConfig.getConfig());
        this.mDaemonClient = new LoginDaemonClient(LoginConfig.getContext());
        this.mDaemonClient.setListener(this);
        this.mInit = true;

        LoginLog.i("VBLoginCenter", "LoginCenter init:" + LoginConfig.getConfig());
    }


    /**
     * No init check. Reports the clear, then lets the cache drop entries by the given overdue
     * time.
     */
    public void clearExpiredLocalAccounts(int nOverdueTime) {
        ReportHandler.reportClearLocal();
        this.mCacheManager.clearExpiredAccounts(nOverdueTime);
    }


    public List<VBLocalAccountInfo> getAllLocalAccounts() {
        return this.mCacheManager.getAllLocalAccounts();
    }


    public int getLocalLastLoginType() {
        return this.mCacheManager.getLastLoginType();
    }


    /**
     * Returns null when not initialised or for type -1. Any other type goes straight to
     * mAccountManager, which may also yield null.
     */
    public IVBLoginBaseAccountInfo getLoginAccountInfo(int loginType) {
        if (isNotInit()) {
            return null;
        }

        if (isInvalidLoginType(loginType)) {
            return null;
        }

        return this.mAccountManager.getUserAccount(loginType);
    }


    /**
     * Saves the activity weakly so a later cancel or finish for type 1 can close it, then forwards
     * the intent to the daemon.
     */
    public void handleWXIntent(Activity activity, Intent intent) {
        if (isNotInit()) {
            return;
        }

        this.mWxEntryActivityRef = new WeakReference<>(activity);
        invokeHandleWXIntent(intent);
    }


    /**
     * True only when a stored account exists for the type and reports itself logged in.
     */
    public boolean isLogin(int loginType) {
        if (isNotInit()) {
            return false;
        }

        if (isInvalidLoginType(loginType)) {
            return false;
        }

        IVBLoginBaseAccountInfo account = getUserAccount(loginType);
        return (account != null) && (account.isLogin());
    }


    /**
     * Returns the new session id, or -1 when not initialised or the type is -1. The last login
     * type is stored before the session starts. Only a useQrCode of exactly 1 selects QR mode; any
     * other value selects non-QR mode.
     */
    public long login(int loginType, int useQrCode, boolean requestWay, IVBLoginEventListener listener) {
        if (isNotInit()) {
            return -1L;
        }

        if (isInvalidLoginType(loginType)) {
            return -1L;
        }

        this.mCacheManager.updateLastLoginType(loginType);

        long sessionId = nextSessionId();
        LoginLog.i("VBLoginCenter", "login, type:" + loginType + " useQrCode:" + useQrCode + " sessionId:" + sessionId);
        // Cancels any QR expiry timer left from an earlier attempt of the same type before the new
        // flow starts.
        resetState(loginType);
        invokePrepareToken(loginType, useQrCode == 1, requestWay, listener, sessionId);
        ReportHandler.reportOnLoginStart(loginType, useQrCode);

        return sessionId;
    }


    /**
     * Works only with quick login enabled; otherwise it returns -1 without any event. An overdue
     * entry is rejected even before the init check: the listener gets a local overdue event and a
     * login failure with session -1, mode 2 and code 18.
     */
    public long loginByLocalAccount(VBLocalAccountInfo info, IVBLoginEventListener l) {
        if (LoginConfig.isUseQuickLogin()) {
            if ((info != null) && (info.isOverdue())) {
                this.mListenerManager.fireOnLoginByLocalAccountOverdueEvent(l, info.getLoginType(), -1, 18, "", null);
                this.mListenerManager.fireOnLoginFailureEvent(l,
                        -1L,
                        info.getLoginType(),
                        2,
                        18,
                        "",
                        null,
                        true);
                return -1L;
            }

            if (isNotInit()) {
                return -1L;
            }

            // A null info reaches this check because the overdue branch above skips null.
            if ((info == null) || (isInvalidLoginType(info.getLoginType()))) {
                return -1L;
            }

            // The local-start event goes to the listener before the command is sent, and only the
            // inner login account is transmitted.
            long sessionId = nextSessionId();
            LoginLog.i("VBLoginCenter", "loginWithLocalAccountInfo, type:" + info.getLoginType() + " sessionId:" + sessionId);
            resetState(info.getLoginType());
            this.mListenerManager.fireOnLocalLoginStartEvent(l, info.getLoginType());
            invokeLoginByLocalAccount(info.getLoginAccountInfo(), l, sessionId);
            ReportHandler.reportOnQuickLoginStart(info.getLoginType());
            return sessionId;
        }

        return -1L;
    }


    /**
     * A session id is taken even when the type is not logged in. The synchronous failure (code 1,
     * "not login") then carries a real id, which is also returned.
     */
    public long logout(int loginType, IVBLogoutEventListener l) {
        if (isNotInit()) {
            return -1L;
        }

        if (isInvalidLoginType(loginType)) {
            return -1L;
        }

        long sessionId = nextSessionId();
        LoginLog.i("VBLoginCenter", "logout, type:" + loginType + " sessionId:" + sessionId);
        if (isLogin(loginType)) {
            invokeLogout(loginType, l, sessionId);
            ReportHandler.reportOnLogoutStart(loginType);
        } else {
            this.mListenerManager.fireOnLogoutFailureEvent(l, sessionId, loginType, 1, "not login");
        }
        return sessionId;
    }

    @Override
    public void onDaemonConnected() {
        LoginLog.d("VBLoginCenter", "onDaemonConnected ");
    }

    /**
     * A disconnect becomes a terminate event for listeners, but only once initialised.
     */
    @Override
    public void onDaemonDisconnected() {
        if (isNotInit()) {
            return;
        }
        this.mListenerManager.fireOnTerminateEvent();
    }

    /**
     * Unknown message numbers are ignored, and each executor's return value is discarded.
     */
    @Override
    public void onDaemonMessage(int message, Bundle data) {
        if (isNotInit()) {
            return;
        }
        LoginLog.d("VBLoginCenter", "onDaemonInvoke, msg:" + message + " data:" + data);
        CommandExecutor executor = this.mMessage2ExecutorMap.get(message);
        if (executor != null) {
            executor.execute(data);
        }

    }


    /**
     * Code 0 fires a logout success for the invoke and a general account logout event; any other
     * code fires a logout failure.
     */
    public void onRequestLogoutFinish(int loginType, int invokeId, int errorCode, String msg, VBLoginAccountInfo account) {
        LoginLog.i("VBLoginCenter", "onRequestLogoutFinish, type:" + loginType + " invokeId:" + invokeId + " code:" + errorCode + " msg:" + msg + " account:" + account);
        if (isErrorCodeSuccess(errorCode)) {
            this.mListenerManager.fireOnLogoutSuccessEvent(loginType, invokeId);
            this.mListenerManager.fireOnAccountLogoutEvent(loginType);
        } else {
            this.mListenerManager.fireOnLogoutFailureEvent(loginType, invokeId, errorCode, msg);
        }
    }

    /**
     * Only forwards the logout start notice for the invoke.
     */
    public void onRequestLogoutStart(int loginType, int invokeId) {
        LoginLog.i("VBLoginCenter", "onRequestLogoutStart, type:" + loginType + " invokeId:" + invokeId);
        this.mListenerManager.fireOnLogoutStartEvent(loginType, invokeId);
    }


    /**
     * Only forwards the refresh start notice for the invoke.
     */
    public void onRequestRefreshStart(int loginType, int invokeId) {
        LoginLog.i("VBLoginCenter", "onRequestRefreshStart, type:" + loginType + " invokeId:" + invokeId);
        this.mListenerManager.fireOnRefreshStartEvent(loginType, invokeId);
    }


    /**
     * Follows the same pattern as logout: an id is allocated first, and a type that is not logged
     * in fails synchronously with code 1. Otherwise the start is reported before the command is
     * sent.
     */
    public long refresh(int loginType, int refreshType, IVBRefreshEventListener l) {

        if (isNotInit()) {
            return -1L;
        }

        if (isInvalidLoginType(loginType)) {
            return -1L;
        }

        long sessionId = nextSessionId();
        LoginLog.i("VBLoginCenter", "refresh, type:" + loginType + " sessionId:" + sessionId);
        if (isLogin(loginType)) {
            ReportHandler.reportOnRefreshStart(loginType, refreshType);
            invokeRefresh(loginType, refreshType, l, sessionId);
        } else {
            this.mListenerManager.fireOnRefreshFailureEvent(l, sessionId, loginType, 1, "not login");
        }
        return sessionId;
    }


    /**
     * Does nothing unless quick login is enabled and the cache holds entries. Each non-null,
     * non-overdue entry gets its own command 6, and no listener is attached to the results.
     */
    public void refreshAllLocalAccount() {
        if (!LoginConfig.isUseQuickLogin()) {
            return;
        }

        List<VBLocalAccountInfo> accountInfoList = this.mCacheManager.getAllLocalAccounts();
        if (Utils.isEmpty(accountInfoList)) {
            return;
        }

        ReportHandler.reportRefreshLocal(accountInfoList.size());

        for (VBLocalAccountInfo accountInfo : accountInfoList) {
            if (accountInfo == null) {
                continue;
            }
            if (accountInfo.isOverdue()) {
                continue;
            }
            invokeRefreshForLocalToken(accountInfo);
        }
    }


    /**
     * Registration is passed straight to mListenerManager, with no init check.
     */
    public void registerListener(IVBLoginAccountListener l) {
        this.mListenerManager.registerAccountListener(l);
    }


    public void unregisterListener(IVBLoginAccountListener listener) {
        this.mListenerManager.unregisterAccountListener(listener);
    }


    /**
     * Used for login and logout results; only 0 counts as success.
     */
    private boolean isErrorCodeSuccess(int errorCode) {
        return errorCode == 0;
    }


    /**
     * Only -1 is rejected, so types never registered in mAccountManager still pass this check.
     */
    private boolean isInvalidLoginType(int loginType) {
        return loginType == -1;
    }


    /**
     * Applies the same rule as isErrorCodeSuccess, here for refresh results.
     */
    private boolean isRefreshErrorCodeSuccess(int errorCode) {
        return errorCode == 0;
    }

}
