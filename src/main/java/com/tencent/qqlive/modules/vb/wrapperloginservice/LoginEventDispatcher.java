/*
 * Provides one static dispatch entry point that takes a wrapper login event listener and the
 * details of an event.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Bundle;

public final class LoginEventDispatcher {

    public static void dispatchEvent(IVBWrapperLoginEventListener listener, long l, int type, int i1, String s, Bundle bundle) {
        // Does nothing.
    }
}
