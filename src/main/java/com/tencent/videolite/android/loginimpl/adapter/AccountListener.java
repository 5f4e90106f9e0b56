/*
 * Receives account events from AccountListenerAdapter, each with the main-account flag and a login
 * type already converted by AccountConverter.toLoginType.
 */
package com.tencent.videolite.android.loginimpl.adapter;

public interface AccountListener {

    void onLogin(boolean isMainAccount, int loginType, int errorCode, String errorMsg);

    void onLogout(boolean isMainAccount, int loginType);

    void onOverdue(boolean isMainAccount, int loginType);

    void onRefresh(boolean isMainAccount, int loginType, int errorCode);

    void onFreeze(boolean isMainAccount, int loginType, long vuid);
}
