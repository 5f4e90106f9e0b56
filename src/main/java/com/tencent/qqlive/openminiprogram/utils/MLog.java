/*
 * Forwards every logging and stack-printing call to a single LogCallback installed by the host
 * through setLogCallback(). Until a callback is set, or after it is set to null, each call does
 * nothing, and the int-returning level methods return -1 instead of the callback's result. Each
 * static method matches one interface method one for one, so adding a log level means changing
 * both the interface and this facade.
 */
package com.tencent.qqlive.openminiprogram.utils;

public class MLog {

    /**
     * Stack-printing calls return nothing, so an absent callback is silent.
     */
    public static void printDebugStack(String tag) {
        if(mLogCallback != null){
            mLogCallback.printDebugStack(tag);
        }
    }

    public static void printStackInfo(String tag){
        if(mLogCallback != null){
            mLogCallback.printStackInfo(tag);
        }
    }

    public static void printStackInfo(String tag, int id){
        if(mLogCallback != null){
            mLogCallback.printStackInfo(tag, id);
        }
    }

    /**
     * Returns the callback's own result; -1 only signals that no callback is installed.
     */
    public static int v(String tag, String msg) {
        if(mLogCallback != null){
           return mLogCallback.v(tag, msg);
        }
        return -1;
    }

    public static int v(String tag, Throwable tr, String format) {
        if(mLogCallback != null){
            return mLogCallback.v(tag, tr, format);
        }
        return -1;
    }

    public static int d(String tag, String msg) {
        if(mLogCallback != null){
            return mLogCallback.d(tag, msg);
        }
        return -1;
    }

    public static int d(String tag, Throwable tr, String format) {
        if(mLogCallback != null){
            return mLogCallback.d(tag, tr, format);
        }
        return -1;
    }

    public static int i(String tag, String msg) {
        if(mLogCallback != null){
            return mLogCallback.i(tag, msg);
        }
        return -1;
    }

    public static int i(String tag, Throwable tr, String format) {
        if(mLogCallback != null){
            return mLogCallback.i(tag, tr, format);
        }
        return -1;
    }

    /**
     * The s level exists only as a string-message variant and has no Throwable overload.
     */
    public static int s(String tag, String msg) {
        if(mLogCallback != null){
            return mLogCallback.s(tag, msg);
        }
        return -1;
    }

    public static int w(String tag, String msg) {
        if(mLogCallback != null){
            return mLogCallback.w(tag, msg);
        }
        return -1;
    }

    public static int w(String tag, Throwable tr, String format) {
        if(mLogCallback != null){
            return mLogCallback.w(tag, tr, format);
        }
        return -1;
    }

    public static int e(String tag, String msg) {
        if(mLogCallback != null){
            return mLogCallback.e(tag, msg);
        }
        return -1;
    }


    /**
     * Formatting is left to the callback: the format and args are passed through unformatted, so
     * no string is built when no callback is installed.
     */
    public static int ef(String tag, String format, Object... args) {
        if(mLogCallback != null){
            return mLogCallback.ef(tag, format, args);
        }
        return -1;
    }

    /**
     * Throwable-only error variant; the callback decides what message to produce from the
     * exception.
     */
    public static int e(String tag, Throwable tr) {
        if(mLogCallback != null){
            return mLogCallback.e(tag, tr);
        }
        return -1;
    }

    public static int e(String tag, Throwable tr, String format) {
        if(mLogCallback != null){
            return mLogCallback.e(tag, tr, format);
        }
        return -1;
    }

    /**
     * Single shared sink for all logging; replaced wholesale by setLogCallback(), and read on
     * every call, so a change takes effect at the next log call.
     */
    private static LogCallback mLogCallback;
    public static void setLogCallback(LogCallback cb) {
        mLogCallback = cb;
    }

    /**
     * Contract the host implements to receive log output; each method mirrors a static MLog method
     * of the same signature.
     */
    public interface LogCallback {
        void printDebugStack(String tag);
        void printStackInfo(String tag);
        void printStackInfo(String tag, int id);
        int v(String tag, String msg);
        int v(String tag, Throwable tr, String format);
        int d(String tag, String msg);
        int d(String tag, Throwable tr, String format);
        int i(String tag, String msg);
        int i(String tag, Throwable tr, String format);
        int s(String tag, String msg);
        int w(String tag, String msg);
        int w(String tag, Throwable tr, String format);
        int e(String tag, String msg);
        int ef(String tag, String format, Object... args);
        int e(String tag, Throwable tr);
        int e(String tag, Throwable tr, String format);
    }

}
