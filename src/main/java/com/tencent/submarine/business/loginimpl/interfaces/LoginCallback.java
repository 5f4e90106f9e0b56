/*
 * Base listener for login events. Every hook is an empty method, so a subclass overrides only the
 * events it needs. Instances are added with LoginApi.register and removed with unRegister;
 * LoginViewImpl, for example, overrides onLogin to close its dialog.
 */
package com.tencent.submarine.business.loginimpl.interfaces;

import com.tencent.submarine.business.loginimpl.constants.LoginType;

public abstract class LoginCallback {

    public void onLogin(LoginType loginType, int loginId, String loginKey, int needAuthGuide) {
    }

    public void onLogout(LoginType loginType, int logoutReason) {
    }

    public void onOverdue(LoginType loginType) {
    }

    public void onCancel(LoginType loginType) {
    }

    public void onRefresh(LoginType loginType, int result) {
    }

    public void onClickLoginBtn(LoginType loginType) {
    }

    public void onDialogShow() {
    }

    public void onDialogDismiss() {
    }

    public void onCloseClick(int dialogSource) {
    }

    public void onRetainCloseClick(int dialogSource) {
    }

    public void onCancelOnWXInstallDialog() {
    }
}
