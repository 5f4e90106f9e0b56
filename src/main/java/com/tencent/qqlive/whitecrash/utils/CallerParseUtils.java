package com.tencent.qqlive.whitecrash.utils;

import android.text.TextUtils;

import com.tencent.qqlive.whitecrash.info.PageInfo;

/**
 * Reads the caller out of a recorded call site such as "com.a.B.method" or
 * "com.a.B.method(B.java:12)": the part before the last dot is the class, the rest the method. A
 * text without a dot is taken as the class alone.
 */
public class CallerParseUtils {
    public static void parseInfo(PageInfo pageInfo, String stackInfo) {
        if (pageInfo == null || TextUtils.isEmpty(stackInfo)) {
            return;
        }
        String caller = stackInfo.trim();
        int paren = caller.indexOf('(');
        if (paren >= 0) {
            caller = caller.substring(0, paren);
        }
        int dot = caller.lastIndexOf('.');
        if (dot > 0 && dot < caller.length() - 1) {
            pageInfo.callerClassName = caller.substring(0, dot);
            pageInfo.callerMethodName = caller.substring(dot + 1);
        } else {
            pageInfo.callerClassName = caller;
        }
    }
}
