/*
 * Contract of a log backend: it writes tagged lines at levels 0 to 4, flushes them with or without
 * waiting, shuts down, and zips its log files into a stream.
 */
package com.tencent.qqlive.log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * 日志写入者：level 0~4 依次为 verbose、debug、info、warn、error
 */
public interface ILogger {
    void log(String tag, String log, int level);

    void log(String tag, String s_tag, String t_tag, String log, int level);

    void flush();

    boolean syncFlush(long timeoutMills);

    void quit();

    void packageLog(OutputStream oStream, boolean useAppenderCache, long logPkgMaxLength, List<File> appenderLogs) throws IOException;
}
