/*
 * Helpers for the crash filter. The name and message searches walk an exception's cause chain
 * recursively. A prefix search looks for frames in a given order down one stack, then retries on
 * each cause. A final call kills the current process.
 */
package com.tencent.submarine.basic.basicapi.helper.crash;

import android.os.Process;

/**
 * 异常处理工具
 */

class SubmarineExceptionUtils {

    /**
     * 判断异常的Mesage里是否包含包含指定的字符串
     *
     * @param throwableIn 异常
     * @param str         待判断的字符串
     * @return result true 为包含 false 不包含
     */
    public static boolean containsMessage(Throwable throwableIn, String str) {
        // 判断当前异常的Message中是否包含指定字符串
        if (throwableIn.getMessage() != null
                && throwableIn.getMessage().contains(str))
            return true;

        // 递归调用，判断所有的Cause中是否有包含指定信息
        return throwableIn.getCause() != null
                && containsMessage(throwableIn.getCause(), str);
    }

    /**
     * 判断异常的类名里是否包含包含指定的字符串
     *
     * @param throwableIn 异常
     * @param str         待判断的字符串
     * @return result true 为包含 false 不包含
     */
    public static boolean containsName(Throwable throwableIn, String str) {

        // 判断当前异常的类名中是否包含指定字符串
        if (throwableIn.getClass().getName().contains(str))
            return true;

        // 递归调用，判断所有的Cause中是否有包含指定信息
        return throwableIn.getCause() != null
                && containsName(throwableIn.getCause(), str);
    }

    /**
     * 直接结束当前进程
     */
    public static void exitApp() {
        // killProcess on the process's own pid ends it, so the caller's following code is not
        // reached.
        int mPid = Process.myPid();
        Process.killProcess(mPid);
    }

    /**
     * 判断异常堆栈是否按顺序依次以给定前缀开头，当前异常不匹配时递归检查cause
     *
     * @param throwable
     * @param exceptionStringArray
     * @return
     */
    public static boolean isStackTraceMatchWithPrefix(Throwable throwable, String... exceptionStringArray) {
        // An empty prefix list matches nothing rather than everything.
        if (exceptionStringArray == null || exceptionStringArray.length == 0) {
            return false;
        }
        int i = 0;
        boolean find = false;
        // Prefixes must appear in order but need not be on adjacent frames, since i only advances
        // on a match. Example: with prefixes A and B, frames A, X, B match, while frames B, A stop
        // at i = 1 and fail.
        for (StackTraceElement mStackTraceElement : throwable.getStackTrace()) {
            if (mStackTraceElement.toString().startsWith(exceptionStringArray[i])) {
                i++;

                if (i == exceptionStringArray.length) {
                    find = true;
                    break;
                }
            }
        }
        // If this level fails, the whole sequence is retried from the first prefix on the cause,
        // so all prefixes must match within a single level of the chain.
        if (!find && throwable.getCause() != null && isStackTraceMatchWithPrefix(throwable.getCause(), exceptionStringArray)) {
            find = true;
        }
        return find;
    }
}
