/*
 * Receives a login type's new and previous accounts after a change.
 */
package com.tencent.qqlive.modules.vb.loginservice;

interface IAccountChangeListener {
    void checkAccountChange(int loginType, VBLoginAccountInfo newAccount, VBLoginAccountInfo oldAccount);
}
