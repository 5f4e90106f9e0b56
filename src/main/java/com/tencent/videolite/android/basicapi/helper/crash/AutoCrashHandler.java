/*
 * Keeps the main thread alive through selected exceptions and quietly ends the process for
 * selected crashes. installLooperGuard posts a task that runs Looper.loop() inside a
 * catch-and-retry loop. Throwables from Choreographer.doFrame go to ChoreographerFrameChecker's
 * handler, NullPointerExceptions from Message.toString are counted and appended to crashLog, and
 * everything else is rethrown. installUncaughtHandler wraps the previous default handler and kills
 * the process for crashes that match isFilteredCrash. Both filters reduce a throwable to at most
 * 16 printed stack lines and match them against StackRule keyword sequences or plain substrings.
 */
package com.tencent.videolite.android.basicapi.helper.crash;

import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.basicapi.helper.ProcessUtil;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.choreographer.ChoreographerFrameChecker;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * 捕获主线程 Looper 中的部分异常，防止进程退出；过滤部分无需交给默认处理器的崩溃
 *
 */
public class AutoCrashHandler {

    /**
     * Asked for the current activity's state each time the guard absorbs a Message.toString crash;
     * the argument true marks that origin.
     */
    public interface ActivityInfoProvider {
        ActivityInfo getActivityInfo(boolean isFromLooperCrash);
    }

    /**
     * Used only to annotate crashLog entries; a null ActivityInfo just leaves that line out.
     */
    public static class ActivityInfo {
        public String activityName = "";
        public boolean needFinish;
        public boolean hasFinish;
    }

    private static ActivityInfoProvider activityInfoProvider;
    /**
     * Counts only crashes absorbed through isLooperCrash, not Choreographer ones or filtered ones.
     */
    private static int crashCount;
    /**
     * Grows without limit: each absorbed crash appends an optional activity line, the full stack
     * trace and a dashed separator.
     */
    private static StringBuilder crashLog = new StringBuilder("");

    public static void installLooperGuard(ActivityInfoProvider activityInfoProvider) {
        AutoCrashHandler.activityInfoProvider = activityInfoProvider;
        // Runs as a message on the main looper. The nested Looper.loop() then processes the main
        // queue from inside this task, so exceptions from later messages surface in this catch.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        if (ChoreographerFrameChecker.isFromChoreographer(e)) {
                            // Already handed to the handler by isFromChoreographer, so the loop
                            // just restarts.
                            continue;
                        }
                        if (isLooperCrash(e)) {
                            AutoCrashHandler.ActivityInfo activityInfo = null;
                            if (AutoCrashHandler.activityInfoProvider != null) {
                                activityInfo = AutoCrashHandler.activityInfoProvider.getActivityInfo(true);
                            }
                            AutoCrashHandler.crashCount += 1;
                            if (activityInfo != null) {
                                crashLog.append("curAct: ").append(StringUtils.nullToEmpty(activityInfo.activityName))
                                        .append(", needFinish: ").append(activityInfo.needFinish).append(", hasFinish: ").append(activityInfo.hasFinish).append("\n");
                            }
                            crashLog.append(Log.getStackTraceString(e)).append("\n").append("-------------------------------------------------").append("\n");
                            continue;
                        }
                        // An unrecognised throwable leaves the guard and propagates out of this
                        // task as an ordinary crash.
                        throw e;
                    }
                }
            }
        });
    }

    public static void installUncaughtHandler() {
        // Captured before replacement, so unfiltered crashes still reach whichever handler was
        // installed earlier.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (AppGlobals.isTestMode()) {
            Log.d("AutoCrashHandler", ProcessUtil.getProcessName() + "preUncaughtExceptionHandler: " + defaultHandler);
        }
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                try {
                    // A filtered crash is traced and the process is killed directly, skipping the
                    // previous handler.
                    if (isFilteredCrash(throwable)) {
                        TraceLog.trace("AutoCrashHandler", "isNeedFilterReport", Log.getStackTraceString(throwable));
                        Process.killProcess(Process.myPid());
                        return;
                    }
                } catch (Throwable e) {
                }
                // If filtering itself throws, the crash still goes to the previous handler; with
                // no previous handler, nothing more happens here.
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    private static String[] getStackLines(Throwable t) {
        List<String> stackList = new ArrayList<>();
        String[] stack = null;
        try {
            StringWriter stackWriter = new StringWriter();
            t.printStackTrace(new PrintWriter(stackWriter));
            String traceContext = stackWriter.toString();
            String[] stackArray = traceContext.split("\n");
            for (int i = 0; i < stackArray.length; ++i) {
                // Lines past index 15, including any Caused by sections further down, are never
                // examined.
                if (i <= 15) {
                    stackList.add(stackArray[i] + "\n");
                } else {
                    break;
                }
            }
            stack = new String[stackList.size()];
            stack = stackList.toArray(stack);
        } catch (Throwable e) {
            // ignore
        }
        return stack;
    }

    /**
     * Only a NullPointerException, after unwrapping, can be absorbed by the guard.
     */
    private static boolean isLooperCrash(Throwable t) {
        t = unwrapCause(t);
        String[] stackArray = getStackLines(t);

        if (t instanceof NullPointerException) {
            List<StackRule> rules = new ArrayList<>();
            // Offset 1 skips the exception line. The first two frames must contain
            // Message.toString, followed by Looper.loop and then ActivityThread.main or the
            // guard's posted task.
            StackRule rule = new StackRule(new String[]{
                    "android.os.Message.toString",
                    "android.os.Message.toString",
                    "android.os.Looper.loop",
                    "android.app.ActivityThread.main",
            }, 1);
            rules.add(rule);
            // Matching uses contains, so a frame such as AutoCrashHandler$1.run satisfies the
            // fourth keyword; this covers loops running inside the guard's own posted task.
            StackRule guardRule = new StackRule(new String[]{
                    "android.os.Message.toString",
                    "android.os.Message.toString",
                    "android.os.Looper.loop",
                    AutoCrashHandler.class.getName(),
            }, 1);
            rules.add(guardRule);
            if (matchesStackRules(stackArray, rules)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks are independent, and the first match returns true. instanceof includes subclasses, so
     * the RuntimeException text check also catches NullPointerException, IllegalArgumentException
     * and others.
     */
    private static boolean isFilteredCrash(Throwable t) {
        t = unwrapCause(t);
        String[] stackArray = getStackLines(t);

        // Exact class comparison: a subclass of TimeoutException does not match here.
        if (isExactClassMatch(t, TimeoutException.class)) {
            return true;
        }

        if (t instanceof NullPointerException) {
            if (containsAnyText(stackArray, "android.serach.Baidu", "com.lody.virtual", "com.baidu.searchbox.feed", "com.yibasan.lizhifm")) {
                return true;
            }
            List<StackRule> rules = new ArrayList<>();
            // Same pattern as the first rule in isLooperCrash; when such a crash reaches the
            // uncaught handler, it is filtered.
            StackRule rule = new StackRule(new String[]{
                    "android.os.Message.toString",
                    "android.os.Message.toString",
                    "android.os.Looper.loop",
                    "android.app.ActivityThread.main",
            }, 1);
            rules.add(rule);
            StackRule rule2 = new StackRule(new String[]{
                    "android.view.GLES20RenderLayer.start",
                    "android.view.GLES20RenderLayer.start",
                    "android.view.ViewRootImpl.performTraversals",
            }, 1);
            rules.add(rule2);
            StackRule rule3 = new StackRule(new String[]{
                    "android.view.ViewGroup.dispatchDraw",
                    "android.view.View.draw",
                    "android.widget.FrameLayout.draw",
            }, 1);
            rules.add(rule3);
            StackRule rule4 = new StackRule(new String[]{
                    "android.view.ViewGroup.dispatchDraw",
                    "android.view.View.draw",
                    "android.view.View.updateDisplayListIfDirty",
            }, 1);
            rules.add(rule4);
            if (matchesStackRules(stackArray, rules)) {
                return true;
            }
        }

        if (t instanceof RuntimeException) {
            if (containsAnyText(stackArray, "com.lody.virtual")) {
                return true;
            }
        }

        if (t instanceof UnsatisfiedLinkError) {
            if (containsAnyText(stackArray, "com.qihoo.browser")) {
                return true;
            }
        }

        if (t instanceof SecurityException) {
            List<StackRule> rules = new ArrayList<>();
            // Offset 0 tests the exception line itself, so this matches the message text rather
            // than a stack frame.
            StackRule rule = new StackRule(new String[]{
                    "user 0 is restricted",
            }, 0);
            rules.add(rule);
            if (matchesStackRules(stackArray, rules)) {
                return true;
            }
        }

        if (t instanceof IllegalArgumentException) {
            if (containsAnyText(stackArray, "com.lody.virtual")) {
                return true;
            }
        }

        if (t instanceof UndeclaredThrowableException) {
            if (containsAnyText(stackArray, "com.lody.virtual")) {
                return true;
            }
        }

        if (t instanceof ArrayIndexOutOfBoundsException) {
            List<StackRule> rules = new ArrayList<>();
            StackRule rule = new StackRule(new String[]{
                    "java.util.ArrayList.get",
                    "android.view.WindowManagerGlobal.removeViewLocked",
            }, 1);
            rules.add(rule);
            if (matchesStackRules(stackArray, rules)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unwraps one level, and only for a RuntimeException with a cause. A RuntimeException wrapping
     * an NPE is checked as the NPE; a checked exception with a cause is checked as itself.
     */
    private static Throwable unwrapCause(Throwable t) {
        return (t instanceof RuntimeException && (t.getCause() != null)) ? t.getCause() : t;
    }

    private static boolean isExactClassMatch(Throwable t, Class... exceptionClasses) {
        for (Class exClass : exceptionClasses) {
            if (t.getClass() == exClass) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keyword i must appear in stack line offset + i, so keywords match consecutive lines.
     */
    private static class StackRule {
        String[] keywords;
        int offset;

        StackRule(String[] keywords, int offset) {
            this.keywords = keywords;
            this.offset = offset;
        }
    }

    private static boolean matchesStackRules(String[] stackArray, List<StackRule> rules) {
        if (stackArray == null || rules == null || rules.size() == 0) {
            return false;
        }

        for (StackRule rule : rules) {
            if (stackArray.length < (rule.offset + rule.keywords.length)) { // stack in rule is too short
                continue;
            }
            boolean allKeywordsMatched = true;
            for (int i = 0; i < rule.keywords.length; ++i) {
                if (!stackArray[rule.offset + i].contains(rule.keywords[i])) {
                    allKeywordsMatched = false;
                    break;
                }
            }
            if (allKeywordsMatched) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any line contains any of the texts; null or empty lines never match.
     */
    private static boolean containsAnyText(String[] lines, String... texts) {
        if (lines == null || texts == null) {
            return false;
        }
        for (String text : texts) {
            for (String line : lines) {
                if (containsText(line, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean containsText(String string, String searchText) {
        if (TextUtils.isEmpty(string)) return false;
        return string.contains(searchText);
    }

    public static int getCrashCount() {
        return crashCount;
    }

    /**
     * Returns the shared builder itself, so callers see later appends and any change they make
     * alters the log.
     */
    public static StringBuilder getCrashLog() {
        return crashLog;
    }
}
