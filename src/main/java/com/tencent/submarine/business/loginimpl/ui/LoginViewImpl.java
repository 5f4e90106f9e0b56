/*
 * Drives the login dialog and listens to login events on its behalf. The constructor builds a
 * LoginDialog with this object as its view and registers itself with the given LoginObserver.
 * Tapping the dialog's button runs the actual login through LoginServer with the stored source and
 * report data, and a successful login closes the dialog. onDestroy must be called to unregister;
 * until then the observer keeps a reference to this object and its activity.
 */
package com.tencent.submarine.business.loginimpl.ui;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.business.framework.utils.DialogUtils;
import com.tencent.submarine.business.loginimpl.LoginObserver;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.loginimpl.trace.LoginTraceEvent;

import java.util.Map;

public class LoginViewImpl extends LoginCallback implements ILoginView {

    private LoginDialog mDialog;

    // 自身弹框来源，在弹框点击上报的时候使用
    private int mSource;

    // 扩展信息，用于点击上报附加的额外信息
    private Map<String, String> mReportData;

    private Activity mActivity;

    private LoginObserver mLoginObserver;

    public LoginViewImpl(Activity activity, int source, LoginObserver loginObserver, String defaultTitle, String defaultSubtitle, boolean isFromActivated,
                         @Nullable Map<String, String> reportData) {
        mActivity = activity;
        mDialog = new LoginDialog(activity, this, source, defaultTitle, defaultSubtitle);
        mSource = source;
        mReportData = reportData;
        mLoginObserver = loginObserver;

        loginObserver.registerObserver(this);
    }

    @Override
    public void showView() {
        // A second call while the dialog is showing is ignored, so repeated showView calls do not
        // stack dialogs.
        if (mDialog.isShowing()) {
            SimpleTracer.trace(LoginTraceEvent.DIALOG, "", "login dialog is showing, ignore");
            return;
        }
        SimpleTracer.trace(LoginTraceEvent.DIALOG, "", "show login dialog");
        DialogUtils.showDialog(mDialog);
    }

    @Override
    public void dismissView() {
        SimpleTracer.trace(LoginTraceEvent.DIALOG, "", "dismiss login dialog");
        DialogUtils.dismissDialog(mDialog);
    }

    @Override
    public void onLogin(LoginType loginType, int updateType, String actionId, int expiredInMSec) {
        super.onLogin(loginType, updateType, actionId, expiredInMSec);
        // Any login that the observer reports closes the dialog, whatever the login type.
        dismissView();
    }

    @Override
    public void doLogin(LoginType loginType) {
        SimpleTracer.trace(LoginTraceEvent.DIALOG, "", "do login : " + loginType);
        LoginServer.get().doLogin(mActivity, mSource, LoginPageType.CURRENT_PAGE, mReportData);
        // Click listeners are notified only after the login call has started.
        mLoginObserver.notifyDialogBtnClick(loginType);
    }

    @Override
    public void onCancel() {
        // Closing the dialog without logging in is broadcast through the observer as a cancel.
        mLoginObserver.notifyLoginCancel(0);
    }

    @Override
    public void onDestroy() {
        mLoginObserver.unregisterObserver(this);
    }

}
