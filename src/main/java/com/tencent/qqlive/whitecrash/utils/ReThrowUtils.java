package com.tencent.qqlive.whitecrash.utils;

import com.tencent.qqlive.whitecrash.ExceptionUtils;

/**
 * Decides which exceptions caught by the crash guards must still be thrown.
 */
public class ReThrowUtils {
    private static final String RECEIVER_NOT_REGISTERED = "Receiver not registered";

    /**
     * unregisterReceiver of a receiver that is not registered is swallowed; any other
     * IllegalArgumentException is thrown on.
     */
    public static boolean shouldReThrowUnregisterReceiverEx(IllegalArgumentException e) {
        return e == null || !ExceptionUtils.containsMessage(e, RECEIVER_NOT_REGISTERED);
    }

    /** Whether a bundle failed to unmarshal: a BadParcelableException in the cause chain. */
    public static boolean isBadParcelableException(Throwable t) {
        return t != null && ExceptionUtils.containsName(t, "android.os.BadParcelableException");
    }
}
