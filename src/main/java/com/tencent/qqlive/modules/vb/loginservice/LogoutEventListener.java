package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Logout callbacks; source receives the group id the listener was registered under.
 */
public interface LogoutEventListener {
    void onLogoutSuccess(long seq, int source);
    void onLogoutCancelled(long seq, int source);
    void onLogoutError(long seq, int source, int errorCode, String msg);
}
