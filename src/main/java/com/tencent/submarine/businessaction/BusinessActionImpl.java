/*
 * Opens the personal center on a chosen settings tab, and passes tab events to the service
 * reporter. Navigation builds a route URL from a path plus a tabName parameter and an optional
 * itemName parameter, then dispatches it as an Action through ActionUtils. When the user is logged
 * out, a login dialog is shown first. The callback field holds the one pending login listener.
 * Only a successful login from source 100 triggers the jump, after which that listener is
 * unregistered and cleared.
 */
package com.tencent.submarine.businessaction;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.proxy.IBusinessAction;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.servicereport.ServiceReportHelper;

public class BusinessActionImpl implements IBusinessAction {

    private static final String TAG = "BusinessActionImpl";
    private LoginCallback callback;

    /**
     * Dispatches with the application context rather than an Activity, so the route works from any
     * caller.
     */
    private void jumpToSpecify(@NonNull String path, String tabName) {
        Action action = new Action();
        String url = ActionUtils.createUrlBuilderByPath(path)
                .appendParams("tabName", tabName)
                .getUrl();
        action.url = url;
        ActionUtils.doAction(BasicApplication.getAppContext(), action);
    }

    private void jumpToSpecify(@NonNull String path, String tabName, String targetSpecifyItem) {
        Action action = new Action();
        String url = ActionUtils.createUrlBuilderByPath(path)
                .appendParams("tabName", tabName)
                .appendParams("itemName", targetSpecifyItem)
                .getUrl();
        action.url = url;
        ActionUtils.doAction(BasicApplication.getAppContext(), action);
    }

    /**
     * Any earlier pending callback is unregistered first, so repeated calls leave only one
     * listener. After a failed login the callback stays registered until the next call replaces
     * it.
     */
    private void doLogin(String tabName) {
        if (callback != null) {
            LoginServer.get().unRegister(callback);
        }
        callback = new LoginCallback() {
            @Override
            public void onLogin(LoginType act, int result, String errMsg, int source) {
                QQLiveLog.i(TAG, "onLogin callback ,source = " + source);
                // Source 100 matches the source passed to doLogin below, so logins started from
                // elsewhere are ignored. The jump after login carries only the tab name, not the
                // specific item.
                if (result == 0 && source == 100) {
                    // The jump and the cleanup run as a posted task, not directly inside the login
                    // callback.
                    HandlerUtils.post(() -> {
                        jumpToSpecify("/PersonalCenter", tabName);
                        LoginServer.get().unRegister(callback);
                        callback = null;
                    });
                }
            }
        };
        LoginServer.get().register(callback);
        LoginServer.get().doLogin(LifeCycleModule.getTopStackActivity(), 100, LoginPageType.DIALOG);
    }

    @Override
    public void toPersonalCenterSettingSpecifyItem(String specifyItem) {
        // A logged-in user goes straight to the tab and item. Otherwise the same tab constant is
        // handed to doLogin.
        if (!LoginServer.get().isLogin()) {
            doLogin("\u8bbe\u7f6e");
            return;
        }
        jumpToSpecify("/PersonalCenter", "\u8bbe\u7f6e", specifyItem);
    }

    @Override
    public void doReportTabEvent(int eventCode, String themeVersion) {
        ServiceReportHelper.doCommonReport("pdd_tab_service", eventCode, themeVersion);
    }
}
