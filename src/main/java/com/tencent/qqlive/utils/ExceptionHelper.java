package com.tencent.qqlive.utils;

import android.util.Log;

/**
 * Text of exceptions for logs.
 */
public class ExceptionHelper {

    /** The throwable's stack trace, causes included. */
    public static String PrintStack(Throwable throwable) {
        return throwable == null ? "" : Log.getStackTraceString(throwable);
    }
}
