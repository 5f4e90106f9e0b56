/*
 * Receives login notifications keyed by login type: a bare state change, or an account being
 * changed, removed or updated.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface IVBLoginListener {
    void onStateChanged(int loginType);
    void onAccountChanged(int loginType, IVBAccountInfo account);
    void onAccountRemoved(int loginType, IVBAccountInfo account);
    void onAccountUpdated(int loginType, IVBAccountInfo account);
}
