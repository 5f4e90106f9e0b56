/*
 * Base for login back ends. The two login overloads read the available login types from
 * getLoginTypes and pass them to doLogin with a page style. Subclasses supply the actual login,
 * listeners, state and logout.
 */
package com.tencent.videolite.android.component.login.api;

import android.app.Activity;

import com.tencent.videolite.android.component.login.constants.LoginPageType;
import com.tencent.videolite.android.component.login.constants.LoginType;

import java.util.List;
import java.util.Map;

public abstract class LoginController {

    protected LoginController() {
    }

    /**
     * Shows login as a DIALOG over the given activity.
     */
    public void login(Activity activity, String title, int requestCode) {
        List<LoginType> loginTypes = getLoginTypes();
        doLogin(activity, loginTypes, title, requestCode, LoginPageType.DIALOG);
    }

    /**
     * No activity is given, so login opens as an ACTIVITY page instead.
     */
    public void login(String title, int requestCode) {
        List<LoginType> loginTypes = getLoginTypes();
        doLogin(null, loginTypes, title, requestCode, LoginPageType.ACTIVITY);
    }

    public abstract void doLogin(Activity activity,
                                 List<LoginType> list,
                                 String title,
                                 int requestCode,
                                 LoginPageType loginPageType);

    public abstract void addListener(LoginListener listener);

    public abstract void removeListener(LoginListener listener);

    public abstract LoginType getLoginType();

    public abstract List<LoginType> getLoginTypes();

    /**
     * Returns a LoginController, so a call to this can be chained before login.
     */
    public abstract LoginController withParams(Map<String, String> params);

    public abstract boolean isLoggedIn(); //是否已登录

    public abstract void logout(); //登出

    public abstract void refreshLogin();

}
