/*
 * Installs a process-wide uncaught-exception handler that sorts crashes before the previously
 * installed handler sees them. On an x86 device, or when isNeedFilterReport matches the unwrapped
 * exception against fixed type, keyword and consecutive-line rules over the first 16 lines of its
 * printed trace, the crash is counted, summarised in a shared StringBuilder, traced, and the
 * process is killed without forwarding. A thread-pool thread-creation OOM goes only to the
 * registered ErrorReportCallback. Other OOMs go to the callback and are then forwarded, and
 * everything else is forwarded unchanged.
 */
package com.tencent.submarine.basic.basicapi.helper.crash;

import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * 过滤由框架、第三方或系统原因导致的特定Crash：
 * 命中过滤规则（或运行在x86设备上）时不交给原有的异常处理器上报，而是记录后直接结束进程
 */

public class SubmarineAutoCrashHandler {
    private static final String TAG = "AutoCrashHandler";

    /**
     * Set through setErrorReportCallback; while it is null, x86 and OOM notices are dropped.
     */
    private static ErrorReportCallback sErrorReportCallback;
    /**
     * Grows by two entries per filtered crash: the x86 flag line, then the exception summary with
     * a separator. Nothing in this class clears it.
     */
    private static StringBuilder sFilterReportCrashTraceInfo = new StringBuilder("");
    private static int sFilterReportCrashCount = 0;

    private SubmarineAutoCrashHandler() {

    }

    public static class ContinuousMultiLineBean {
        public String[] keyLineArray;
        public int startIndex;

        public ContinuousMultiLineBean(String[] keyLineArray, int startIndex) {
            this.keyLineArray = keyLineArray;
            this.startIndex = startIndex;
        }
    }

    public static int getFilterReportCrashCount() {
        return sFilterReportCrashCount;
    }

    public static StringBuilder getFilterReportCrashTraceInfo() {
        return sFilterReportCrashTraceInfo;
    }

    /**
     * 异常上报回调
     */
    public interface ErrorReportCallback {
        /**
         * 在x86设备上发生Crash时回调
         */
        void onErrorReport(Throwable ex);

        /**
         * 如果是oom/线程池创建线程失败 回调这里，是否上报由上层决定
         *
         * @param throwable
         * @param isOOM
         */
        void onThreadOOM(Throwable throwable, boolean isOOM);
    }

    private static boolean isOOMException(Throwable e) {
        // The full printed trace includes the cause chain, so an OutOfMemoryError anywhere in the
        // chain counts, not only at the top.
        String crashStackTrace = Log.getStackTraceString(e);
        if (!TextUtils.isEmpty(crashStackTrace) && crashStackTrace.contains("java.lang.OutOfMemoryError")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为线程池创建线程失败导致的OOM
     *
     * @param e
     * @return
     */
    private static boolean isPthreadCreateFailInThreadPool(Throwable e) {
        // Stricter than isOOMException because it also requires both thread-pool frames; this is
        // why the handler tests it first.
        String crashStackTrace = Log.getStackTraceString(e);
        if (!TextUtils.isEmpty(crashStackTrace) && crashStackTrace.contains("java.lang.OutOfMemoryError")
                && crashStackTrace.contains("ThreadPoolExecutor.processWorkerExit")
                && crashStackTrace.contains("ThreadPoolExecutor.addWorker")) {
            return true;
        }
        return false;
    }

    /**
     * A plain substring test; an empty or null stack line never matches.
     */
    private static boolean isStackMatch(String stack, String keyWords) {
        if (TextUtils.isEmpty(stack)) {
            return false;
        }
        if (stack.contains(keyWords)) {
            return true;
        }
        return false;
    }

    public static void setDefaultUncaughtExceptionHandler() {
        // Captured once, at install time; every crash not consumed below is passed to it.
        final Thread.UncaughtExceptionHandler preUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (Config.isDebug()) {
            Log.d(TAG, ProcHelper.getProcName() + "preUncaughtExceptionHandler: " + preUncaughtExceptionHandler);
        }

        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                boolean isX86 = DeviceUtil.isX86();
                String crashStackTrace = null;

                // x86 is tested first, so on x86 devices every crash takes this path and the rules
                // in isNeedFilterReport are not evaluated.
                if (isX86 || isNeedFilterReport(throwable)) {
                    // 在模拟器上回调通知，方便开发者，测试
                    if (isX86) {
                        if (sErrorReportCallback != null) {
                            sErrorReportCallback.onErrorReport(throwable);
                        }
                    }
                    // The counter and summary are updated before exitApp, because killing the
                    // process also ends this handler.
                    sFilterReportCrashCount++;
                    sFilterReportCrashTraceInfo.append("isX86 : ").append(isX86).append("\n");
                    sFilterReportCrashTraceInfo.append(throwable.toString()).append("\n")
                             .append("-------------------------------------------------")
                              .append("\n");
                    crashStackTrace = Log.getStackTraceString(throwable);
                    SimpleTracer.trace(TAG, "isNeedFilterReport", crashStackTrace);
                    SubmarineExceptionUtils.exitApp();
                    // Returning here skips the previous handler, so a filtered crash is never
                    // handed to it.
                    return;
                } else {
                    // Checked before isOOMException because every thread-pool creation failure
                    // also contains the OutOfMemoryError text. In the other order, such crashes
                    // would be forwarded with isOOM true.
                    if (isPthreadCreateFailInThreadPool(throwable)) {
                        if (sErrorReportCallback != null) {
                            sErrorReportCallback.onThreadOOM(throwable, false);
                        }
                        return; // 不交给原有的异常处理器
                    } else if (isOOMException(throwable)) {
                        if (sErrorReportCallback != null) {
                            // Unlike the thread-pool case, a general OOM still falls through to
                            // the previous handler after the callback.
                            sErrorReportCallback.onThreadOOM(throwable, true);
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure inside the sorting logic is only logged. Control then reaches the
                // forwarding below, so the crash still goes to the previous handler.
                Log.d(TAG, e.toString());
            }

            if (preUncaughtExceptionHandler != null) {
                preUncaughtExceptionHandler.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Unwraps one level only: a RuntimeException with a cause is judged by that cause. For
     * example, a RuntimeException wrapping an NPE is checked as the NPE, while deeper wrapping is
     * not followed.
     */
    private static Throwable getRealThrowable(Throwable ex) {
        Throwable realThrowable = ex;
        if (ex instanceof RuntimeException && ex.getCause() != null) {
            // 包装在RuntimeException中的异常，拿到cause来判断真正异常
            realThrowable = ex.getCause();
        }
        return realThrowable;
    }

    /**
     * Prints the whole trace and keeps at most the first 16 lines (indices 0 to 15), each with its
     * newline restored. It returns null if printing fails. Example: a 40-line trace yields 16
     * entries.
     */
    private static String[] getStatement(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        String[] statements = null;
        try {
            ex.printStackTrace(printWriter);

            //将写进stringWriter里面的数据获取出来，前16行逐行存入集合
            String str = writer.toString();
            String[] lines = str.split("\n");
            ArrayList<String> strList = new ArrayList<>();
            for (int i = 0; i < lines.length && i <= 15; i++) {
                strList.add(lines[i] + "\n");
            }
            statements = new String[strList.size()];
            statements = strList.toArray(statements);
        } catch (Throwable e) {
            Log.d(TAG, e.toString());
        }
        return statements;
    }

    /**
     * TimeoutException is filtered by exact class only, so a subclass goes on to the rules. The
     * ternary amounts to an OR of the eleven checks, evaluated in order and stopping at the first
     * true. A null statements array counts as no match in every rule that reads it.
     */
    private static boolean isNeedFilterReport(Throwable ex) {
        Throwable realThrowable = getRealThrowable(ex);
        String[] statements = getStatement(realThrowable);
        if (isFilterExceptionClass(realThrowable, new Class[]{TimeoutException.class})) {
            return true;
        }

        return !checkNullPointerException(realThrowable, statements)
                && !checkRemoteServiceException(realThrowable, statements)
                && !checkDeadSystemException(realThrowable, statements)
                && !checkRuntimeException(realThrowable, statements)
                && !checkUnsatisfiedLinkError(realThrowable, statements)
                && !checkSecurityException(realThrowable, statements)
                && !checkSQLiteFullException(realThrowable, statements)
                && !checkIllegalArgumentException(realThrowable, statements)
                && !checkUndeclaredThrowableException(realThrowable, statements)
                && !checkArrayIndexOutOfBoundsException(realThrowable, statements)
                && !checkYUFLYException(realThrowable, statements) ?
                false : true;
    }


    private static boolean checkYUFLYException(Throwable th, String[] statements) {
        // Applies only when the device model contains the fixed model key and the exception is a
        // BadTokenException; any kept line must then contain the window key.
        String model = DeviceUtil.getDeviceModel();
        if (model.contains("YU FLY") && th instanceof WindowManager.BadTokenException) {
            return isFilterSingleKey(statements, new String[]{"Unable to add window"});
        }
        return false;
    }

    private static boolean checkArrayIndexOutOfBoundsException(Throwable th, String[] statements) {
        if (th instanceof ArrayIndexOutOfBoundsException) {
            List<ContinuousMultiLineBean> list = new ArrayList<>();
            list.add(new ContinuousMultiLineBean(new String[]{
                    "java.util.ArrayList.get",
                    "android.view.WindowManagerGlobal.removeViewLocked"
            }, 1));
            return isFilterContinuousMultiLine(statements, list);
        }
        return false;
    }

    private static boolean checkUndeclaredThrowableException(Throwable th, String[] statements) {
        if (th instanceof UndeclaredThrowableException) {
            return isFilterSingleKey(statements, new String[]{"com.lody.virtual"});
        }
        return false;
    }

    private static boolean checkIllegalArgumentException(Throwable th, String[] statements) {
        if (th instanceof IllegalArgumentException) {
            return isFilterSingleKey(statements, new String[]{"com.lody.virtual"});
        }
        return false;
    }


    private static boolean checkSQLiteFullException(Throwable th, String[] statements) {
        if (th instanceof SQLiteFullException) {
            return isFilterSingleKey(statements, new String[]{"database or disk is full"});
        }
        return false;
    }

    private static boolean checkSecurityException(Throwable th, String[] statements) {
        if (th instanceof SecurityException) {
            List<ContinuousMultiLineBean> list = new ArrayList<>();
            // startIndex 0 puts the key on the header line, that is, in the exception message as
            // printed by toString.
            list.add(new ContinuousMultiLineBean(new String[]{"user 0 is restricted"}, 0));
            return isFilterContinuousMultiLine(statements, list);
        }
        return false;
    }

    private static boolean checkUnsatisfiedLinkError(Throwable th, String[] statements) {
        if (th instanceof UnsatisfiedLinkError) {
            return isFilterSingleKey(statements, new String[]{"com.qihoo.browser"});
        }
        return false;
    }

    private static boolean checkRuntimeException(Throwable th, String[] statements) {
        if (th instanceof RuntimeException) {
            // Every check receives the unwrapped throwable, so this also covers NPEs,
            // IllegalArgumentExceptions and other RuntimeException subclasses that earlier checks
            // did not match.
            return isFilterSingleKey(statements, new String[]{"com.lody.virtual"});
        }
        return false;
    }

    private static boolean checkDeadSystemException(Throwable th, String[] statements) {
        String[] keys = new String[]{"HwForceDarkManager"};
        // Matched by class-name substring rather than instanceof, searching the whole cause chain.
        if (SubmarineExceptionUtils.containsName(th, "android.os.DeadSystemException")) {
            return isFilterSingleKey(statements, keys);
        }
        return false;
    }

    private static boolean checkRemoteServiceException(Throwable th, String[] statements) {
        // Decided on class name and message alone; statements is not read, so this check still
        // works when getStatement returned null.
        if (SubmarineExceptionUtils.containsName(th, "android.app.RemoteServiceException")
                && SubmarineExceptionUtils.containsMessage(th, "can't deliver broadcast")) {
            return true;
        }
        return false;
    }

    private static boolean checkNullPointerException(Throwable th, String[] statements) {
        if (th instanceof NullPointerException) {
            String[] keys = new String[]{
                    "android.serach.Baidu",
                    "com.lody.virtual",
                    "com.baidu.searchbox.feed",
                    "com.yibasan.lizhifm"
            };

            // Any single package key in any kept line is enough; the consecutive-line rules are
            // tried only if none hits.
            if (isFilterSingleKey(statements, keys)) {
                return true;
            }

            List<ContinuousMultiLineBean> list = new ArrayList<ContinuousMultiLineBean>();
            list.add(new ContinuousMultiLineBean(new String[]{
                    "android.os.Message.toString",
                    "android.os.Message.toString",
                    "android.os.Looper.loop",
                    "android.app.ActivityThread.main"}, 1));

            list.add(new ContinuousMultiLineBean(new String[]{
                    "android.view.GLES20RenderLayer.start",
                    "android.view.GLES20RenderLayer.start",
                    "android.view.ViewRootImpl.performTraversals"
            }, 1));

            list.add(new ContinuousMultiLineBean(new String[]{
                    "android.view.ViewGroup.dispatchDraw",
                    "android.view.View.draw",
                    "android.widget.FrameLayout.draw"
            }, 1));

            list.add(new ContinuousMultiLineBean(new String[]{
                    "android.view.ViewGroup.dispatchDraw",
                    "android.view.View.draw",
                    "android.view.View.updateDisplayListIfDirty"
            }, 1));

            return isFilterContinuousMultiLine(statements, list);
        }
        return false;
    }


    /**
     * Returns true as soon as any keyword is a substring of any line, and false for null arrays.
     * The loop order does not affect the result.
     */
    private static boolean isFilterSingleKey(String[] statement, String[] keyWords) {
        if (statement != null && keyWords != null) {
            for (String keyWord : keyWords) {
                for (String stack : statement) {
                    if (isStackMatch(stack, keyWord)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断堆栈从startIndex行开始是否连续逐行包含keyLineArray中的关键字
     *
     * @param statement
     * @param list
     * @return
     */
    private static boolean isFilterContinuousMultiLine(String[] statement, List<ContinuousMultiLineBean> list) {
        // Rules are tried in list order, and the first fully matching rule decides. A rule that
        // would run past the array is skipped. Example: startIndex 1 with four keys needs length
        // at least 5, so a 4-line statement skips it.
        if (statement == null || list == null || list.size() == 0) {
            return false;
        }
        for (ContinuousMultiLineBean continuousMultiLineBean : list) {
            boolean isFilter = true;
            // 越界判断
            if (statement.length < continuousMultiLineBean.startIndex + continuousMultiLineBean.keyLineArray.length) {
                continue;
            }

            for (int i = 0; i < continuousMultiLineBean.keyLineArray.length; i++) {
                if (!isStackMatch(statement[continuousMultiLineBean.startIndex + i], continuousMultiLineBean.keyLineArray[i])) {
                    isFilter = false;
                    break;
                }
            }

            if (isFilter) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses class identity, not instanceof, so only the exact listed classes match.
     */
    private static boolean isFilterExceptionClass(Throwable throwable, Class[] classes) {
        for (Class c : classes) {
            if (throwable.getClass() == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any earlier callback. It may be set before or after
     * setDefaultUncaughtExceptionHandler, since the handler reads the field at crash time.
     */
    public static void setErrorReportCallback(ErrorReportCallback errorReportCallback) {
        sErrorReportCallback = errorReportCallback;
    }

}
