/*
 * Logging contract with debug, error, info and warn levels, each with and without a Throwable.
 * ALogger routes every call to one implementation.
 */
package com.tencent.submarine.business.ark.log;

/**
 * 自定义日志工具
 */
public interface IALogger {

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable t);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable t);

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable t);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable t);
}
