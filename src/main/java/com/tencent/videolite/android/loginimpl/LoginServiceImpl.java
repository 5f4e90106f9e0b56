/*
 * Implements LoginController by handing login work to LoginChecker and relaying account events to
 * the listeners held by LoginStateDispatcher. The constructor registers accountListener with
 * LoginChecker, and its callbacks forward login, logout, overdue, refresh and freeze events to the
 * dispatcher, using account type 1 for WeChat and 2 for QQ. doLogin picks the UI by page type: an
 * in-place login through startLogin with a per-attempt QqLoginListener or WxLoginListener, a
 * LoginActivity, or a LoginDialogController. logout and refreshLogin run through ThreadManager2
 * and report their results through logoutListener and refreshListener. withParams adds a reporting
 * listener that removes itself once a login attempt ends.
 */
package com.tencent.videolite.android.loginimpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperLogoutEventListener;
import com.tencent.qqlive.modules.vb.wrapperloginservice.IVBWrapperRefreshEventListener;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.framework.dialog.DialogHelper;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.login.api.LoginController;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginPageType;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.datamodel.viewtype.SubModIdMaps;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.loginimpl.adapter.AccountConverter;
import com.tencent.videolite.android.loginimpl.adapter.AccountListener;
import com.tencent.videolite.android.loginimpl.adapter.LoginCallback;
import com.tencent.videolite.android.loginimpl.adapter.LoginChecker;
import com.tencent.videolite.android.loginimpl.adapter.LoginReporter;
import com.tencent.videolite.android.loginimpl.adapter.account.BaseUserAccount;
import com.tencent.videolite.android.loginimpl.ui.LoginActivity;
import com.tencent.videolite.android.loginimpl.ui.LoginDialogController;
import com.tencent.videolite.android.loginimpl.ui.LoginDialogHelper;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginServiceImpl extends LoginController {

    /**
     * Tag for every TraceLog call in this class and its nested callbacks.
     */
    private static final String TAG = "LoginImpl_Impl";

    // 账号事件监听器（账号类型：1 为微信，2 为 QQ）
    private AccountListener accountListener = new AccountListener() {

        // Login results from LoginChecker go straight to the dispatcher, which turns the account
        // type into a LoginType (1 gives WX, 2 gives QQ, anything else gives NONE).
        @Override
        public void onLogin(boolean isMainProcess, int accountType, int errorCode, String errorMessage) {
            TraceLog.trace(TAG, "", "onLoginFinish : type=" + accountType + ", errCode=" + errorCode + ", errMsg=" + errorMessage);
            LoginStateDispatcher.getInstance().dispatchLoginFinish(accountType, errorCode, errorMessage);
        }

        // Listeners receive the logout with an error code of 0, which the dispatcher fills in.
        @Override
        public void onLogout(boolean isMainProcess, int accountType) {
            TraceLog.trace(TAG, "", "onLogoutFinish : type=" + accountType);
            LoginStateDispatcher.getInstance().dispatchLogout(accountType);
        }

        // Listeners always hear of the overdue first. A re-login dialog follows only for QQ (2) or
        // WeChat (1), and only while LoginChecker still reports that account as overdue.
        @Override
        public void onOverdue(boolean isMainProcess, int accountType) {
            TraceLog.trace(TAG, "", "onAccountOverdue : type=" + accountType);
            LoginStateDispatcher.getInstance().dispatchOverdue(accountType);
            if (accountType == 2 && LoginChecker.getInstance().isQqOverdue()) {
                TraceLog.trace(TAG, "", "onAccountOverdue : showQQOverDue");
                // The overdue account is logged out (results to logoutListener) only when the
                // helper returned a dialog. A null return skips the logout.
                if (LoginDialogHelper.showQqLoginDialog(LifecycleManager.getTopActivity()) != null) {
                    LoginChecker.getInstance().logoutQQ(logoutListener);
                }
            } else if (accountType == 1 && LoginChecker.getInstance().isWxOverdue()) {
                TraceLog.trace(TAG, "", "onAccountOverdue : showWXOverdue");
                if (LoginDialogHelper.showWeChatLoginDialog(LifecycleManager.getTopActivity()) != null) {
                    LoginChecker.getInstance().logoutWX(logoutListener);
                }
            }
        }

        @Override
        public void onRefresh(boolean isMainProcess, int accountType, int errorCode) {
            TraceLog.trace(TAG, "", "onRefreshFinish : type=" + accountType + ", errCode=" + errorCode);
            // A raw -102 is passed on as -895, the same value refreshListener dispatches for a
            // converted -102. Every other code passes through unchanged, so 0 stays 0.
            int errCodeInner = errorCode == -102 ? -895 : errorCode;
            LoginStateDispatcher.getInstance().dispatchRefresh(accountType, errCodeInner);
        }

        @Override
        public void onFreeze(boolean isMainProcess, int accountType, long unfreezeTime) {
            // unfreezeTime is only written to the trace and never reaches listeners. Routing
            // through onLogin above also adds that method's trace line.
            TraceLog.trace(TAG, "", "onAccountFreeze, vuid:" + unfreezeTime);
            // 账号冻结按登录失败（错误码 1120）通知
            onLogin(isMainProcess, accountType, 1120, "");
        }
    };

    // IVB后台刷新回调
    private IVBWrapperRefreshEventListener refreshListener = new IVBWrapperRefreshEventListener() {
        // Only traces. Nothing is reported or dispatched until the refresh ends.
        @Override
        public void onRefreshStart(long seq, int accountType, boolean isMainProcess) {
            TraceLog.trace(TAG, "", "onRefreshStartNX : type=" + accountType);
        }

        // Reports the refresh with reportLoginEnd, error 0 and no message. The boolean passed is
        // true only when the converted account type equals LoginChecker's current login-type code.
        @Override
        public void onRefreshSuccess(long seq, int accountType, boolean isMainProcess, IVBLoginBaseAccountInfo accountInfo) {
            TraceLog.trace(TAG, "", "onRefreshSuccessNX : type=" + accountType);
            String wording = LoginReporter.toLoginTypeString(AccountConverter.toLoginType(accountType));
            LoginReporter.reportLoginEnd(seq, LoginChecker.getInstance().isUseNX(), wording, LoginChecker.getInstance().getLoginType() == AccountConverter.toLoginType(accountType), 0, null);
        }

        // Converts the account type and error code through AccountConverter first. The report
        // passes isMainProcess where onRefreshSuccess passes the login-type match.
        @Override
        public void onRefreshFailure(long seq, int accountType, boolean isMainProcess, int errCode, String errMsg) {
            TraceLog.trace(TAG, "", "onRefreshFailureNX : type=" + accountType + ", errCode=" + errCode);
            int accountTypeInner = AccountConverter.toLoginType(accountType);
            int errCodeInner = AccountConverter.toErrorCode(errCode);
            // Only a converted -102 reaches listeners, as a refresh with -895. Every other failure
            // is only reported, so listeners never hear of it.
            if (errCodeInner != 0) {
                if (errCodeInner == -102) {
                    LoginStateDispatcher.getInstance().dispatchRefresh(accountTypeInner, -895);
                }
            }
            LoginReporter.reportLoginEnd(seq, LoginChecker.getInstance().isUseNX(), LoginReporter.toLoginTypeString(accountTypeInner), isMainProcess, errCodeInner, errMsg);
        }
    };

    // IVB后台登出回调
    private IVBWrapperLogoutEventListener logoutListener = new IVBWrapperLogoutEventListener() {
        // These logout callbacks only trace and report. They dispatch nothing to
        // LoginStateDispatcher, so listeners learn of a logout through accountListener.onLogout.
        @Override
        public void onLogoutStart(long seq, int accountType, boolean isMainProcess) {
            TraceLog.trace(TAG, "", "onLogoutStart : type=" + accountType + " sessionId=" + seq + " mainAccount:" + isMainProcess);
        }

        // Reports success through reportRefreshEnd with error 0 and a null message.
        @Override
        public void onLogoutSuccess(long seq, int accountType, boolean isMainProcess) {
            TraceLog.trace(TAG, "", "onLogoutSuccess : type=" + accountType + " sessionId=" + seq + " mainAccount:" + isMainProcess);
            LoginReporter.reportRefreshEnd(seq, LoginChecker.getInstance().isUseNX(), LoginReporter.toLoginTypeString(AccountConverter.toLoginType(accountType)), 0, null);
        }

        // The raw errCode and errMsg are reported without going through AccountConverter.
        @Override
        public void onLogoutFailure(long seq, int accountType, boolean isMainProcess, int errCode, String errMsg) {
            TraceLog.trace(TAG, "", "onLogoutFailure : type=" + accountType + " sessionId=" + seq + " mainAccount:" + isMainProcess);
            LoginReporter.reportRefreshEnd(seq, LoginChecker.getInstance().isUseNX(), LoginReporter.toLoginTypeString(AccountConverter.toLoginType(accountType)), errCode, errMsg);
        }
    };

    /**
     * Each instance registers its own accountListener with the shared LoginChecker at
     * construction, so events flow to the dispatcher from the moment the service exists.
     */
    public LoginServiceImpl() {
        // 监听账号事件
        LoginChecker.getInstance().addAccountListener(accountListener);
    }

    /**
     * If AndroidUtils.isEmpty reports the type list empty, the call only traces and returns. Only
     * CURRENT_PAGE uses the list, and only its first entry. ACTIVITY and DIALOG ignore it and
     * receive the page id and source instead.
     */
    @Override
    public void doLogin(final Activity activity, List<LoginType> loginTypeList, String loginPageId, int source, LoginPageType pageType) {
        if (AndroidUtils.isEmpty(loginTypeList)) {
            TraceLog.illegalTrace(TAG, "", "call doLogin, but loginTypeList#size() is zero");
            return;
        }

        TraceLog.trace(TAG, "", "doLogin: pageId=" + loginPageId + ", source=" + source + ", pageType=" + pageType);
        // CURRENT_PAGE and DIALOG need a live activity and return early without one. ACTIVITY
        // works without one because it starts from the application context.
        switch (pageType) {
            case CURRENT_PAGE: {
                if (activity == null) {
                    TraceLog.illegalTrace(TAG, "", "call doLogin, but activity is null");
                    return;
                }

                startLogin(activity, loginTypeList.get(0), source);
                break;
            }

            case ACTIVITY: {
                Intent intent = new Intent();
                intent.setClass(AppGlobals.getAppContext(), LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required here because the activity is started from the
                // application context rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                // The page id and source reach LoginActivity as extras under the keys pageId and
                // source.
                bundle.putString("pageId", loginPageId);
                bundle.putInt("source", source);
                intent.putExtras(bundle);
                AopHelper.startActivityTracked(AppGlobals.getAppContext(), intent);
                break;
            }

            case DIALOG: {
                if (activity == null) {
                    TraceLog.illegalTrace(TAG, "", "call doLogin, but activity is null");
                    return;
                }

                // The controller is handed the shared dispatcher, the same one that addListener
                // and withParams register with.
                LoginDialogController dialogController = new LoginDialogController(activity, loginPageId, source, LoginStateDispatcher.getInstance());
                dialogController.showDialog();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Hands the QQ or WeChat login to ThreadManager2.execute instead of running it on the caller's
     * thread. Any other LoginType falls to the default branch and does nothing, without a trace.
     * Each attempt gets a new callback that holds the activity weakly and records its start time.
     */
    private void startLogin(final Activity activity, final LoginType loginType, final int source) {
        TraceLog.trace(TAG, "", "login: type=" + loginType + ", source=" + source);
        ThreadManager2.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        switch (loginType) {
                            case QQ:
                                LoginChecker.getInstance().loginQQ(activity, source, new QqLoginListener(activity));
                                break;
                            case WX:
                                LoginChecker.getInstance().loginWX(activity, source, new WxLoginListener(activity));
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    /**
     * The logout runs through ThreadManager2, and its outcome goes to logoutListener.
     */
    @Override
    public void logout() {
        TraceLog.trace(TAG, "", "doLogout");
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LoginChecker.getInstance().logout(logoutListener);
            }
        });
    }

    /**
     * The refresh runs through ThreadManager2. Its outcome goes to refreshListener, which
     * dispatches only a converted -102 failure.
     */
    @Override
    public void refreshLogin() {
        TraceLog.trace(TAG, "", "refreshLogin");
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LoginChecker.getInstance().refreshLogin(refreshListener);
            }
        });
    }

    /**
     * Listeners are kept in the shared dispatcher, so every LoginServiceImpl instance shares one
     * listener set.
     */
    @Override
    public void addListener(LoginListener listener) {
        LoginStateDispatcher.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(LoginListener listener) {
        LoginStateDispatcher.getInstance().removeListener(listener);
    }

    @Override
    public boolean isLoggedIn() {
        return LoginChecker.getInstance().isLoggedIn();
    }

    /**
     * LoginChecker's int code goes through LoginTypeMapper: 2 gives QQ, 1 gives WX, and 0 or any
     * unknown code gives NONE.
     */
    @Override
    public LoginType getLoginType() {
        return LoginTypeMapper.fromCode(LoginChecker.getInstance().getLoginType());
    }

    /**
     * Builds a new list on every call, QQ first and then WX, matching the two types startLogin
     * handles.
     */
    @Override
    public List<LoginType> getLoginTypes() {
        List<LoginType> list = new ArrayList<>();
        list.add(LoginType.QQ);
        list.add(LoginType.WX);
        return list;
    }

    /**
     * Registers a reporting listener on the dispatcher and returns this, so a call such as
     * withParams(map).doLogin(...) ties the reports to the next attempt. A null map falls back to
     * SubModIdMaps.defaultSubModIds.
     */
    @Override
    public LoginController withParams(Map<String, String> params) {
        final Map<String, String> reportParam = (params == null) ? SubModIdMaps.defaultSubModIds : params;
        LoginListener loginListener = new LoginListener() {

            // 登录面板是否正在显示
            private boolean dialogShown = false;

            // Reports success only for errCode 0, but removes itself after any login result, so
            // the listener lasts for one attempt.
            @Override
            public void onLogin(LoginType loginType, int errCode, String errMsg) {
                super.onLogin(loginType, errCode, errMsg);

                if (errCode == 0) {
                    new ReportAssistant().setStatusType().setReportKey("login")
                            .setSubModId(loginTypeName(loginType))
                            .addParam("function_status", "success")
                            .addParams(reportParam).report();
                }

                LoginStateDispatcher.getInstance().removeListener(this);
            }

            // A cancel for a real type while the dialog is showing counts as a new exposure and
            // keeps the listener registered. For example, dispatchCancel(1) with the dialog up
            // gives WX and reports again. A NONE type, or a cancel with no dialog showing, removes
            // the listener instead.
            @Override
            public void onCancel(LoginType loginType) {
                super.onCancel(loginType);

                if (loginType != LoginType.NONE && dialogShown) {
                    reportDialogExposure();
                } else {
                    LoginStateDispatcher.getInstance().removeListener(this);
                }
            }

            // Sets the flag before reporting, so a cancel that arrives while the dialog is showing
            // reports another exposure.
            @Override
            public void onDialogShow() {
                super.onDialogShow();
                dialogShown = true;
                reportDialogExposure();
            }

            // Clearing the flag means any later cancel removes this listener instead of reporting.
            @Override
            public void onDialogDismiss() {
                super.onDialogDismiss();
                dialogShown = false;
            }

            // The sub-module id comes from loginTypeName, so a null type is reported as "other".
            @Override
            public void onClickLoginBtn(LoginType type) {
                super.onClickLoginBtn(type);

                new ReportAssistant().setButtonClickType().setReportKey("login").setSubModId(loginTypeName(type)).addParams(reportParam).report();
            }

            private void reportDialogExposure() {
                new ReportAssistant().setExposureType().setReportKey("login").addParams(reportParam).report();
            }
        };

        LoginStateDispatcher.getInstance().addListener(loginListener);
        return this;
    }

    /**
     * A null type and any type missing from the switch, such as NONE, both give "other".
     */
    public static String loginTypeName(LoginType loginType) {
        if (loginType == null) {
            return "other";
        }
        switch (loginType) {
            case WX:
                return "wx";
            case QQ:
                return "qq";
            case WEIBO:
                return "weibo";
            case MOBILE:
                return "mobile";
            case ACCOUNT:
                return "account";
        }
        return "other";
    }

    /**
     * Callback for one WeChat attempt started by startLogin. Its UI work is posted with
     * runOnMainThread.
     */
    static class WxLoginListener implements LoginCallback {

        /**
         * Holds the activity weakly, so getActivity can return null to the dialog helpers once the
         * activity has been collected.
         */
        private WeakReference<Activity> activityRef;

        /**
         * Set at construction. Every report passes the milliseconds since then, so a result
         * arriving 1500 ms after startLogin reports 1500.
         */
        private long startTime = 0;

        WxLoginListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
            startTime = System.currentTimeMillis();
        }

        private Activity getActivity() {
            return activityRef != null ? activityRef.get() : null;
        }

        @Override
        public void onStart() {
            TraceLog.trace(TAG, "", "OnWXLoginListener onStart");
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showLoading(getActivity(), "", true);
                }
            });
        }

        /**
         * Success is reported through reportLoginFailed with code 0 and a null message. Nothing is
         * dispatched from here.
         */
        @Override
        public void onSuccess(final int accountType, BaseUserAccount userAccount) {
            TraceLog.trace(TAG, "", "OnWXLoginListener onSuc: accountType:" + accountType + " userAccount:" + userAccount);
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.dismissLoading();
                    LoginReporter.reportLoginFailed(LoginChecker.getInstance().isUseNX(), "2", 0, null, System.currentTimeMillis() - startTime);
                }
            });
        }

        @Override
        public void onFailure(final int errCode, final String errMsg) {
            TraceLog.trace(TAG, "", "OnWXLoginListener onFail: errCode:" + errCode + " errMsg:" + errMsg);
            // Listeners hear of the failure only when isUseNX() is true. They are called
            // on the current thread, before the main-thread UI work below.
            if (LoginChecker.getInstance().isUseNX()) {
                LoginStateDispatcher.getInstance().dispatchLoginFinish(1, errCode, errMsg);
            }
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // -2 opens the WeChat download dialog and leaves the loading dialog as it is.
                    // Every other code dismisses the loading dialog and shows the R.string.ev
                    // toast.
                    if (errCode == -2) {
                        LoginDialogHelper.showWeChatDownloadDialog(getActivity());
                    } else {
                        DialogHelper.dismissLoading();
                        ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.ev);
                    }

                    LoginReporter.reportLoginFailed(LoginChecker.getInstance().isUseNX(), "2", errCode, errMsg, System.currentTimeMillis() - startTime);
                }
            });
        }

        /**
         * Code 4 is reported right away on the calling thread. Only dismissing the loading dialog
         * is posted to the main thread. Listeners hear of the cancel only under isUseNX(), as
         * account type 1.
         */
        @Override
        public void onCancel() {
            TraceLog.trace(TAG, "", "OnWXLoginListener onCancel");
            if (LoginChecker.getInstance().isUseNX()) {
                LoginStateDispatcher.getInstance().dispatchCancel(1);
            }

            LoginReporter.reportLoginFailed(LoginChecker.getInstance().isUseNX(), "2", 4, null, System.currentTimeMillis() - startTime);

            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.dismissLoading();
                }
            });
        }
    }

    /**
     * Same structure as WxLoginListener, but for QQ: reports carry "1", dispatches use account
     * type 2, and -3 opens the QQ download dialog.
     */
    static class QqLoginListener implements LoginCallback {

        private WeakReference<Activity> activityRef;

        private long startTime = 0;

        QqLoginListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
            startTime = System.currentTimeMillis();
        }

        private Activity getActivity() {
            return activityRef != null ? activityRef.get() : null;
        }

        @Override
        public void onStart() {
            TraceLog.trace(TAG, "", "OnQQLoginListener onStart");
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showLoading(getActivity(), "", true);
                }
            });
        }

        /**
         * As with WeChat, a QQ success is reported as code 0 through reportLoginFailed and
         * dispatches nothing.
         */
        @Override
        public void onSuccess(final int accountType, BaseUserAccount userAccount) {
            TraceLog.trace(TAG, "", "OnQQLoginListener onSuc: accountType:" + accountType + " userAccount:" + userAccount);
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.dismissLoading();
                    LoginReporter.reportLoginFailed(LoginChecker.getInstance().isUseNX(), "1", 0, null, System.currentTimeMillis() - startTime);
                }
            });
        }

        @Override
        public void onFailure(final int errCode, final String errMsg) {
            TraceLog.trace(TAG, "", "OnQQLoginListener onFail: errCode:" + errCode + " errMsg:" + errMsg);
            // Dispatched as account type 2, and only when isUseNX() is true.
            if (LoginChecker.getInstance().isUseNX()) {
                LoginStateDispatcher.getInstance().dispatchLoginFinish(2, errCode, errMsg);
            }
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // -3 opens the QQ download dialog and leaves the loading dialog up. Every
                    // other code dismisses it and shows the toast.
                    if (errCode == -3) {
                        LoginDialogHelper.showQqDownloadDialog(getActivity());
                    } else {
                        DialogHelper.dismissLoading();
                        ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.ev);
                    }
                    LoginReporter.reportLoginFailed(LoginChecker.getInstance().isUseNX(), "1", errCode, errMsg, System.currentTimeMillis() - startTime);
                }
            });
        }

        /**
         * The cancel is reported as code 4, and under isUseNX() it is dispatched as account type
         * 2.
         */
        @Override
        public void onCancel() {
            TraceLog.trace(TAG, "", "OnQQLoginListener onCancel");
            if (LoginChecker.getInstance().isUseNX()) {
                LoginStateDispatcher.getInstance().dispatchCancel(2);
            }

            LoginReporter.reportLoginFailed(LoginChecker.getInstance().isUseNX(), "1", 4, null, System.currentTimeMillis() - startTime);

            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.dismissLoading();
                }
            });
        }
    }
}
