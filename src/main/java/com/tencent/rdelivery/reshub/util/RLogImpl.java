/*
 * Sends IRLog calls to android.util.Log. Each level has a plain form, a printf-style form, a form
 * with a throwable and a form with several tags, and the log overloads pass a numeric level to
 * Log.println. Null messages print as "null", an empty argument list leaves the format text
 * unformatted, and tag arrays are joined with "|" into one tag.
 */
package com.tencent.rdelivery.reshub.util;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.raft.standard.log.IRLog;

/**
 * The log used when the app gives none: writes to the Android log. Levels are android.util.Log's.
 */
public class RLogImpl implements IRLog {

    private static String format(String format, Object... args) {
        // Without arguments the text is not run through String.format, so a message that contains
        // a stray % does not throw; with arguments it must be a valid format.
        return args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
    }

    private static String join(String[] tags) {
        // A null array becomes an empty tag, and {"net", "dl"} becomes "net|dl".
        return tags == null ? "" : TextUtils.join("|", tags);
    }

    @Override
    public void v(String tag, String message) {
        // String.valueOf turns a null message into "null", because android.util.Log rejects a null
        // message.
        Log.v(tag, String.valueOf(message));
    }

    @Override
    public void v(String tag, String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        Log.v(tag, String.valueOf(msg), tr);
    }

    @Override
    public void v(String[] tags, String msg, Throwable tr) {
        Log.v(join(tags), String.valueOf(msg), tr);
    }

    @Override
    public void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    @Override
    public void d(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    @Override
    public void d(String[] tags, String msg, Throwable tr) {
        Log.d(join(tags), String.valueOf(msg), tr);
    }

    @Override
    public void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    @Override
    public void i(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    @Override
    public void i(String[] tags, String msg, Throwable tr) {
        Log.i(join(tags), String.valueOf(msg), tr);
    }

    @Override
    public void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    @Override
    public void w(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    @Override
    public void w(String[] tags, String msg, Throwable tr) {
        Log.w(join(tags), String.valueOf(msg), tr);
    }

    @Override
    public void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    @Override
    public void e(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    @Override
    public void e(String[] tags, String msg, Throwable tr) {
        Log.e(join(tags), String.valueOf(msg), tr);
    }

    @Override
    public void log(String tag, int level, String message) {
        // level is passed as is and takes one of android.util.Log's priority constants, for
        // example Log.WARN (5).
        Log.println(level, tag, String.valueOf(message));
    }

    @Override
    public void log(String tag, int level, String msg, Object... obj) {
        Log.println(level, tag, format(msg, obj));
    }

    @Override
    public void log(String tag, int level, String message, Throwable throwable) {
        // String concatenation turns a null message into "null", Log.getStackTraceString gives an
        // empty trace for a null throwable, and the trace follows the message on a new line.
        Log.println(level, tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    @Override
    public void log(String[] tagArr, int level, String message, Throwable throwable) {
        // Joins the tags and then delegates, so this form shares the trace layout above.
        log(join(tagArr), level, message, throwable);
    }

    @Override
    public boolean isColorLevel() {
        return false;
    }

    /**
     * Nothing to flush, because each call writes to Log at once.
     */
    @Override
    public void flushLog() {
    }
}
