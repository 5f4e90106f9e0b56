/*
 * Provides a single static method that takes an account listener, a login state and the user's
 * account info.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public final class LoginAccountNotifier {

    public static void notifyAccountInfo(IVBLoginAccountListener listener,
                                         int loginState, IVBLoginBaseAccountInfo userInfo) {
    }
}
