/*
 * Routes all app logging through one static ILogProxy, which is an EmptyLogger that discards
 * everything until init installs a real backend. The public level methods feed the private logX
 * helpers, which check the background flag before forwarding to the proxy and return the proxy's
 * result. Debug output passes only when isDebug is set. The Throwable overloads build a single
 * message of optional text, a newline and the stack trace. The stack printers walk the current
 * thread's stack and log each frame at info level.
 */
package com.tencent.submarine.basic.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.log.wrapper.EmptyLogger;
import com.tencent.submarine.basic.log.wrapper.ILogProxy;

public final class QQLiveLog {
    /**
     * 不支持的LEVEL
     */
    private final static int NOT_SUPPORT = -1;
    /**
     * Any negative depth means unlimited in printStackInfo; this is the value printAllStackInfo
     * passes.
     */
    private final static int PRINT_ALL_STACKS = -1;
    /**
     * Returned by the logX helpers in place of the proxy result while the background flag is set;
     * both proxies shown also return 0, so the value alone does not show whether a line was
     * written.
     */
    public static final int APP_IN_BACKGROUND = 0;
    private static boolean isDebug = false;
    //只有在app在前台时才打印日志
    private static boolean isAppBackgroud = false;
    /**
     * Calls made before init go to this no-op logger and return 0.
     */
    @NonNull
    private static ILogProxy logProxy = new EmptyLogger();

    private QQLiveLog() {

    }


    /**
     * When debug is off, the message is dropped here and -1 is returned without touching the
     * proxy.
     */
    public static int d(String tag, String msg) {
        if (isDebug) {
            return logd(tag, msg);
        }
        return NOT_SUPPORT;
    }

    public static int i(String tag, String msg) {
        return logi(tag, msg);
    }


    public static int w(String tag, String msg) {
        return logw(tag, msg);
    }


    public static int e(String tag, Throwable tr) {
        return e(tag, tr, "");
    }

    /**
     * Example: iMsg "load failed" with a non-null tr gives "load failed\n" followed by the trace;
     * an empty iMsg gives the trace alone; an empty iMsg with a null tr logs "". The message is
     * built even when debug is off.
     */
    public static int d(String tag, Throwable tr, String iMsg) {
        String msg = TextUtils.isEmpty(iMsg) ? "" : iMsg + "\n";
        if (tr != null) {
            msg += Log.getStackTraceString(tr);
        }
        return d(tag, msg);

    }

    public static int i(String tag, Throwable tr, String iMsg) {
        String msg = TextUtils.isEmpty(iMsg) ? "" : iMsg + "\n";
        if (tr != null) {
            msg += Log.getStackTraceString(tr);
        }
        return i(tag, msg);

    }


    public static int e(String tag, Throwable tr, String iMsg) {
        String msg = TextUtils.isEmpty(iMsg) ? "" : iMsg + "\n";
        if (tr != null) {
            msg += Log.getStackTraceString(tr);
        }
        return e(tag, msg);

    }


    public static int e(String tag, String msg) {
        return loge(tag, msg);
    }

    /**
     * Replaces the proxy and debug flag on each call, and registers a new lifecycle observer each
     * time.
     */
    public static void init(@NonNull ILogProxy logProxy, boolean isDebug) {
        QQLiveLog.logProxy = logProxy;
        QQLiveLog.isDebug = isDebug;
        AppLifeCycleObserver.getInstance().registerObserver(new AppLifeCycleObserver.AppLifeCycle() {
            @Override
            public void onAppForeground() {
            }

            @Override
            public void onAppBackground() {
            }
        });
    }

    private static int loge(String tag, String msg) {
        if (isAppBackgroud) {
            return APP_IN_BACKGROUND;
        }
        return logProxy.loge(tag, msg);
    }

    private static int logd(String tag, String msg) {
        if (isAppBackgroud) {
            return APP_IN_BACKGROUND;
        }
        return logProxy.logd(tag, msg);
    }

    private static int logi(String tag, String msg) {
        if (isAppBackgroud) {
            return APP_IN_BACKGROUND;
        }
        return logProxy.logi(tag, msg);
    }


    private static int logw(String tag, String msg) {
        if (isAppBackgroud) {
            return APP_IN_BACKGROUND;
        }
        return logProxy.logw(tag, msg);
    }

    public static void printAllStackInfo(String tag) {
        printStackInfo(tag, PRINT_ALL_STACKS);
    }

    /**
     * 打印当前调用栈
     *
     * @param tag   log tag
     * @param depth 调用栈深度
     */
    public static void printStackInfo(String tag, int depth) {
        // The array is walked from its first element, so the frames of the capturing call and of
        // this method come first and count toward depth.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        int max = depth;
        // depth -1 becomes Integer.MAX_VALUE, so the whole array is printed; depth 0 prints
        // nothing; depth 3 prints the first three elements, one info line each.
        if (max < 0) {
            max = Integer.MAX_VALUE;
        }

        for (StackTraceElement stackTraceElement : ste) {
            if (max <= 0) {
                break;
            }
            i(tag, stackTraceElement.toString());
            max--;
        }
    }

    public static void printDebugStack(String tag) {
        if (isDebug) {
            printAllStackInfo(tag);
        }
    }

    /**
     * 强制flush。谨慎使用
     *
     * @param timeOutMills 同步时间
     */
    public static void flush(long timeOutMills) {
        // Blocks for up to the given time only if the proxy does; the EmptyLogger returns at once.
        logProxy.syncFlush(timeOutMills);
    }
}
