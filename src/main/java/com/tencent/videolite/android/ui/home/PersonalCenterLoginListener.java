/*
 * Forwards login events to the personal-center fragment: a successful login or a logout refreshes
 * the login/VIP rows and the collection section, and a failed login shows a toast.
 */
package com.tencent.videolite.android.ui.home;

import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

class PersonalCenterLoginListener extends LoginListener {

    final PersonalCenterFragment fragment;

    PersonalCenterLoginListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogin(LoginType loginType, int result, String errMsg) {
        TraceLog.trace("PersonalCenterFragmentLogin", "Login", "onLogin");
        // A nonzero result means a failed login, so the rows are left unchanged.
        if (result != 0) {
            ToastUtils.showLongText(AppGlobals.getAppContext(), "登录失败");
            return;
        }
        fragment.updateLoginState();
        fragment.loadCollectionData();
    }

    @Override
    public void onLogout(LoginType loginType, int result) {
        // Logout refreshes without checking result, so the rows are reset even when result is
        // nonzero.
        fragment.updateLoginState();
        fragment.loadCollectionData();
    }

    @Override
    public void onRefresh(LoginType loginType, int result) {
        // A refresh is only traced and does not update the screen.
        TraceLog.trace("PersonalCenterFragmentLogin", "Login", "onRefresh");
    }
}
