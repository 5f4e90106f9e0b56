/*
 * Bridges the app's LoginApi to the LoginAdapter singleton. At construction it registers one
 * ILoginListener, which turns adapter events into LoginObserver notifications and sends a
 * LoginReportRequester report for login, logout, token refresh and overdue moments. doLogin either
 * shows a LoginViewImpl dialog or runs the WX login on an IO thread. That login uses an
 * OnWXLoginListener, which drives a loading dialog, failure hints and a success toast on the main
 * thread. mLoginSource is shared state: each doLogin overwrites it, and it travels with
 * login-finish notifications so one-shot LoginCallbacks can tell whose login ended. Logout and
 * refresh also run on IO threads and answer through the two wrapper listeners held as fields.
 */
package com.tencent.submarine.business.loginimpl.init;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLogoutEventListener;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperRefreshEventListener;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineReportLoginMoment;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.ui.ToastView;
import com.tencent.submarine.basic.component.ui.loading.RoundLoadingView;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.lifecycle.CommonLifeCycle;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.CommonTipsDialog;
import com.tencent.submarine.business.framework.dialog.DialogHelper;
import com.tencent.submarine.business.loginimpl.LoginObserver;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.R;
import com.tencent.submarine.business.loginimpl.adapter.ConvertUtils;
import com.tencent.submarine.business.loginimpl.adapter.ILoginListener;
import com.tencent.submarine.business.loginimpl.adapter.LoginAdapter;
import com.tencent.submarine.business.loginimpl.adapter.LoginConstants;
import com.tencent.submarine.business.loginimpl.adapter.OnLoginListener;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginState;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginApi;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.loginimpl.loginreport.LoginReportRequester;
import com.tencent.submarine.business.loginimpl.ui.LoginOverdueDialogUtils;
import com.tencent.submarine.business.loginimpl.ui.LoginTitle;
import com.tencent.submarine.business.loginimpl.ui.LoginViewImpl;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.servicereport.ServiceReportHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

class LoginImpl extends LoginApi {
    /**
     * Every trace in this class uses TAG + "_Impl" as its category, while QQLiveLog calls use the
     * bare TAG.
     */
    private static final String TAG = "LoginImpl";

    /**
     * Source id of the most recent doLogin call, 0 until the first one. It is overwritten on every
     * call, even when the activity is null and nothing starts. It is attached to login-finish
     * notifications and returned by getCurrentLoginSource.
     */
    private int mLoginSource;

    /**
     * Receives the outcome of refreshLogin. Success and failure both go to the "pdd_token" service
     * report, with error code 0 and an empty message on success.
     */
    private final IVBWrapperRefreshEventListener mVBRefreshListener = new IVBWrapperRefreshEventListener() {
        @Override
        public void onRefreshStart(long sessionId, @LoginConstants.AccountType int accountType, boolean isMainAccount) {
            SimpleTracer.trace(TAG + "_Impl", "", "onRefreshStartNX : type=" + accountType);
        }

        @Override
        public void onRefreshSuccess(long sessionId, @LoginConstants.AccountType int accountType, boolean isMainAccount, IVBLoginBaseAccountInfo info) {
            SimpleTracer.trace(TAG + "_Impl", "", "onRefreshSuccessNX : type=" + accountType);
            reportLoginAction(SubmarineReportLoginMoment.REFRESH_TOKEN_SUC);
            ServiceReportHelper.doCommonReport("pdd_token", 0, "");
        }

        @Override
        public void onRefreshFailure(long sessionId, @LoginConstants.AccountType int accountType, boolean isMainAccount, int errorCode, String errorMsg) {
            SimpleTracer.trace(TAG + "_Impl", "", "onRefreshFailureNX : type=" + accountType + ", errCode=" + errorCode + "; errorMsg :" + errorMsg);
            ServiceReportHelper.doCommonReport("pdd_token", errorCode, errorMsg);
            // Convert the wrapper's account type and error code to this module's values
            @LoginConstants.AccountType int loginType = ConvertUtils.convertNXAccountType(accountType);
            int convertErrorCode = ConvertUtils.convertNXRefreshErrorCode(errorCode);
            // Only a non-zero converted code counts as a failure. A raw error that converts to 0
            // still reaches the service report above, but it produces no observer notification and
            // no failure moment.
            if (convertErrorCode != 0) {
                // Of the failure codes, only -102 is forwarded to observers as a refresh finish;
                // every failure, -102 included, reports REFRESH_TOKEN_FAILED.
                if (convertErrorCode == -102) {
                    LoginObserver.getInstance().notifyRefreshFinish(loginType, convertErrorCode);
                }
                reportLoginAction(SubmarineReportLoginMoment.REFRESH_TOKEN_FAILED);
            }
        }
    };

    /**
     * Passed both to doLogout and to the WX logout triggered by an overdue token. Its callbacks
     * only trace; observers hear of logouts through mLoginListener.onLogoutFinish.
     */
    private final IVBWrapperLogoutEventListener mVBLogoutListener = new IVBWrapperLogoutEventListener() {
        @Override
        public void onLogoutStart(long sessionId, @LoginConstants.AccountType int accountType, boolean isMainAccount) {
            SimpleTracer.trace(TAG + "_Impl", "", "onLogoutStart : type=" + accountType + " sessionId=" + sessionId + " mainAccount:" + isMainAccount);
        }

        @Override
        public void onLogoutSuccess(long sessionId, @LoginConstants.AccountType int accountType, boolean isMainAccount) {
            SimpleTracer.trace(TAG + "_Impl", "", "onLogoutSuccess : type=" + accountType + " sessionId=" + sessionId + " mainAccount:" + isMainAccount);
        }

        @Override
        public void onLogoutFailure(long sessionId,
                                    @LoginConstants.AccountType int accountType,
                                    boolean isMainAccount, int errorCode, String errorMsg) {
            SimpleTracer.trace(TAG + "_Impl", "", "onLogoutFailure : type=" + accountType + " sessionId=" + sessionId + " mainAccount:" + isMainAccount);
        }
    };

    /**
     * Registered with LoginAdapter in the constructor and kept for the instance's lifetime. It
     * forwards cancel, finish, logout, refresh and overdue events to LoginObserver, adding report
     * moments where the event calls for one.
     */
    private final ILoginListener mLoginListener = new ILoginListener() {
        @Override
        public void onAccountFreeze(boolean isMainAccount, @LoginConstants.AccountType int accountType, long vuid) {
            SimpleTracer.trace(TAG + "_Impl", "", "onAccountFreeze, vuid:" + vuid);
            // A frozen account is surfaced as a finished login with result code 1120, so observers
            // and the "pdd_login" report treat it as a failure and no LOGIN moment is sent. The
            // dialog for code 21 is then posted to the main thread because hintLoginFailed builds
            // views.
            onLoginFinish(isMainAccount, accountType, 1120, "");
            SubmarineThreadManager.getInstance().runOnMainThread(() -> hintLoginFailed(21));
        }

        @Override
        public void onAccountOverdue(boolean isMainAccount, int accountType) {
            LoginObserver.getInstance().notifyAccountOverdue(accountType);
            // Every overdue event reaches observers first. The dialog, logout and TOKEN_INVALIED
            // report only follow when accountType is 1 and the adapter still reports a WX login.
            if (accountType == 1 && LoginAdapter.getInstance().isWXLogined()) {
                SimpleTracer.trace(TAG + "_Impl", "", "onAccountOverdue : showWXOverdue");
                // The WX logout runs only when showWXOverdue returns true for the top activity;
                // TOKEN_INVALIED is reported either way.
                if (LoginOverdueDialogUtils.showWXOverdue(LifeCycleModule.getTopStackActivity())) {
                    LoginAdapter.getInstance().doWXLogout(mVBLogoutListener);
                }
                reportLoginAction(SubmarineReportLoginMoment.TOKEN_INVALIED);
            }
        }

        @Override
        public void onLoginCancel(boolean isMainAccount, int loginType) {
            SimpleTracer.trace(TAG + "_Impl", "", "onLoginCancel : type=" + loginType);
            LoginObserver.getInstance().notifyLoginCancel(loginType);
        }

        @Override
        public void onLoginFinish(boolean isMainAccount, int loginType, int resultCode, String errMsg) {
            SimpleTracer.trace(TAG + "_Impl", "", "onLoginFinish : type=" + loginType + ", errCode=" + resultCode
                    + ", errMsg=" + errMsg);
            // Attaches mLoginSource, the source of the last doLogin, not a source carried by the
            // adapter event.
            LoginObserver.getInstance().notifyLoginFinish(loginType, resultCode, errMsg, mLoginSource);
            // Only result code 0 records the LOGIN moment, while every result, failures included,
            // goes to the "pdd_login" report with its code and message.
            if (resultCode == 0) {
                reportLoginAction(SubmarineReportLoginMoment.LOGIN);
            }
            ServiceReportHelper.doCommonReport("pdd_login", resultCode, errMsg);
        }

        @Override
        public void onLogoutFinish(boolean isMainAccount, @LoginConstants.AccountType int loginType) {
            SimpleTracer.trace(TAG + "_Impl", "", "onLogoutFinish : type=" + loginType);
            LoginObserver.getInstance().notifyLogoutFinish(loginType);
            reportLoginAction(SubmarineReportLoginMoment.LOGOUT);
        }

        @Override
        public void onRefreshFinish(boolean isMainAccount, @LoginConstants.AccountType int loginType, int resultCode) {
            SimpleTracer.trace(TAG + "_Impl", "", "onRefreshFinish : type=" + loginType + ", errCode=" + resultCode);
            LoginObserver.getInstance().notifyRefreshFinish(loginType, resultCode);
        }
    };

    /**
     * Registers mLoginListener with the adapter. If no user is logged in at that moment, it also
     * sends the NOT_LOGIN moment once, at creation.
     */
    public LoginImpl() {
        LoginAdapter.getInstance().registerLoginListener(mLoginListener);
        if (!isLogin()) {
            reportLoginAction(SubmarineReportLoginMoment.NOT_LOGIN);
        }
    }

    @Override
    public boolean isLogin() {
        return LoginAdapter.getInstance().isLogined();
    }

    @Override
    public boolean isPlatformTokenOverdue() {
        return LoginAdapter.getInstance().isPlatformTokenOverdue();
    }

    @Override
    public LoginType getLoginType() {
        return LoginUtils.convertLoginType(LoginAdapter.getInstance().getMajorLoginType());
    }

    @Override
    public LoginState getLoginState() {
        UserAccount userAccount = LoginAdapter.getInstance().getUserAccount();
        // A null account maps to EMPTY instead of going through convertLoginState.
        return userAccount == null ? LoginState.EMPTY : LoginUtils.convertLoginState(userAccount.getState());
    }

    @Override
    public void refreshLogin() {
        SimpleTracer.trace(TAG + "_Impl", "", "refreshLogin");
        // The adapter refresh runs on an IO thread, so this returns before the refresh ends; the
        // result arrives through mVBRefreshListener.
        SubmarineThreadManager.getInstance().execIo(() -> LoginAdapter.getInstance().refreshLogin(mVBRefreshListener));
    }

    @Override
    public void register(LoginCallback callback) {
        LoginObserver.getInstance().registerObserver(callback);
    }

    @Override
    public void unRegister(LoginCallback callback) {
        LoginObserver.getInstance().unregisterObserver(callback);
    }

    @Override
    public void doLogin(Activity activity, int source, LoginPageType pageType) {
        // The shorter overloads fill in a new default LoginTitle, a null report map and forceLogin
        // false, and all of them end in the six-argument version.
        doLogin(activity, source, pageType, new LoginTitle(), null);
    }

    @Override
    public void doLogin(Activity activity, int source, LoginPageType pageType, @Nullable Map<String, String> report) {
        doLogin(activity, source, pageType, new LoginTitle(), report);
    }

    @Override
    public void doLogin(Activity activity, int source, LoginPageType pageType, LoginTitle loginTitle) {
        doLogin(activity, source, pageType, loginTitle, null);
    }

    @Override
    public void doLogin(Activity activity, int source, LoginPageType pageType, LoginTitle loginTitle, @Nullable Map<String, String> report) {
        doLogin(activity, source, pageType, loginTitle, report, false);
    }

    @Override
    public void doLogin(Activity activity, int source, LoginPageType pageType, LoginTitle loginTitle, @Nullable Map<String, String> report,
                        boolean forceLogin) {
        // The source is stored before the null check, so getCurrentLoginSource reflects this call
        // even when it returns early.
        mLoginSource = source;
        SimpleTracer.trace(TAG + "_Impl", "", "doLogin: + , source=" + source + ", pageType=" + pageType);
        if (activity == null) {
            SimpleTracer.throwOrTrace(TAG + "_Impl", "", "call doLogin, but activity is null");
            return;
        }

        // DIALOG gives the title, subtitle, report map and forceLogin to a LoginViewImpl and shows
        // it. CURRENT_PAGE goes straight to the WX login and uses only the source and report. Any
        // other page type does nothing.
        switch (pageType) {
            case DIALOG:
                final LoginViewImpl loginViewDelegate = new LoginViewImpl(activity, source,
                        LoginObserver.getInstance(), loginTitle.getTitle(), loginTitle.getSubtitle(), forceLogin, report);
                loginViewDelegate.showView();
                break;
            case CURRENT_PAGE:
                login(activity, source, report);
                break;
            default:
        }
    }


    @Override
    public void doLogout() {
        SimpleTracer.trace(TAG + "_Impl", "", "doLogout");
        // Runs on an IO thread and returns at once; mVBLogoutListener only traces the outcome.
        SubmarineThreadManager.getInstance().execIo(() -> LoginAdapter.getInstance().doLogout(mVBLogoutListener));
    }

    // 登录成功后执行，如果已登录则直接执行不弹窗
    @Override
    public void doActionAfterLogin(Activity activity, List<LoginType> type, int source, LoginPageType pageType, Runnable runnable) {
        doActionAfterLoginWithTitle(activity, type, source, pageType, new LoginTitle(), runnable);
    }

    /**
     * If a user is already logged in, the runnable runs at once on the calling thread and nothing
     * is shown. Otherwise a one-shot callback is registered before the dialog opens, so it is in
     * place when the login ends.
     */
    @Override
    public void doActionAfterLoginWithTitle(Activity activity, List<LoginType> type, int source, LoginPageType pageType, LoginTitle loginTitle,
                                            Runnable runnable) {
        if (isLogin()) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        // The callback unregisters itself on the first cancel or finish it sees, whatever the
        // outcome. It runs the runnable only for errCode 0 and a matching source. For example,
        // with source 5 here, a finish carrying source 7 removes the callback without running the
        // action.
        final LoginCallback tempCallback = new LoginCallback() {
            @Override
            public void onCancel(LoginType loginType) {
                unRegister(this);
            }

            @Override
            public void onLogin(LoginType loginType, int errCode, String errMsg, int loginSource) {
                unRegister(this);
                if (errCode != 0) {
                    return;
                }
                if (source == loginSource && runnable != null) {
                    runnable.run();
                }
            }
        };
        register(tempCallback);
        // Always opens the DIALOG page type whatever pageType was passed, and passes no report
        // map.
        doLogin(activity, source, LoginPageType.DIALOG, loginTitle);
    }

    @Override
    public int getCurrentLoginSource() {
        return mLoginSource;
    }

    private void login(Activity activity, int source, @Nullable Map<String, String> report) {
        SimpleTracer.trace(TAG + "_Impl", "", "login: , source=" + source);
        // The report callback is registered before the IO task starts, so it is in place for this
        // login's result.
        setReportData(report);
        // The listener keeps the activity only through a weak reference, so the login does not
        // hold it alive.
        SubmarineThreadManager.getInstance().execIo(() -> LoginAdapter.getInstance().doWXLogin(new OnWXLoginListener(activity)));
    }

    /**
     * Listener for one WX login started by login(). Every UI step is posted to the main thread.
     * Because the activity is held weakly, getActivity may return null once it is gone, and each
     * step copes with that.
     */
    public static class OnWXLoginListener implements OnLoginListener {
        private final WeakReference<Activity> activityRef;
        public OnWXLoginListener(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        private Activity getActivity() {
            return activityRef.get();
        }
        @Override
        public void onStart() {
            SimpleTracer.trace(TAG + "_Impl", "", "OnWXLoginListener onStart");
            // If the activity is already gone, getLoadingView returns null and that null is what
            // showLoadingDlg receives.
            SubmarineThreadManager.getInstance().runOnMainThread(() -> DialogHelper.showLoadingDlg(getActivity(),
                    getLoadingView(getActivity(), "登录中..."), true));
        }

        /**
         * Left empty, since this login path shows no QR code and tracks no scan.
         */
        @Override
        public void onGetCode(Bitmap qrCode, long traceId) {
        }

        @Override
        public void onCodeScanned() {
        }

        @Override
        public void onCancel() {
            QQLiveLog.i(TAG, "login onCancel");
            SimpleTracer.trace(TAG + "_Impl", "", "OnWXLoginListener onCancel");
            // Cancellation is reported with login type 1, the same type onFail uses; the loading
            // dialog is hidden afterwards on the main thread.
            LoginObserver.getInstance().notifyLoginCancel(1);
            SubmarineThreadManager.getInstance().runOnMainThread(DialogHelper::hideLoadingDlg);
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            QQLiveLog.i(TAG, "login onFail");
            SimpleTracer.trace(TAG + "_Impl", "", "OnWXLoginListener onFail: errCode:" + errCode + " errMsg:" + errMsg);
            // The class is static and cannot read mLoginSource, so it asks LoginServer for the
            // current source at failure time.
            LoginObserver.getInstance().notifyLoginFinish(1, errCode, errMsg, LoginServer.get().getCurrentLoginSource());
            SubmarineThreadManager.getInstance().runOnMainThread(() -> {
                DialogHelper.hideLoadingDlg();
                // 微信未安装要独立弹窗
                if (errCode == -2) {
                    // On a tablet, the scan login screen opens with the application context; on
                    // other devices, the install prompt opens on the login activity, which may
                    // already be null.
                    if (DeviceUtil.isPad()) {
                        TabletLoginController.showScanLoginActivity(Config.getContext());
                    } else {
                        LoginOverdueDialogUtils.showWXInstall(getActivity());
                    }
                    return;
                }
                // Any other code goes to hintLoginFailed, which shows the generic toast unless the
                // code is 21.
                hintLoginFailed(errCode);
            });
        }

        @Override
        public void onSuc(@LoginConstants.AccountType int accountType, UserAccount userAccount) {
            QQLiveLog.i(TAG, "login onSuc");
            SimpleTracer.trace(TAG + "_Impl", "", "OnWXLoginListener onSuc: accountType:" + accountType + " userAccount:" + userAccount);
            SubmarineThreadManager.getInstance().runOnMainThread(() -> {
                DialogHelper.hideLoadingDlg();
                // The success toast needs the activity's decor view. If the activity has been
                // collected or has no window, only the loading dialog is hidden.
                if (getActivity() == null || getActivity().getWindow() == null) {
                    SimpleTracer.trace(TAG + "_Impl", "", "OnWXLoginListener onSuc activity null or window null");
                    return;
                }
                // Centred, and shown for 2000 ms.
                ToastHelper.showToastViewInView(getActivity().getWindow().getDecorView(), getCompletedToastView(getActivity()),
                        Gravity.CENTER, 2000L);
            });
        }
    }

    /**
     * Each call builds a new LoginReportRequester for the moment and sends it right away.
     */
    private void reportLoginAction(SubmarineReportLoginMoment loginMoment) {
        SimpleTracer.trace(TAG + "_Impl", "reportLoginAction", "moment is : " + loginMoment.toString());
        LoginReportRequester loginReportRequester = new LoginReportRequester(loginMoment);
        loginReportRequester.sendRequest();
    }

    /**
     * Registers a one-shot observer that turns the next cancel or finish into a "login_cancel",
     * "login_done" or "login_failed" user event carrying the given report map, which may be null.
     * It does not compare login sources, so whichever login ends next is the one reported.
     */
    private void setReportData(final Map<String, String> report) {
        final LoginCallback tempCallback = new LoginCallback() {
            @Override
            public void onCancel(LoginType loginType) {
                LoginObserver.getInstance().unregisterObserver(this);
                VideoReportUtils.reportUserEvent("login_cancel", report);
            }

            @Override
            public void onLogin(LoginType loginType, int errCode, String errMsg, int loginSource) {
                LoginObserver.getInstance().unregisterObserver(this);
                if (errCode == 0) {
                    VideoReportUtils.reportUserEvent("login_done", report);
                } else {
                    VideoReportUtils.reportUserEvent("login_failed", report);
                }
            }
        };
        LoginObserver.getInstance().registerObserver(tempCallback);
    }

    /**
     * Static so OnWXLoginListener can call it too, and every caller here posts it to the main
     * thread first. Code 21, the code sent for a frozen account, shows a one-button tips dialog on
     * the top activity, or nothing when there is none. Every other code shows the generic failed
     * toast with the application context.
     */
    private static void hintLoginFailed(int resultCode) {
        if (resultCode == 21) {
            Activity activity = CommonLifeCycle.getTopStackActivity();
            if (activity == null) {
                return;
            }

            CommonTipsDialog commonTipsDialog = new CommonTipsDialog(activity,
                    (dialogInterface, i) -> dialogInterface.dismiss());
            commonTipsDialog.setContent(StringUtils.getString(R.string.loginimpl_module_freeze_text));
            commonTipsDialog.setTitle("");
            commonTipsDialog.setButtonText(StringUtils.getString(R.string.text_i_see));
            commonTipsDialog.setContentGravity(Gravity.CENTER);
            commonTipsDialog.setContentColor(Utils.getResources().getColor(R.color.white_f2));
            // Shows the dialog through the hook method below instead of calling show directly.
            INVOKEVIRTUAL_com_tencent_submarine_business_loginimpl_init_LoginImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(commonTipsDialog);
        } else {
            ToastHelper.showToast(Config.getContext(), R.string.loginimpl_module_login_failed);
        }
    }

    /**
     * Calls show on the dialog. If show throws, it first records the dialog and throwable with
     * WindowTokenInfoHandle, but only when StabilityGuardConfig enables the window-token hook. It
     * then rethrows, so callers still see the failure.
     */
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @HookCaller(value = "show")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_submarine_business_loginimpl_init_LoginImpl_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(CommonTipsDialog commonTipsDialog) {
        try {
            commonTipsDialog.show();
        } catch (Throwable e) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", commonTipsDialog, e);
            }
            throw e;
        }
    }

    /**
     * Builds the success toast from the success icon and fixed text; unlike getLoadingView, it
     * expects a non-null context.
     */
    private static View getCompletedToastView(Context context) {
        ToastView view = new ToastView(context);
        view.setToastIcon(context.getDrawable(R.drawable.success_icon));
        view.setToastTips("登录成功");
        return view;
    }

    private static View getLoadingView(Context context, String loadingText) {
        // A null context happens when the weak activity reference has been cleared before onStart
        // runs.
        if (context == null) {
            QQLiveLog.e(TAG, "getLoadingView : context is null.");
            return null;
        }
        // Wrap-content size, so the loading view fits its tip text, drawn over its own background
        // drawable.
        RoundLoadingView roundLoadingView = new RoundLoadingView(context);
        roundLoadingView.setEndTips(loadingText);
        roundLoadingView.setBackground(context.getDrawable(R.drawable.shape_black_90_radius_6_bg));
        roundLoadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return roundLoadingView;
    }
}
