// Plain stand-in for the Beacon analytics SDK (UserAction): the SDK is not in this build, so it is
// started without effect and reports no event (onUserAction answers false).
package com.tencent.beacon.event;

import android.content.Context;

import java.util.Map;

public final class UserAction {

    private UserAction() {
    }

    public static void initUserAction(Context context) {
    }

    /** @return whether the event was taken for reporting: never, in this stand-in. */
    public static boolean onUserAction(String eventCode, boolean isSuccess, long elapse, long size,
            Map<String, String> params, boolean isRealTime, boolean isImmediately) {
        return false;
    }
}
