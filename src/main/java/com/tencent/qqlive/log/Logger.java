/*
 * Process-wide front for logging: one lazily created Logger forwards every call to the current
 * ILogger, and creates a file-writing XLogger the first time one is needed if none was set.
 * setILogger may swap the backend at any time; a call that already fetched the old backend
 * finishes on it.
 */
package com.tencent.qqlive.log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * 日志入口：把日志交给当前的ILogger，默认是写文件的XLogger（首次使用时创建）
 */
public class Logger {
    private static volatile Logger sInstance;

    private volatile ILogger mLogger;

    private Logger() {
    }

    public static Logger getInstance() {
        if (sInstance == null) {
            synchronized (Logger.class) {
                if (sInstance == null) {
                    sInstance = new Logger();
                }
            }
        }
        return sInstance;
    }

    /**
     * Takes effect for the XLogger created after this call.
     */
    public static void setAsyncInit(boolean asyncInit) {
        // Any log, flush, syncFlush, quit, packageLog or setAsyncWrite call creates the default
        // XLogger, so this must come before the first of them to affect that logger.
        XLogger.setIsAsyncInit(asyncInit);
    }

    public void setILogger(ILogger logger) {
        mLogger = logger;
    }

    private ILogger getLogger() {
        // Reading the volatile field once into a local keeps the null check and the return on the
        // same logger even if setILogger runs concurrently; the lock only guards creating the
        // default.
        ILogger logger = mLogger;
        if (logger == null) {
            synchronized (this) {
                if (mLogger == null) {
                    mLogger = new XLogger();
                }
                logger = mLogger;
            }
        }
        return logger;
    }

    public void setAsyncWrite(boolean asyncWrite) {
        ILogger logger = getLogger();
        if (logger instanceof XLogger) {
            ((XLogger) logger).setAsyncWrite(asyncWrite);
        }
    }

    public boolean isXLogException() {
        ILogger logger = getLogger();
        // False whenever the backend is not an XLogger, without asking it anything.
        return logger instanceof XLogger && ((XLogger) logger).isXLogException();
    }

    public void log(String tag, String s_tag, String log, int level) {
        // This overload passes t_tag as null.
        getLogger().log(tag, s_tag, null, log, level);
    }

    public void log(String tag, String s_tag, String t_tag, String log, int level) {
        getLogger().log(tag, s_tag, t_tag, log, level);
    }

    public void flush() {
        getLogger().flush();
    }

    public boolean syncFlush(long timeoutMills) {
        return getLogger().syncFlush(timeoutMills);
    }

    public void quit() {
        getLogger().quit();
    }

    public void packageLog(OutputStream oStream, boolean useAppenderCache, long logPkgMaxLength, List<File> appenderLogs) throws IOException {
        getLogger().packageLog(oStream, useAppenderCache, logPkgMaxLength, appenderLogs);
    }
}
