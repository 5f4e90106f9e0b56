/*
 * Callbacks for login events, each with an empty default body. A listener passed to
 * LoginController.addListener overrides only the events it needs.
 */
package com.tencent.videolite.android.component.login.api;

import com.tencent.videolite.android.component.login.constants.LoginType;

/**
 * 登录监听
 */
public abstract class LoginListener {

    public void onClickLoginBtn(LoginType loginType) {
    }

    public void onLogin(LoginType loginType, int sourceId, String loginSource) {
    }

    public void onLogout(LoginType loginType, int sourceId) {
    }

    public void onRefresh(LoginType loginType, int sourceId) {
    }

    public void onOverdue(LoginType loginType) {
    }

    public void onDialogShow() {
    }

    public void onCancel(LoginType loginType) {
    }

    public void onDialogDismiss() {
    }
}
