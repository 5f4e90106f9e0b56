/*
 * Connects the pay-logic library to the app. initPayLogic hands PayLogicConfig a set of static
 * adapter objects that answer the library's queries through the app's account, login, dialog,
 * logging and scheme helpers. It also registers listeners that pass login, ticket/VIP,
 * order-result and login-state events into the pay-logic dispatchers. The adapters hold no state
 * of their own and read live state on each call, so LoginHolder, AccountManager and PayApiHolder
 * must be usable whenever the library queries them. Calling initPayLogic again repeats every
 * setter and every addListener call.
 */
package com.tencent.videolite.android.pay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.pay.TicketListener;
import com.tencent.qqlive.pay.VipInfoListener;
import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.qqlive.paylogic.PayEventBus;
import com.tencent.qqlive.paylogic.PayEventHub;
import com.tencent.qqlive.paylogic.PayLogicConfig;
import com.tencent.qqlive.paylogic.util.AppContext;
import com.tencent.qqlive.paylogic.metadata.Action;
import com.tencent.qqlive.paylogic.support.ErrorCodes;
import com.tencent.qqlive.paylogic.support.PayActionListener;
import com.tencent.qqlive.paylogic.support.PayLogicSettings;
import com.tencent.qqlive.paylogic.support.PayDefaults;
import com.tencent.qqlive.paylogic.support.PayEventDispatcher;
import com.tencent.qqlive.paylogic.support.PayInfoProvider;
import com.tencent.qqlive.paylogic.support.PayLogicStub;
import com.tencent.qqlive.paylogic.support.PayLoginDispatcher;
import com.tencent.qqlive.paylogic.support.PayMarker;
import com.tencent.qqlive.paylogic.support.PayStatusDispatcher;
import com.tencent.qqlive.paylogic.support.Logger;
import com.tencent.qqlive.paylogic.support.RefPageRecorder;
import com.tencent.qqlive.paylogic.support.ToastHelper;
import com.tencent.videolite.android.login.AccountManager;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.helper.ProcessUtil;
import com.tencent.videolite.android.business.VipChangeListener;
import com.tencent.videolite.android.business.VipPayManager;
import com.tencent.videolite.android.business.config.channel.ChannelConfig;
import com.tencent.videolite.android.business.framework.dialog.DialogHelper;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.webview.hollywood.HollywoodUtils;
import com.tencent.videolite.android.business.webview.pay.transparent.PreloadPayH5Logic;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.login.snapshot.UserDataCopy;
import com.tencent.videolite.android.loginimpl.adapter.account.QQUserAccount;
import com.tencent.videolite.android.util.AppGlobals;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayLogicModuleConfig {


    private static PayLogicSettings hollywoodConfig = new PayLogicSettings() {

        @Override
        public String getCopyrightPrefix() {
            return "hollywood-copyright-android-" + ChannelConfig.getInstance().getCurrentChannelId();
        }

        @Override
        public String getWxCopyrightPrefix() {
            return "hollywood-copyright-wx-" + ChannelConfig.getInstance().getCurrentChannelId();
        }

        @Override
        public String getTextByCode(int code) {
            return HollywoodUtils.getCopyrightText(code);
        }

        @Override
        public boolean isDebug() {
            return PayApiHolder.getInstance().isVip();
        }

        @Override
        public int getPayTimeout() {
            return PayApiHolder.getInstance().getTicket();
        }

        @Override
        public void setServer(String serverTime) {
            PayApiHolder.getInstance().requestVipInfo(serverTime);
        }

        @Override
        public int getRetryCount() {
            // Falls back to 0 when no VIP user info has been loaded yet; otherwise it reports that
            // info's level.
            VipUserInfo vipUserInfo = PayApiHolder.getInstance().getVipUserInfo();
            if (vipUserInfo != null) {
                return vipUserInfo.level;
            }
            return 0;
        }

        @Override
        public int getCacheLimit() {
            return HollywoodUtils.getCopyrightCode(-1);
        }

        @Override
        public int getTimeoutSeconds() {
            // A fixed value of 40 that does not depend on channel or account state.
            return 40;
        }
    };

    /**
     * No method is overridden, so every call uses the behavior PayMarker itself provides.
     */
    private static PayMarker emptyPayCallback = new PayMarker() {

    };

    /**
     * Fixed result codes the pay logic compares against: 0 for success, -861 for a login error,
     * -802 for a network error and -11 for cancel. retryConfig in PayModuleConfig uses -895 as its
     * login error, so the two configs do not share one login code.
     */
    private static ErrorCodes payErrorCodes = new ErrorCodes() {
        @Override
        public int getSuccessCode() {
            return 0;
        }

        @Override
        public int getLoginErrorCode() {
            return -861;
        }

        @Override
        public int getNetworkErrorCode() {
            return -802;
        }

        @Override
        public int getCancelCode() {
            return -11;
        }
    };

    /**
     * getInfo, getDetail and getAction return LoginType.WX, LoginType.QQ and the controller's
     * current login type, each boxed as Object through the helper methods below.
     */
    private static PayInfoProvider loginInfoProvider = new PayInfoProvider() {

        @Override
        public Object getInfo() {
            return wxLoginType();
        }

        @Override
        public Object getDetail() {
            return qqLoginType();
        }

        @Override
        public Object getAction() {
            return currentLoginType();
        }

        public LoginType wxLoginType() {
            return LoginType.WX;
        }

        public LoginType qqLoginType() {
            return LoginType.QQ;
        }

        public LoginType currentLoginType() {
            return LoginHolder.getController().getLoginType();
        }

        @Override
        public String getPageId() {
            // The branch follows isUsingBaseAccount. In base mode the token is the base account's
            // access token; otherwise it is the QQ account's user token. If the chosen account
            // object is null, the result is null and the other account is not tried.
            String userToken = null;
            if (AccountManager.getInstance().isUsingBaseAccount()) {
                UserDataCopy baseAccount = AccountManager.getInstance().getBaseAccount();
                if (baseAccount != null) {
                    userToken = baseAccount.getAccessToken();
                }
            } else {
                QQUserAccount qqAccount = AccountManager.getInstance().getQqAccount();
                if (qqAccount != null) {
                    userToken = qqAccount.getUserToken();
                }
            }
            return userToken;
        }

        @Override
        public String getSource() {
            // Uses the same branch as getPageId. In base mode it returns the current open id;
            // otherwise it returns the QQ account's id, or null when there is no QQ account.
            String userId = null;
            if (AccountManager.getInstance().isUsingBaseAccount()) {
                userId = AccountManager.getInstance().getCurrentOpenId();
            } else {
                QQUserAccount qqAccount = AccountManager.getInstance().getQqAccount();
                if (qqAccount != null) {
                    userId = qqAccount.getAccountId();
                }
            }
            return userId;
        }

        @Override
        public boolean isPayRequired() {
            return LoginHolder.getController().isLoggedIn();
        }

        @Override
        public void setTitle(String title) {
            // The title argument is ignored; the call only refreshes the account.
            AccountManager.getInstance().refreshAccount();
        }

        @Override
        public String getTitle() {
            return AccountManager.getInstance().getUin();
        }

        @Override
        public String getCid() {
            return "YOUR_MIDAS_OFFER_ID";
        }

        @Override
        public String getVid() {
            return "YOUR_MIDAS_OFFER_ID";
        }
    };

    /**
     * Passes app login events to PayEventDispatcher, with LoginType converted by toLoginTypeCode
     * (WX to 1, QQ to 2, anything else to 0).
     */
    private static LoginListener loginListener = new LoginListener() {
        @Override
        public void onLogin(LoginType loginType, int retCode, String msg) {
            PayEventDispatcher.getInstance().dispatchLogin(toLoginTypeCode(loginType), retCode, msg);
        }

        @Override
        public void onLogout(LoginType loginType, int retCode) {
            PayEventDispatcher.getInstance().dispatchLogout(toLoginTypeCode(loginType), retCode);
        }

        @Override
        public void onCancel(LoginType loginType) {
            PayEventDispatcher.getInstance().dispatchCancel(toLoginTypeCode(loginType));
        }
    };

    /**
     * Built as a TicketListener and held as a VipInfoListener, so ticket updates, ticket clears
     * and VIP changes all arrive here. Each event goes to PayLoginDispatcher unchanged, along with
     * its ticket source.
     */
    private static VipInfoListener payStateListener = new TicketListener() {

        @Override
        public void onTicketUpdated(int ticketSource) {
            PayLoginDispatcher.getInstance().notifyPayState(ticketSource);
        }

        @Override
        public void onTicketCleared(int ticketSource) {
            PayLoginDispatcher.getInstance().notifyCloseState(ticketSource);
        }

        @Override
        public void onVipInfoChanged(int ticketSource, boolean isVipUser) {
            PayLoginDispatcher.getInstance().notifyStateChanged(ticketSource, isVipUser);
        }
    };

    /**
     * Passes order results from PayEventBus to PayStatusDispatcher, with all five fields
     * unchanged.
     */
    private static PayEventBus.PayEventListener orderResultListener = new PayEventBus.PayEventListener() {
        @Override
        public void onPayResult(int error, String msg, String orderNo, String firstOrderNo, String channel) {
            PayStatusDispatcher.getInstance().notifyPayResult(error, msg, orderNo, firstOrderNo, channel);
        }
    };

    private static PayEventHub.LoginStateListener payResultCallback = new PayEventHub.LoginStateListener() {
        @Override
        public void onLoginState(boolean isLogin, String vuid, String token) {
            PayStatusDispatcher.getInstance().notifyLoginState(isLogin, vuid, token);
        }
    };

    /**
     * Any change to the user's VIP info reported by VipPayManager becomes a refresh notification
     * with no arguments.
     */
    private static VipChangeListener vipChangeListener = new VipChangeListener() {
        @Override
        public void onUserVipInfoChange() {
            PayStatusDispatcher.getInstance().notifyRefresh();
        }
    };

    private static RefPageRecorder emptyPaymentCallback = new RefPageRecorder() {
        @Override
        public void recordPayVideoRefPageId() {
        }
    };

    /**
     * onShow attaches an empty-message loading dialog to whatever activity LifecycleManager
     * reports as top at that moment. The toast uses the context from BasicConfig, so it does not
     * depend on the top activity.
     */
    private static ToastHelper dialogHandler = new ToastHelper() {
        @Override
        public void onShow() {
            Activity activity = LifecycleManager.getTopActivity();
            DialogHelper.showLoadingWithoutStyle(activity, "", true);
        }

        @Override
        public void onDismiss() {
            DialogHelper.dismissLoading();
        }

        @Override
        public void showToast(String msg) {
            Toast.makeText(BasicConfig.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Like emptyPayCallback, this overrides nothing and relies on PayLogicStub's own behavior.
     */
    private static PayLogicStub emptyPayCallbackTwo = new PayLogicStub() {

    };

    private static Logger logReporter = new Logger() {
        @Override
        public void debug(String tag, String msg) {
            LogUtil.debug(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            LogUtil.info(tag, msg);
        }

        @Override
        public void info(String tag, String msg) {
            LogUtil.warn(tag, msg);
        }
    };

    /**
     * getDisplayText serializes any object to JSON, using a new Gson for each call. isAvailable is
     * true only in the app's main process.
     */
    private static PayDefaults jsonSerializer = new PayDefaults() {
        @Override
        public String getDisplayText(Object object) {
            return (new Gson()).toJson(object);
        }

        @Override
        public boolean isAvailable() {
            return ProcessUtil.isMainProcess();
        }
    };

    /**
     * If the action URL contains "openurl=", everything from there to the end of the string is
     * URL-decoded and loaded through PreloadPayH5Logic with up to 3 tries. Otherwise the converted
     * Action is opened on the given activity. Because ".*" is greedy, "a?openurl=p%3Dq&x=1"
     * becomes "p%3Dq&x=1" after the prefix is cut, then "p=q&x=1" after decoding.
     */
    private static PayActionListener actionHandler = new PayActionListener() {
        @Override
        public void onPayAction(Action action, Activity activity) {
            com.tencent.videolite.android.datamodel.litejce.Action openAction = PayMetadataConverter.toLiteAction(action);
            Pattern compile = Pattern.compile("openurl=.*");
            Matcher matcher = compile.matcher(action.url);
            if (matcher.find()) {
                String group = matcher.group();
                group = group.substring("openurl=".length());
                try {
                    // If decoding fails, the still-encoded text is loaded. The exception cannot
                    // occur in practice, because every Java platform supports UTF-8.
                    group = URLDecoder.decode(group, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                PreloadPayH5Logic h5Logic = new PreloadPayH5Logic();
                h5Logic.setMaxTries(3);
                h5Logic.loadPage(group);
            } else {
                ActionUtils.open(activity, openAction);
            }
        }
    };

    /**
     * The trace calls wrap the whole setup only in test mode. All adapters are set on
     * PayLogicConfig before the context and listeners are registered, so any event passed on from
     * that point finds the library configured.
     */
    public static void initPayLogic(Context context) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "PayLogicModuleConfig.init()", "init()");
        }

        PayLogicConfig.setDebug(AppGlobals.isTestMode());
        PayLogicConfig.setConfigProxy(hollywoodConfig);
        PayLogicConfig.setPayMarker(emptyPayCallback);
        PayLogicConfig.setPayInfoProvider(loginInfoProvider);
        PayLogicConfig.setErrorCodes(payErrorCodes);
        PayLogicConfig.setRefPageRecorder(emptyPaymentCallback);
        PayLogicConfig.setToastHelper(dialogHandler);
        PayLogicConfig.setPayLogicStub(emptyPayCallbackTwo);
        // Unlike the static adapters, the request sender and the refresh listener are new
        // instances on every call.
        PayLogicConfig.setProtocolRequester(new PayRequestSender());
        PayLogicConfig.setRefreshListener(new UserInfoRefresher());
        PayLogicConfig.setLogger(logReporter);
        PayLogicConfig.setPayDefaults(jsonSerializer);
        PayLogicConfig.setActionListener(actionHandler);

        AppContext.setContext(context);
        LoginHolder.getController().addListener(loginListener);
        PayApiHolder.getInstance().addListener(payStateListener);
        PayEventBus.addListener(orderResultListener);
        PayEventHub.addListener(payResultCallback);
        VipPayManager.getInstance().addListener(vipChangeListener);

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "PayLogicModuleConfig.init()", "init()");
        }
    }

    /**
     * Gives the dispatchers a numeric login type: WX 1, QQ 2, and any other type 0. A null
     * loginType throws NullPointerException in the switch.
     */
    private static int toLoginTypeCode(LoginType loginType) {
        switch (loginType) {
            case WX: {
                return 1;
            }
            case QQ: {
                return 2;
            }
            default: {
                return 0;
            }
        }
    }
}
