/*
 * Fans login events out to every registered LoginCallback held by one shared, lazily created
 * instance. Each notify method takes the current observer list from the Observable base and calls
 * the matching callback on each entry, walking from the last index down to the first. Account
 * events carry an integer account type, which convert turns into a LoginType before delivery.
 * Dialog and button events pass their arguments through unchanged. Nothing here queues or filters
 * events, and a call with no observers registered does nothing.
 */
package com.tencent.submarine.business.loginimpl;

import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.business.loginimpl.adapter.ErrorCode;
import com.tencent.submarine.business.loginimpl.adapter.LoginConstants;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;

import java.util.List;

/**
 *      登录消息分发器
 */
public class LoginObserver extends Observable<LoginCallback>  {

    /**
     * Holds the single instance: create ignores its arguments and builds the observer the first
     * time get is called on the holder.
     */
    private static final Singleton<LoginObserver> sInstance = new Singleton<LoginObserver>() {

        @Override
        public LoginObserver create(Object... args) {
            return new LoginObserver();
        }
    };

    /**
     * Private so that getInstance is the only way to obtain an observer, which keeps all callbacks
     * in one list.
     */
    private LoginObserver() {
        super();
    }

    /**
     * 获取实例
     */
    public static LoginObserver getInstance() {
        return sInstance.get();
    }

    /**
     * notify login cancel
     */
    public void notifyLoginCancel(@LoginConstants.AccountType int accountType) {
        List<LoginCallback> callbacks = getObservers();
        // Walking backward by index means that if a callback removes its own entry from this same
        // list during the call, no lower-indexed callback is skipped. An empty list leaves the
        // loop unentered.
        for (int idx = callbacks.size() - 1; idx >= 0; --idx) {
            callbacks.get(idx).onCancel(convert(accountType));
        }
    }

    /**
     * notify login finish
     */
    public void notifyLoginFinish(@LoginConstants.AccountType int accountType, int errorCode, String errorMsg,
            int accountState) {
        List<LoginCallback> callbacks = getObservers();
        for (int idx = callbacks.size() - 1; idx >= 0; --idx) {
            callbacks.get(idx).onLogin(convert(accountType), errorCode, errorMsg, accountState);
        }
    }

    /**
     * notify logout finish
     */
    public void notifyLogoutFinish(@LoginConstants.AccountType int accountType) {
        List<LoginCallback> callbacks = getObservers();
        for (int idx = callbacks.size() - 1; idx >= 0; --idx) {
            // Logout is always reported with ErrorCode.CODE_OK (0), so no failure result reaches
            // callbacks through this method.
            callbacks.get(idx).onLogout(convert(accountType), ErrorCode.CODE_OK);
        }
    }

    /**
     * notify account overdue
     */
    public void notifyAccountOverdue(@LoginConstants.AccountType int accountType) {
        List<LoginCallback> callbacks = getObservers();
        for (int idx = callbacks.size() - 1; idx >= 0; --idx) {
            callbacks.get(idx).onOverdue(convert(accountType));
        }
    }

    /**
     * notify refresh finish
     */
    public void notifyRefreshFinish(@LoginConstants.AccountType int accountType, int errorCode) {
        List<LoginCallback> callbacks = getObservers();
        for (int idx = callbacks.size() - 1; idx >= 0; --idx) {
            callbacks.get(idx).onRefresh(convert(accountType), errorCode);
        }
    }

    /**
     * notify dialog close click
     */
    public void notifyDialogCloseClick(int source) {
        List<LoginCallback> callbacks = getObservers();
        for (int idx = callbacks.size() - 1; idx >= 0; --idx) {
            callbacks.get(idx).onCloseClick(source);
        }
    }

    /**
     * notify retain dialog close click
     */
    public void notifyDialogRetainCloseClick(int source) {
        List<LoginCallback> callbacks = getObservers();
        for (int idx = callbacks.size() - 1; idx >= 0; --idx) {
            callbacks.get(idx).onRetainCloseClick(source);
        }
    }

    /**
     * notify login btn click
     */
    public void notifyDialogBtnClick(LoginType type) {
        List<LoginCallback> callbacks = getObservers();
        for (int idx = callbacks.size() - 1; idx >= 0; --idx) {
            callbacks.get(idx).onClickLoginBtn(type);
        }
    }

    /**
     * notify dialog dismiss
     */
    public void notifyDialogDismiss() {
        List<LoginCallback> callbacks = getObservers();
        for (int idx = callbacks.size() - 1; idx >= 0; --idx) {
            callbacks.get(idx).onDialogDismiss();
        }
    }

    /**
     * notify dialog show
     */
    public void notifyDialogShow() {
        List<LoginCallback> callbacks = getObservers();
        for (int idx = callbacks.size() - 1; idx >= 0; --idx) {
            callbacks.get(idx).onDialogShow();
        }
    }

    /**
     * notify dismiss install wx dialog
     */
    public void notifyCancelOnWXInstallDialog() {
        List<LoginCallback> callbacks = getObservers();
        for (int idx = callbacks.size() - 1; idx >= 0; --idx) {
            callbacks.get(idx).onCancelOnWXInstallDialog();
        }
    }

    /**
     * Maps the integer account type to a LoginType: 1 gives WX, 2 gives QQ, and any other value,
     * for example 0 or -1, gives NONE, so callbacks never receive a null type.
     */
    private LoginType convert(@LoginConstants.AccountType int accountType) {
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
