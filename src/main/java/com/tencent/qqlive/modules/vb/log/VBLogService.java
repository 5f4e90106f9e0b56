package com.tencent.qqlive.modules.vb.log;

/**
 * Forwards every call to the VBLog singleton without changing arguments.
 */
class VBLogService implements IVBLogService {

    private static final String DEFAULT_FILE_PREFIX = "QQLiveLog";
    private VBLog mVBLog;

    /**
     * LogInitializer.init takes effect only once per process, so a second instance keeps the first
     * directory, prefix and debug flag.
     */
    VBLogService(String logDir, boolean isDebug) {
        LogInitializer.init(logDir, DEFAULT_FILE_PREFIX, isDebug);
        mVBLog = VBLog.getInstance();
    }

    @Override
    public void v(String tag, String text) {
        mVBLog.verbose(tag, text);
    }

    @Override
    public void vf(String tag, String format, Object... args) {
        mVBLog.verbose(tag, format, args);
    }

    @Override
    public void d(String tag, String text) {
        mVBLog.debug(tag, text);
    }

    @Override
    public void df(String tag, String format, Object... args) {
        mVBLog.debug(tag, format, args);
    }

    @Override
    public void i(String tag, String text) {
        mVBLog.info(tag, text);
    }

    @Override
    public void iff(String tag, String format, Object... args) {
        mVBLog.info(tag, format, args);
    }

    @Override
    public void w(String tag, String text) {
        mVBLog.warn(tag, text);
    }

    @Override
    public void wf(String tag, String format, Object... args) {
        mVBLog.warn(tag, format, args);
    }

    @Override
    public void e(String tag, String text) {
        mVBLog.error(tag, text);
    }

    @Override
    public void ef(String tag, String format, Object... args) {
        mVBLog.error(tag, format, args);
    }

    @Override
    public void e(String tag, Throwable throwable) {
        mVBLog.error(tag, throwable);
    }

    @Override
    public void e(String tag, String text, Throwable throwable) {
        mVBLog.error(tag, text, throwable);
    }

    @Override
    public String getLogFolderPath() {
        return mVBLog.getLogFolder();
    }

    @Override
    public boolean syncFlush(long timeoutMills) {
        return mVBLog.syncFlush(timeoutMills);
    }

    @Override
    public void quit() {
        mVBLog.quit();
    }

    @Override
    public void clear() {
        mVBLog.clear();
    }

    @Override
    public String syncGetLogZipFilePath() {
        // Flushes pending output before packaging, so recent lines are included.
        return mVBLog.zipLog();
    }
}
