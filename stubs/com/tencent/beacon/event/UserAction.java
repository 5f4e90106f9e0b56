// Plain stand-in for the Beacon analytics SDK (UserAction): the SDK is not in this build, so it is
// started without effect and reports no event (onUserAction answers false).
package com.tencent.beacon.event;

import android.content.Context;

import com.tencent.beacon.upload.InitHandleListener;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public final class UserAction {

    private UserAction() {
    }

    public static void initUserAction(Context context) {
    }

    public static void initUserAction(Context context, boolean isDebug, long delay,
            InitHandleListener initListener, Object uploadListener) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void setChannelID(String channelId) {
    }

    public static void setUserID(String userId) {
    }

    public static void setScheduledService(ScheduledExecutorService service) {
    }

    public static void setLogAble(boolean logAble, boolean netRequest) {
    }

    public static void setAdditionalInfo(Map<String, String> info) {
    }

    /** @return whether the event was taken for reporting: never, in this stand-in. */
    public static boolean onUserAction(String eventCode, boolean isSuccess, long elapse, long size,
            Map<String, String> params, boolean isRealTime, boolean isImmediately) {
        return false;
    }

    /** The device id the SDK's server issues: with no server, none was issued. */
    public static String getQIMEI() {
        return "";
    }
}
