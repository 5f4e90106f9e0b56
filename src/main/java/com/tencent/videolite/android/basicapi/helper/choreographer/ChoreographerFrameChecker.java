/*
 * Decides whether a throwable was raised inside Choreographer.doFrame by scanning the outermost
 * frames of its stack. On a match it passes the throwable to the static handler and returns true,
 * so AutoCrashHandler's looper guard keeps looping instead of treating it as a crash.
 */
package com.tencent.videolite.android.basicapi.helper.choreographer;

/**
 * 这个类用来判断 {@link Throwable} 是不是从 {@link android.view.Choreographer}
 * 抛出来的。如果是的话，那么会进入下一次 doFrame，相当于直接吞噬异常。
 *
 */
public final class ChoreographerFrameChecker {

    private static ThrowableHandler handler;
    private static boolean installed;

    /**
     * 从栈底向上最多检查 20 帧，查找 Choreographer.doFrame。
     *
     * @param th
     * @return 是否由 Choreographer.doFrame 抛出并已交给 handler 处理
     */
    public static boolean isFromChoreographer(Throwable th) {
        // While no handler is set, every throwable is reported as not coming from Choreographer.
        if (th == null || handler == null) {
            return false;
        }
        StackTraceElement[] stacks = th.getStackTrace();
        if (stacks == null) {
            return false;
        }
        // Walks from the bottom (outermost caller) upward. With 30 frames it checks indices 29
        // down to 10 and stops at 9, where stacks.length - i reaches 21.
        for (int i = stacks.length - 1; i > -1; i--) {
            if (stacks.length - i > 20) {
                return false;
            }
            StackTraceElement ste = stacks[i];
            // Class name, file name and method name must all match exactly.
            if ("android.view.Choreographer".equals(ste.getClassName())
                    && "Choreographer.java".equals(ste.getFileName())
                    && "doFrame".equals(ste.getMethodName())) {
                handler.handle(th);
                return true;
            }
        }
        return false;
    }
}
