/*
 * Provides a single static method for passing a login event, its login id, an error code and
 * message, and an extra Bundle to a listener.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Bundle;

public final class LoginEventNotifier {
    public static void dispatchLoginEvent(IVBLoginEventListener listener, long loginId, int event,
                                          int errCode, String errMsg, Bundle data) {
    }
}
