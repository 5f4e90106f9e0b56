/*
 * Logging contract with five levels, v, d, i, w and e. Each level comes as a plain message, a
 * format with arguments, a message with a Throwable, and a message with several tags. The log
 * overloads take the level as an int instead of choosing it by method name.
 */
package com.tencent.raft.standard.log;

/**
 * Log interface that RAFT components write through; the host app hands in its implementation.
 */
public interface IRLog {
    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void v(String tag, String format, Object... args);

    void d(String tag, String format, Object... args);

    void i(String tag, String format, Object... args);

    void w(String tag, String format, Object... args);

    void e(String tag, String format, Object... args);

    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);

    /**
     * The tag-array overloads let one message carry several tags at once.
     */
    void v(String[] tags, String msg, Throwable tr);

    void d(String[] tags, String msg, Throwable tr);

    void i(String[] tags, String msg, Throwable tr);

    void w(String[] tags, String msg, Throwable tr);

    void e(String[] tags, String msg, Throwable tr);

    /**
     * The meaning of each int level is left to the implementation.
     */
    void log(String tag, int level, String message);

    void log(String tag, int level, String msg, Object... obj);

    void log(String tag, int level, String message, Throwable throwable);

    void log(String[] tagArr, int level, String message, Throwable throwable);

    boolean isColorLevel();

    void flushLog();
}
