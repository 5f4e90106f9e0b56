package com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor;

/**
 * Stack and looper-message text helpers of the message monitor.
 */
public class StackTraceUtils {
    private static final String LOOPER_DISPATCH_PREFIX = ">>>>> Dispatching to ";

    /**
     * The looper's ">>>>> Dispatching to Handler (X) {hash} callback: what" line without its
     * prefix. Null stays null.
     */
    public static String parseLooperMsgDesc(String desc) {
        if (desc == null) {
            return null;
        }
        if (desc.startsWith(LOOPER_DISPATCH_PREFIX)) {
            return desc.substring(LOOPER_DISPATCH_PREFIX.length());
        }
        return desc;
    }

    /** The thread's current stack, one "at" line a frame. */
    public static String getStackTrace(Thread thread) {
        if (thread == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : thread.getStackTrace()) {
            builder.append("\tat ").append(element).append("\n");
        }
        return builder.toString();
    }

    /** The frame at the given depth of the current thread's stack, or null when it is shallower. */
    public static StackTraceElement getCallerTrace(int depth) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (depth < 0 || depth >= elements.length) {
            return null;
        }
        return elements[depth];
    }
}
