/*
 * Callbacks a login dialog uses to request login by type, skipping, showing or dismissal.
 */
package com.tencent.videolite.android.loginimpl.ui;

import com.tencent.videolite.android.component.login.constants.LoginType;

public interface LoginDialogCallback {

    void login(LoginType loginType);

    void skip();

    void showDialog();

    void dismiss();
}
