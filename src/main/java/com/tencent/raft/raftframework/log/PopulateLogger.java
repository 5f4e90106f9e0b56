package com.tencent.raft.raftframework.log;

import android.util.Log;

/**
 * Log helper of the RAFT framework: joins its message parts and writes them to the Android log
 * under the tag "RAFT-" plus the caller's tag.
 */
public class PopulateLogger {

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private static String tag(String tag) {
        return "RAFT-" + tag;
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag(tag), join(parts));
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag(tag), join(parts));
    }

    public static void warn(String tag, Object... parts) {
        Log.w(tag(tag), join(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag(tag), join(parts));
    }

    public static void exception(String tag, String msg, Throwable t) {
        Log.e(tag(tag), msg, t);
    }
}
