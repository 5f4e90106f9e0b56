/*
 * Sends log lines to Android logcat, turning levels 1 to 4 into debug, info, warn and error and
 * any other value into verbose. The five-argument form folds the extra tags into one bracketed tag
 * before it delegates. Flush, syncFlush and quit do nothing. Packaging writes no files of its own.
 */
package com.tencent.qqlive.log;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * 以logcat为接收者的logger实现.
 */
class LogcatLogger implements ILogger {

    public LogcatLogger() {
    }

    @Override
    public void log(String tag, String log, int level) {
        // For example, level 3 goes to Log.w, while 0, 5 or a negative level all fall through to
        // Log.v.
        switch (level) {
            case 1:
                android.util.Log.d(tag, log);
                break;

            case 2:
                android.util.Log.i(tag, log);
                break;

            case 3:
                android.util.Log.w(tag, log);
                break;

            case 4:
                android.util.Log.e(tag, log);
                break;

            default:
                android.util.Log.v(tag, log);
                break;
        }
    }

    @Override
    public void log(String tag, String s_tag, String t_tag, String log, int level) {
        // Empty or null sub-tags are skipped. For example, tag "A", s_tag "" and t_tag "T" become
        // the logcat tag "[A][T]".
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(tag).append("]");

        if (!TextUtils.isEmpty(s_tag)) {
            sb.append("[").append(s_tag).append("]");
        }

        if (!TextUtils.isEmpty(t_tag)) {
            sb.append("[").append(t_tag).append("]");
        }
        log(sb.toString(), log, level);
    }

    @Override
    public void flush() {

    }

    @Override
    public boolean syncFlush(long timeoutMills) {
        return true;
    }

    @Override
    public void quit() {

    }

    @Override
    public void packageLog(OutputStream oStream, boolean useAppenderCache, long logPkgMaxLength, List<File> appenderLogs) throws IOException {
        // Passes null for the selected log files and 0 as the maximum length, because this logger
        // creates no log files.
        LogUtils.writeLogPackage(oStream, true, null, 0L, appenderLogs);
    }
}
