/*
 * Drives one login provider's login, refresh, logout and token-preparation requests through a
 * LoginRequestModel, and keeps the single request in flight in a RequestData record. Each public
 * entry point takes a fresh invoke id, checks the record under the instance lock, may cancel a
 * running refresh, asks the subclass for CurLoginToken lists, starts the model request and stores
 * its request id. The model reports back through the listener methods, which act only when the
 * request id matches the stored one, then reset the record and post the result to the main thread.
 * Token preparation runs apart from this, keyed by mPrepareInvokeId, and a successful finish
 * chains into login.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.spp_rpc.bazel.CurLoginToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses supply the provider-specific token extraction and account creation. Every state
 * change happens inside synchronized(this), so the entry points and model callbacks are serialized
 * per instance.
 */
abstract class LoginRequestHandler<T extends IAppLoginConfig> implements ILoginRequestHandler,
        LoginRequestModel.ILoginRequestModelListener {

    public final static String TAG = "LoginRequestHandler";
    /**
     * Static, so invoke ids are unique across all handler instances; incrementAndGet makes the
     * first id 1, which keeps clear of the -1 sentinel.
     */
    private final static AtomicInteger mIdGenerator = new AtomicInteger(0);
    /**
     * Joined with the package name and login type in getTimerId to form the alarm identity.
     */
    private static final String ALARM_NAME = ".modules.vb.loginservice.daemon.Alarm.";

    /**
     * Every listener notification is posted here, so listener methods run on the main thread
     * whatever thread triggered them.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    private LoginRequestModel mLoginModel;
    private RequestData mRequestData;
    private ILoginRequestHandlerListener mListener;
    private int mLoginType;
    private Context mAppContext;
    /**
     * Retry counter for the failure branch of scheduleRefresh, reset to 0 whenever a connectivity
     * schedule is computed.
     */
    private volatile int mRefreshTimes;
    /**
     * Last refresh time handed out by scheduleRefresh; 0 means none, which makes
     * tokenRefreshDelayedReport skip measuring.
     */
    private volatile long mLastRefreshTime;
    /**
     * Alarm time last accepted by scheduleRefresh, used to drop duplicate or earlier retry times;
     * 0 after cancelScheduleRefresh.
     */
    private volatile long mNextAlarmTime;
    private String mIdentity;

    // 设置了mPrepareInvokeId，表示要进入prepareToken操作了
    // 设置为-1 表示cancel prepare了（代表不可用了 作为标志位使用 ）
    private int mPrepareInvokeId;
    /**
     * Set to 1 for a login preparation and 0 otherwise in prepareToken, and passed to
     * onRequestTokenCancel when the next preparation replaces it.
     */
    private int mLoginMode; // 参考ILoginService
    private boolean mIsManual;
    public T mConfig;

    public LoginRequestHandler(int loginType, Context context, T config) {
        mLoginModel = new LoginRequestModel(this);
        mRequestData = new RequestData();
        mLoginType = loginType;
        mAppContext = context;
        // -1 marks that no token preparation is pending.
        mPrepareInvokeId = -1;
        mLoginMode = 0;
        mIsManual = false;
        mConfig = config;
    }

    /**
     * Subclass starts acquiring provider tokens; results count only while mPrepareInvokeId still
     * equals invokeId, since onRequestTokenFinish drops them after a cancel.
     */
    public abstract void onPrepareToken(Context appContext, boolean isLogin, int invokeId);

    public abstract ArrayList<CurLoginToken> onGetLoginToken(Bundle tokenBundle);

    public abstract ArrayList<CurLoginToken> onGetAccountToken(VBLoginAccountInfo account);

    public abstract VBLoginAccountInfo onCreateAccount(Bundle tokenBundle, VBLoginAccountInfo account);

    /**
     * Returns 1, 2, 3 and so on across all instances.
     */
    private static int nextInvokeId() {
        return mIdGenerator.incrementAndGet();
    }

    /**
     * Picks the shorter lifetime, treating an access-token value of 0 as absent. Example: access
     * 3600000 and video 7200000 give 3600000; access 0 gives 7200000.
     */
    private long calcRefreshTime(@NonNull VBLoginAccountInfo account) {
        long accessExpireTime = account.getAccessTokenExpireTime();
        long qqExpireTime = account.getVideoExpireTime();
        if (accessExpireTime == 0) {
            return qqExpireTime;
        }
        return Math.min(accessExpireTime, qqExpireTime);
    }

    /**
     * Adds the lifetime to the video create time to get an absolute time. Example: create 1000000
     * plus lifetime 3600000 gives 4600000. Returns 0 when logged out or when the sum is not
     * positive, and scheduleRefresh treats 0 as nothing to schedule.
     */
    private long getNextRefreshTime(@NonNull VBLoginAccountInfo account) {
        if (!account.isLogin()) {
            return 0;
        }
        long aheadTime = calcRefreshTime(account);
        long nextRefreshTime = account.getVideoCreateTime() + aheadTime;
        return (nextRefreshTime > 0) ? nextRefreshTime : 0;
    }

    /**
     * Only a refresh can be pre-empted; login and logout are never cancelled here. Manual
     * refreshes get a code-5 finish event, while automatic ones are dropped silently. The cleared
     * record leaves the stored account and token bundle in place.
     */
    private void checkCancelRefresh() {
        synchronized (this) {
            if (mRequestData.isState(LoginState.STATE_REFRESH)) {
                mLoginModel.cancelRequest(mRequestData.getRequestId());
                // 取消已有的刷新行为
                if (mRequestData.isRequestManual()) {
                    fireRequestRefreshEvent(mRequestData.getInvokeId(), 5, "cancel request by new request", null);
                }
                mRequestData.setData(LoginState.STATE_NONE, -1, -1, false);
            }
        }
    }

    /**
     * Reached from onRequestTokenFinish with the prepared tokens. A login or logout in flight
     * rejects it with code 2, and a running refresh is cancelled first so the new login owns the
     * record.
     */
    private void login(int loginMode, int invokeId, Bundle tokenData, boolean isManual) {
        synchronized (this) {
            LoginLog.d(TAG, "login, state:" + mRequestData.getState() + " invokeId:" + invokeId + " tokens:" + tokenData + " manual:" + isManual);
            if (mRequestData.isState(LoginState.STATE_LOGIN) || mRequestData.isState(LoginState.STATE_LOGOUT)) {
                fireRequestLoginEvent(loginMode, invokeId, 2, "in login video", false, null);
                return;
            }

            checkCancelRefresh();
            ArrayList<CurLoginToken> curLoginTokens = onGetLoginToken(tokenData);

            int requestId = mLoginModel.login(curLoginTokens, isManual);
            mRequestData.setData(LoginState.STATE_LOGIN, loginMode, invokeId, requestId, isManual);
            // Kept so that onLoginFinish can hand the same tokens to onCreateAccount.
            mRequestData.setTokenBundle(tokenData);
        }
    }

    /**
     * -1 is the only sentinel; any other id, including ones from overflow, counts as valid.
     */
    private boolean isInvokeIdValid(int invokeId) {
        return invokeId != -1;
    }

    @Override
    public int loginWithLocalAccountInfo(VBLoginAccountInfo account) {
        LoginLog.d(TAG, "loginWithLocalAccountInfo, account:" + account);
        int invokeId = nextInvokeId();
        // Mode 2 marks a login from a stored account, as opposed to 1 or 0 from prepareToken.
        int loginMode = 2;
        synchronized (this) {
            // A missing or overdue account fails at once with code 18, the same code onLoginFinish
            // uses to mark an account overdue.
            if (account == null || account.isOverdue()) {
                fireRequestLoginEvent(loginMode, invokeId, 18, "account is null or overdue", true, account);
                return invokeId;
            }

            if (mRequestData.isState(LoginState.STATE_LOGIN) || mRequestData.isState(LoginState.STATE_LOGOUT)) {
                fireRequestLoginEvent(loginMode, invokeId, 2, "in login video", true, null);
                return invokeId;
            }

            checkCancelRefresh();
            ArrayList<CurLoginToken> curLoginTokens = onGetAccountToken(account);

            int requestId = mLoginModel.loginByLocalAccount(curLoginTokens, 0);
            mRequestData.setData(LoginState.STATE_LOGIN, loginMode, invokeId, requestId, true);
            // Rebuilds a provider token bundle from the stored account, so onCreateAccount sees
            // the same kind of data as after a fresh login.
            mRequestData.setTokenBundle(getBundle(account));

            return invokeId;
        }
    }

    /**
     * Login type 0 is read as a QQ account and 1 as a WX account; any other type, or a null
     * account, yields an empty bundle, so callers never get null.
     */
    @SuppressLint("SwitchIntDef")
    @NonNull
    private Bundle getBundle(VBLoginAccountInfo account) {
        if (account == null) {
            return new Bundle();
        }
        switch (account.getLoginType()) {
            case 0: // QQ
                VBLoginQQAccountInfo qqInfo = (VBLoginQQAccountInfo) account;
                return QQLoginRequestHandler.parcelTokenData(new QQTokenData(
                        qqInfo.getAccessToken(), qqInfo.getQQAuthCode(), qqInfo.getOpenId(), qqInfo.getQQExpireTime()));
            case 1: // WX
                VBLoginWXAccountInfo wxInfo = (VBLoginWXAccountInfo) account;
                Bundle bundle = WXLoginRequestHandler.parcelTokenData(wxInfo.getWXCode());
                // A null from the WX packer is replaced with an empty bundle to honour @NonNull.
                return bundle != null ? bundle : new Bundle();
            default:
                return new Bundle();
        }
    }

    /**
     * An algType of 2 counts as an automatic refresh and any other value as manual. Failures
     * return the id at once and report through a posted finish event, not a return value.
     */
    @Override
    public int refresh(VBLoginAccountInfo account, int algType) {
        LoginLog.d(TAG, "refreshLogin, way:" + algType + " account:" + account);

        int invokeId = nextInvokeId();
        synchronized (this) {
            // Code 4 here matches updateRequestAccount, which marks the account overdue on code 4.
            if (account == null || account.isOverdue()) {
                fireRequestRefreshEvent(invokeId, 4, "account is null or overdue", account);
                return invokeId;
            }

            if (mRequestData.isState(LoginState.STATE_LOGOUT)
                    || mRequestData.isState(LoginState.STATE_LOGIN)) {
                fireRequestRefreshEvent(invokeId, 5, "in logout", null);
                return invokeId;
            }
            // An automatic refresh in flight is not an error; it falls through and is cancelled
            // and replaced by this one at checkCancelRefresh below.
            if (mRequestData.isState(LoginState.STATE_REFRESH) && mRequestData.isRequestManual()) {
                // 自动刷新不提示刷新中，手动刷新需要提示刷新中
                fireRequestRefreshEvent(invokeId, 5, "in refreshing", null);
                return invokeId;
            }

            checkCancelRefresh();

            ArrayList<CurLoginToken> curLoginTokens = onGetAccountToken(account);

            boolean isManual = (algType != 2);
            int requestId = mLoginModel.refresh(curLoginTokens, algType);
            mRequestData.setData(LoginState.STATE_REFRESH, invokeId, requestId, isManual);
            // The same account object is updated in place and returned by onRefreshFinish.
            mRequestData.setAccount(account);

            fireRequestRefreshStartEvent(invokeId);
        }
        return invokeId;
    }

    /**
     * Skips the state checks and never touches mRequestData, so it can run beside any other
     * request. A null or overdue account returns the id with no event at all.
     */
    @Override
    public int refreshForLocalToken(VBLoginAccountInfo account) {
        LoginLog.d(TAG, "refreshForLocalToken, account:" + account);
        int invokeId = nextInvokeId();
        synchronized (this) {
            if (account == null || account.isOverdue()) {
                return invokeId;
            }
            ArrayList<CurLoginToken> curLoginTokens = onGetAccountToken(account);
            mLoginModel.refreshForLocalTokenState(curLoginTokens, account, 3);
        }
        return invokeId;
    }

    /**
     * Unlike refresh, a null account is not rejected here; it goes straight to onGetAccountToken.
     */
    @Override
    public int logout(VBLoginAccountInfo account) {
        LoginLog.i(TAG, "logout, account:" + account);

        int invokeId = nextInvokeId();
        synchronized (this) {
            // A login or logout already in flight rejects with code 3.
            if (mRequestData.isState(LoginState.STATE_LOGOUT)
                    || mRequestData.isState(LoginState.STATE_LOGIN)) {
                fireRequestLogoutEvent(invokeId, 3, "in logout or login");
                return invokeId;
            }

            if (mRequestData.isState(LoginState.STATE_REFRESH)) {
                checkCancelRefresh();
            }
            ArrayList<CurLoginToken> curLoginTokens = onGetAccountToken(account);

            int requestId = mLoginModel.logout(curLoginTokens);
            // The three-argument setData marks the logout as manual and its login mode as -1.
            mRequestData.setData(LoginState.STATE_LOGOUT, invokeId, requestId);
            fireRequestLogoutStartEvent(invokeId);

            // Finishes at once with success using the id just stored, so the record resets and the
            // finish event is posted without waiting for the model. A later model callback for
            // this id then fails the request-id check.
            onLogoutFinish(requestId, 0, "");

            // Clearing this stops the next connectivity schedule from reporting a delay measured
            // across the logout.
            mLastRefreshTime = 0;
        }
        return invokeId;
    }

    /**
     * Only an in-flight login blocks preparation; logout and refresh do not.
     */
    @Override
    public int prepareToken(boolean isLogin, boolean isManual) {
        int invokeId = nextInvokeId();
        synchronized (this) {
            if (mRequestData.isState(LoginState.STATE_LOGIN)) {
                fireRequestLoginEvent(LoginUtils.getLoginMode(isLogin), invokeId, 2, "in login video", false, null);
                return invokeId;
            }

            // Must run before mPrepareInvokeId is overwritten, so the earlier preparation, with
            // its old mode, is the one reported cancelled and not the new one.
            onRequestTokenCancel(mLoginMode);

            mPrepareInvokeId = invokeId;
            mLoginMode = (isLogin ? 1 : 0);
            mIsManual = isManual;

            onPrepareToken(mAppContext, isLogin, invokeId);
        }
        return invokeId;
    }

    /**
     * Returns an absolute alarm time in ms, or 0 for nothing new to schedule. With connectivity it
     * targets token expiry minus the ahead margin. On failure it targets now plus the interval for
     * the next retry, until the retry count for errorCode runs out.
     */
    @Override
    public long scheduleRefresh(VBLoginAccountInfo account, boolean isConnectivity, int errorCode) {
        if (account == null) {
            return 0;
        }
        long runTime = 0;
        synchronized (this) {
            if (isConnectivity) {
                mRefreshTimes = 0;
                runTime = getNextRefreshTime(account);
                // The margin is subtracted only if the result stays positive. Example: expiry
                // 10000000 and margin 600000 give 9400000; with a margin of 12000000 the 10000000
                // stays.
                if ((runTime - LoginConfig.getRefreshSchedule().aheadRefreshMs()) > 0) {
                    runTime -= LoginConfig.getRefreshSchedule().aheadRefreshMs();
                }
            } else {
                int reportRetryCount = LoginConfig.getRefreshSchedule().refreshRetryCount(errorCode);
                if (mRefreshTimes < reportRetryCount) {
                    // Example: with two retries used, the interval for retry 3 is added to now. A
                    // result not later than the current alarm is dropped to 0 without spending a
                    // retry.
                    runTime = System.currentTimeMillis() + LoginConfig.getRefreshSchedule().refreshRetryIntervalMs(mRefreshTimes + 1);
                    if (runTime > mNextAlarmTime) {
                        mRefreshTimes++; // refresh times only add when refresh time beyond current refresh time
                    } else {
                        runTime = 0;
                    }
                }
            }
            if (runTime > 0) {
                // The same time as the stored alarm means it is already scheduled, so 0 is
                // returned. If that alarm is already in the past, the retry counter still advances
                // so the retries stay bounded.
                boolean isSameRunTime = mNextAlarmTime == runTime;
                printScheduleTimeLog(runTime, isSameRunTime);

                if (!isSameRunTime) {
                    // Runs before cacheRefreshTimeMs so it measures against the previous time, not
                    // the new one.
                    tokenRefreshDelayedReport(isConnectivity);
                    cacheRefreshTimeMs(runTime);
                    cacheNextAlarmTime(runTime);
                } else {
                    runTime = 0;
                    if (mNextAlarmTime < System.currentTimeMillis()) {
                        addRefreshTimes();
                    }
                }
            }
            if (runTime == 0) {
                LoginLog.d(TAG, "nextRefreshTime, runtime is 0");
            }
        }
        return runTime;
    }

    @Override
    public void cancelScheduleRefresh() {
        synchronized (this) {
            cacheNextAlarmTime(0);
        }
    }

    @Override
    public int getLoginType() {
        return mLoginType;
    }

    @Override
    public void setListener(ILoginRequestHandlerListener listener) {
        mListener = listener;
    }

    private void cacheRefreshTimeMs(long time) {
        mLastRefreshTime = time;
    }

    private int addRefreshTimes() {
        mRefreshTimes += 1;
        return mRefreshTimes;
    }

    /**
     * Only connectivity schedules are measured. If the previous scheduled time passed more than
     * the ahead margin ago, the delay in ms is reported.
     */
    private void tokenRefreshDelayedReport(boolean isConnectivity) {
        if (isConnectivity) {
            if (mLastRefreshTime > 0) {
                long refreshTokenPeriodMs = System.currentTimeMillis() - mLastRefreshTime;
                if (refreshTokenPeriodMs > LoginConfig.getRefreshSchedule().aheadRefreshMs()) {
                    LoginLog.d(TAG, "tokenRefreshTime is delayed : " + refreshTokenPeriodMs);
                    ReportHandler.reportOnRefreshDelayed(refreshTokenPeriodMs);
                }
            }
        }
    }

    /**
     * Falls back to logging raw milliseconds if building or printing the Date throws
     * AssertionError.
     */
    private void printScheduleTimeLog(long nextRefreshTime, boolean isSameTime) {
        try {
            LoginLog.d(TAG, "nextRefreshTime, at:" + new Date(nextRefreshTime) + " sameAlarmTime=" + isSameTime);
        } catch (AssertionError error) {
            LoginLog.d(TAG, "nextRefreshTime, runTime:" + nextRefreshTime + " sameAlarmTime=" + isSameTime);
        }
    }

    private void cacheNextAlarmTime(long time) {
        mNextAlarmTime = time;
    }

    /**
     * Public, so subclasses can cancel their own preparation. It does nothing when none is
     * pending. The id is copied before being cleared, so the posted callback reports the cancelled
     * id.
     */
    public void onRequestTokenCancel(int loginMode) {
        synchronized (this) {
            if (isInvokeIdValid(mPrepareInvokeId)) {
                int invokeId = mPrepareInvokeId;
                mPrepareInvokeId = -1; // update prepare invoke id
                mUIHandler.post(() -> {
                    ILoginRequestHandlerListener listener = getListener();
                    if (listener == null) {
                        return;
                    }
                    listener.onPrepareTokenCancel(LoginRequestHandler.this.getLoginType(), loginMode, invokeId);
                });
            }
        }
    }

    /**
     * Clearing the id first makes duplicate or post-cancel finishes no-ops. A non-zero code fails
     * the login with that same code; success calls login under the same reentrant lock, passing
     * along the manual flag stored by prepareToken.
     */
    public void onRequestTokenFinish(int loginMode, int errCode, String errMsg, Bundle tokenData) {
        synchronized (this) {
            int invokeId = mPrepareInvokeId;
            if (!isInvokeIdValid(invokeId)) {
                return;
            }
            mPrepareInvokeId = -1;
            fireRequestTokenFinishEvent(loginMode, invokeId, errCode, errMsg);
            if (errCode != 0) {
                fireRequestLoginEvent(loginMode, invokeId, errCode, errMsg, false, null);
            } else {
                login(loginMode, invokeId, tokenData, mIsManual);
            }
        }
    }

    /**
     * mPrepareInvokeId is read when the runnable runs on the main thread, not when it is posted,
     * so it may already show a newer preparation or -1.
     */
    public void onRequestTokenStart(int loginMode) {
        mUIHandler.post(() -> {
            ILoginRequestHandlerListener listener = getListener();
            if (listener == null) {
                return;
            }
            listener.onPrepareTokenStart(LoginRequestHandler.this.getLoginType(), loginMode, mPrepareInvokeId);
        });
    }

    /**
     * The QR payload is passed to the listener unchanged, and it reads the invoke id the same late
     * way as onRequestTokenStart.
     */
    public void onRequestTokenGetQRCode(String base64Str, byte[] qrCodeUrl, long costTime) {
        mUIHandler.post(() -> {
            ILoginRequestHandlerListener listener = getListener();
            if (listener == null) {
                return;
            }
            listener.onPrepareTokenGetQRCode(LoginRequestHandler.this.getLoginType(), mPrepareInvokeId, base64Str, qrCodeUrl, costTime);
        });
    }

    public void onRequestTokenQRCodeScanned() {
        mUIHandler.post(() -> {
            ILoginRequestHandlerListener listener = getListener();
            if (listener == null) {
                return;
            }
            listener.onPrepareTokenQRCodeScanned(LoginRequestHandler.this.getLoginType(), mPrepareInvokeId);
        });
    }

    // fire event
    private ILoginRequestHandlerListener getListener() {
        return mListener;
    }

    /**
     * Like every fire method, it looks up the listener only when the posted runnable runs, so a
     * listener set after posting still gets the event and a null listener drops it.
     */
    private void fireRequestRefreshStartEvent(int invokeId) {
        mUIHandler.post(() -> {
            ILoginRequestHandlerListener listener = getListener();
            if (listener == null) {
                return;
            }
            listener.onRequestRefreshStart(LoginRequestHandler.this.getLoginType(), invokeId);
        });
    }

    private void fireRequestRefreshEvent(int invokeId, int errorCode, String errorMsg, VBLoginAccountInfo account) {
        mUIHandler.post(() -> {
            ILoginRequestHandlerListener listener = getListener();
            if (listener == null) {
                return;
            }
            listener.onRequestRefreshFinish(LoginRequestHandler.this.getLoginType(), invokeId, errorCode, errorMsg, account);
        });
    }

    /**
     * Forwards to its own listener method, separate from normal refresh results.
     */
    private void fireRequestRefreshForLocalTokenEvent(int invokeId, int errorCode, String errorMsg, VBLoginAccountInfo account) {
        mUIHandler.post(() -> {
            ILoginRequestHandlerListener listener = getListener();
            if (listener == null) {
                return;
            }
            listener.onRequestRefreshForLocalTokenFinish(LoginRequestHandler.this.getLoginType(), invokeId, errorCode, errorMsg, account);
        });
    }

    private void fireRequestLogoutEvent(int invokeId, int errorCode, String errorMsg) {
        mUIHandler.post(() -> {
            ILoginRequestHandlerListener listener = getListener();
            if (listener == null) {
                return;
            }
            listener.onRequestLogoutFinish(LoginRequestHandler.this.getLoginType(), invokeId, errorCode, errorMsg);
        });
    }

    private void fireRequestLogoutStartEvent(int invokeId) {
        mUIHandler.post(() -> {
            ILoginRequestHandlerListener listener = getListener();
            if (listener == null) {
                return;
            }
            listener.onRequestLogoutStart(LoginRequestHandler.this.getLoginType(), invokeId);
        });
    }

    /**
     * isLoginByLocalAccount tells the listener whether the result came from
     * loginWithLocalAccountInfo or from a token login.
     */
    private void fireRequestLoginEvent(int loginMode, int invokeId, int errorCode, String errorMsg, boolean isLoginByLocalAccount, VBLoginAccountInfo account) {
        mUIHandler.post(() -> {
            ILoginRequestHandlerListener listener = getListener();
            if (listener == null) {
                return;
            }
            listener.onRequestLoginFinish(LoginRequestHandler.this.getLoginType(), loginMode, invokeId, errorCode, errorMsg, isLoginByLocalAccount, account);
        });
    }

    private void fireRequestTokenFinishEvent(int loginMode, int invokeId, int errorCode, String errorMsg) {
        mUIHandler.post(() -> {
            ILoginRequestHandlerListener listener = getListener();
            if (listener == null) {
                return;
            }
            listener.onPrepareTokenFinish(LoginRequestHandler.this.getLoginType(), loginMode, invokeId, errorCode, errorMsg);
        });
    }

    /**
     * A result whose request id is not the stored one is logged and dropped. Invoke id, mode and
     * token bundle are read before reset clears them. The account gets this handler's login type,
     * is marked overdue on code 18, and is replaced by what onCreateAccount returns.
     */
    @Override
    public void onLoginFinish(int requestId, int errorCode, String errorMsg, boolean isLoginByLocalAccount, VBLoginAccountInfo account) {
        LoginLog.i(TAG, "onLoginFinish requestId:" + requestId
                + " vuservertoken:" + LoginConfig.isUseVideoServerToken()
                + " isLoginByLocal:" + isLoginByLocalAccount
                + " errCode:" + errorCode + " account:" + account);
        synchronized (this) {
            if (!mRequestData.isRequestId(requestId)) {
                LoginLog.e(TAG, "invalid request, current id:" + mRequestData.getRequestId());
                return;
            }
            int invokeId = mRequestData.getInvokeId();
            int loginMode = mRequestData.getLoginMode();
            Bundle tokenData = mRequestData.getTokenBundle();
            mRequestData.reset();
            if (account != null) {
                account.setLoginType(getLoginType());
                account.setOverdue(errorCode == 18);
                account = onCreateAccount(tokenData, account);
            }
            fireRequestLoginEvent(loginMode, invokeId, errorCode, errorMsg, isLoginByLocalAccount, account);
        }
    }

    /**
     * Also called directly by logout, which makes it the normal finish path there; a second call
     * with the same id is dropped.
     */
    @Override
    public void onLogoutFinish(int requestId, int errorCode, String errorMsg) {
        LoginLog.i(TAG, "onLogoutFinish requestId:" + requestId
                + " vuservertoken:" + LoginConfig.isUseVideoServerToken()
                + " errCode:" + errorCode + " errmsg:" + errorMsg);
        synchronized (this) {
            if (!mRequestData.isRequestId(requestId)) {
                LoginLog.e(TAG, "invalid request, current id:" + mRequestData.getRequestId());
                return;
            }
            int invokeId = mRequestData.getInvokeId();
            mRequestData.reset();
            fireRequestLogoutEvent(invokeId, errorCode, errorMsg);
        }
    }

    /**
     * The app id is copied from the original into the new data before setData, so the original
     * account keeps its app id after the update. Code 4 marks it overdue. A null original skips
     * everything.
     */
    private void updateRequestAccount(VBLoginAccountInfo origin, VBLoginAccountInfo other, int errCode) {
        if (origin == null) {
            return;
        }
        if (other != null) {
            other.setAppId(origin.getAppId());
        }
        origin.setData(other);

        origin.setLoginType(getLoginType());
        origin.setOverdue(errCode == 4);
    }

    /**
     * The result is reported before the request-id check, so stale results are counted too. The
     * listener receives the account stored by refresh, updated in place, not the model's object.
     */
    @Override
    public void onRefreshFinish(int requestId, int errorCode, String errorMsg, VBLoginAccountInfo account) {
        LoginLog.i(TAG, "onRefreshFinish requestId:" + requestId
                + " vuservertoken:" + LoginConfig.isUseVideoServerToken()
                + " errCode:" + errorCode + " errMsg:" + errorMsg + " account:" + account);

        // report refresh result
        ReportHandler.reportRefreshFinishCode(LoginRequestHandler.this.getLoginType(),
                errorCode, errorMsg);

        synchronized (this) {
            if (!mRequestData.isRequestId(requestId)) {
                LoginLog.e(TAG, "invalid request, current id:" + mRequestData.getRequestId());
                return;
            }
            int invokeId = mRequestData.getInvokeId();
            VBLoginAccountInfo requestAccount = mRequestData.getAccount();
            mRequestData.reset();

            updateRequestAccount(requestAccount, account, errorCode);
            fireRequestRefreshEvent(invokeId, errorCode, errorMsg, requestAccount);
        }
    }

    @Override
    public void onRefreshForLocalTokenFinish(int requestId, int errorCode, String errorMsg, VBLoginAccountInfo account) {
        // No request-id check is done; the invoke id sent is whatever the shared record holds when
        // this runs.
        synchronized (this) {
            fireRequestRefreshForLocalTokenEvent(mRequestData.getInvokeId(), errorCode, errorMsg, account);
        }
    }

    /**
     * Lazily built once under the lock. Example: login type 1 gives the package name followed by
     * ALARM_NAME and 1.
     */
    @Override
    public String getTimerId() {
        if (mIdentity != null) {
            return mIdentity;
        } else {
            synchronized (this) {
                if (mIdentity == null) {
                    mIdentity = mAppContext.getPackageName() + ALARM_NAME + mLoginType;
                }
                return mIdentity;
            }
        }
    }

    /**
     * Source-only constants that the lint checks on isState and setData rely on.
     */
    @IntDef({LoginState.STATE_NONE, LoginState.STATE_LOGIN, LoginState.STATE_REFRESH, LoginState.STATE_LOGOUT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginState {
        int STATE_NONE = 0;
        int STATE_LOGIN = 2;
        int STATE_REFRESH = 3;
        int STATE_LOGOUT = 4;
    }

    /**
     * Holds the one request in flight. It has no locking of its own, and the outer class touches
     * it only inside synchronized(this).
     */
    public static class RequestData {
        private int mInvokeId;
        private int mLoginMode;
        private int mState;
        private int mRequestId;
        private boolean mRequestManual;
        private VBLoginAccountInfo mAccount;
        private Bundle mTokenBundle;

        /**
         * Starts idle with -1 ids, so isRequestId(-1) is true until a request is stored.
         */
        public RequestData() {
            mInvokeId = -1;
            mRequestId = -1;
            mState = LoginState.STATE_NONE;
        }

        public VBLoginAccountInfo getAccount() {
            return mAccount;
        }

        public int getInvokeId() {
            return mInvokeId;
        }

        public int getLoginMode() {
            return mLoginMode;
        }

        public int getRequestId() {
            return mRequestId;
        }

        public int getState() {
            return mState;
        }

        public Bundle getTokenBundle() {
            return mTokenBundle;
        }

        public boolean isRequestId(int requestId) {
            return mRequestId == requestId;
        }

        public boolean isRequestManual() {
            return mRequestManual;
        }

        public boolean isState(@LoginState int state) {
            return state == mState;
        }

        /**
         * Clears the token bundle but keeps the account; refresh overwrites the account each time
         * before it is read.
         */
        public void reset() {
            setData(LoginState.STATE_NONE, -1, -1, false);
            mTokenBundle = null;
        }

        /**
         * Defaults to manual, as used by logout.
         */
        public void setData(@LoginState int state, int invokeId, int requestId) {
            setData(state, invokeId, requestId, true);
        }

        /**
         * Non-login requests store -1 as their login mode.
         */
        public void setData(@LoginState int state, int invokeId, int requestId, boolean isManual) {
            setData(state, -1, invokeId, requestId, isManual);
        }

        /**
         * Sets every field except the account and token bundle, which have their own setters.
         */
        public void setData(@LoginState int state, int loginMode, int invokeId, int requestId, boolean isManual) {
            mState = state;
            mLoginMode = loginMode;
            mInvokeId = invokeId;
            mRequestManual = isManual;
            mRequestId = requestId;
        }

        public void setAccount(VBLoginAccountInfo info) {
            mAccount = info;
        }

        public void setTokenBundle(Bundle tokenBundle) {
            mTokenBundle = tokenBundle;
        }

        @Override
        public String toString() {
            return "[state:" + mState
                    + " invokeId:" + mInvokeId
                    + " loginMode:" + mLoginMode
                    + " requestId:" + mRequestId
                    + " requestManual:" + mRequestManual
                    + " tokenBundle:" + mTokenBundle
                    + " account:" + mAccount
                    + "]";
        }
    }
}
