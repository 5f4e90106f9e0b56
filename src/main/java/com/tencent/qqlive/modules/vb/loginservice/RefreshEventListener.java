package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Refresh callbacks; source receives the group id the listener was registered under.
 */
public interface RefreshEventListener {
    void onRefreshSuccess(long seq, int source);

    void onRefreshData(long seq, int source, IVBAccountInfo accountInfo);

    void onRefreshError(long seq, int source, int errorCode, String msg);
}
