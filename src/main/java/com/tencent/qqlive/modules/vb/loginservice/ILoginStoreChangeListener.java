/*
 * Callback reporting that a stored value under key changed for a login type.
 */
package com.tencent.qqlive.modules.vb.loginservice;

interface ILoginStoreChangeListener {
    void onLoginStoreChange(int loginType, String key);
}
