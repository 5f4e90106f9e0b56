/*
 * Drives a login dialog by acting both as the dialog's callback and as a login listener registered
 * on a shared LoginStateDispatcher at construction. A login button press starts the login through
 * the global login controller on the current page and reports the click to the dispatcher. Any
 * onLogin result closes the dialog. The registration lasts until dismiss() removes it, so dismiss
 * must be called to stop this controller receiving login events.
 */
package com.tencent.videolite.android.loginimpl.ui;

import android.app.Activity;

import com.tencent.videolite.android.business.framework.dialog.DialogHelper;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginPageType;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.loginimpl.LoginStateDispatcher;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.List;

public class LoginDialogController extends LoginListener implements LoginDialogCallback {

    private LoginDialog loginDialog;
    private String source;
    private int sourceId;
    private Activity activity;
    private LoginStateDispatcher loginPresenter;

    public LoginDialogController(Activity activity, String source, int sourceId, LoginStateDispatcher loginPresenter) {
        this.activity = activity;
        loginDialog = new LoginDialog(activity, this);
        this.source = source;
        this.sourceId = sourceId;
        this.loginPresenter = loginPresenter;
        // Registration here is undone only in dismiss(); until then the dispatcher holds this
        // controller and, through it, the activity.
        this.loginPresenter.addListener(this);
    }

    @Override
    public void onLogin(LoginType loginType, int state, String message) {
        // The dialog closes on every outcome, since state and message are not inspected.
        dismissLoginDialog();
    }

    public void login(LoginType loginType) {
        List<LoginType> loginList = new ArrayList<>(1);
        loginList.add(loginType);
        TraceLog.trace("LoginImpl_Dialog", "", "do login : " + loginType);
        LoginHolder.getController().doLogin(activity, loginList, source, sourceId, LoginPageType.CURRENT_PAGE);
        loginPresenter.dispatchClickLoginBtn(loginType);
    }

    public void showDialog() {
        // Keeps repeated calls from showing the same dialog twice.
        if (loginDialog.isShowing()) {
            TraceLog.trace("LoginImpl_Dialog", "", "login dialog is showing, ignore");
            return;
        }
        TraceLog.trace("LoginImpl_Dialog", "", "show login dialog");
        DialogHelper.showDialog(loginDialog);
    }

    public void dismissLoginDialog() {
        TraceLog.trace("LoginImpl_Dialog", "", "dismiss login dialog");
        DialogHelper.dismissDialog(loginDialog);
    }

    @Override
    public void skip() {
        // Reports a cancel with code 0 to the dispatcher; the dialog itself is not closed here.
        loginPresenter.dispatchCancel(0);
    }

    @Override
    public void dismiss() {
        loginPresenter.removeListener(this);
    }

}
