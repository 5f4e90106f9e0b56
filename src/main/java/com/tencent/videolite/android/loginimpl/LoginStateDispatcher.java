/*
 * Holds the app's LoginListener set as a lazily created singleton and fans each login event out to
 * it. Each dispatch method walks the current listeners from last to first and calls one callback
 * on each. Integer account types from the login layer become LoginType values along the way: 1 is
 * WX, 2 is QQ, and anything else is NONE. The callbacks in LoginServiceImpl and the login dialog
 * controller feed events in through these methods.
 */
package com.tencent.videolite.android.loginimpl;

import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

/**
 * 登录状态监听器分发器
 */

public class LoginStateDispatcher extends ListenerRegistry<LoginListener> {
    /**
     * create ignores its arguments and delegates to newInstance, which builds a new dispatcher.
     * getInstance reads the value through this holder.
     */
    private static LazyValue<LoginStateDispatcher> instanceHolder = new LazyValue<LoginStateDispatcher>() {
        @Override
        protected LoginStateDispatcher create(Object... args) {
            return newInstance(args);
        }

        protected LoginStateDispatcher newInstance(Object... args) {
            return new LoginStateDispatcher();
        }
    };

    /**
     * Private, so instances come only through instanceHolder.
     */
    private LoginStateDispatcher() {
    }

    public static LoginStateDispatcher getInstance() {
        return instanceHolder.get();
    }

    /**
     * Walking from the last index down keeps the remaining indices valid if a listener removes
     * itself mid-loop and the returned list is live, as the one built in withParams does. An empty
     * list dispatches nothing.
     */
    public void dispatchLoginFinish(int accountType, int errCode, String errMsg) {
        List<LoginListener> listeners = getListeners();
        int i = listeners.size() - 1;
        while (i >= 0) {
            listeners.get(i).onLogin(toLoginType(accountType), errCode, errMsg);
            i--;
        }
    }

    /**
     * Every listener receives 0 as the logout's second argument.
     */
    public void dispatchLogout(int accountType) {
        List<LoginListener> listeners = getListeners();
        int i = listeners.size() - 1;
        while (i >= 0) {
            listeners.get(i).onLogout(toLoginType(accountType), 0);
            i--;
        }
    }

    public void dispatchCancel(int accountType) {
        List<LoginListener> listeners = getListeners();
        int i = listeners.size() - 1;
        while (i >= 0) {
            listeners.get(i).onCancel(toLoginType(accountType));
            i--;
        }
    }

    public void dispatchOverdue(int accountType) {
        List<LoginListener> listeners = getListeners();
        int i = listeners.size() - 1;
        while (i >= 0) {
            listeners.get(i).onOverdue(toLoginType(accountType));
            i--;
        }
    }

    /**
     * errCode is passed through unchanged, so the -895 produced by LoginServiceImpl arrives as
     * -895.
     */
    public void dispatchRefresh(int accountType, int errCode) {
        List<LoginListener> listeners = getListeners();
        int i = listeners.size() - 1;
        while (i >= 0) {
            listeners.get(i).onRefresh(toLoginType(accountType), errCode);
            i--;
        }
    }

    public void dispatchDialogShow() {
        List<LoginListener> listeners = getListeners();
        int i = listeners.size() - 1;
        while (i >= 0) {
            listeners.get(i).onDialogShow();
            i--;
        }
    }

    public void dispatchDialogDismiss() {
        List<LoginListener> listeners = getListeners();
        int i = listeners.size() - 1;
        while (i >= 0) {
            listeners.get(i).onDialogDismiss();
            i--;
        }
    }

    /**
     * Receives a LoginType directly, so no account-type conversion happens here.
     */
    public void dispatchClickLoginBtn(LoginType loginType) {
        List<LoginListener> listeners = getListeners();
        int i = listeners.size() - 1;
        while (i >= 0) {
            listeners.get(i).onClickLoginBtn(loginType);
            i--;
        }
    }

    /**
     * Only 1 and 2 map to a real type. Any other value, such as 0 or 3, becomes NONE.
     */
    private LoginType toLoginType(int accountType) {
        switch (accountType) {
            case 1:
                return LoginType.WX;
            case 2:
                return LoginType.QQ;
            default:
                return LoginType.NONE;
        }
    }
}
