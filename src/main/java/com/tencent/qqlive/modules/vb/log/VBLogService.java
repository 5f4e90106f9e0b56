/*
 * Implements IVBLogService by handing every call straight to the VBLog singleton. The constructor
 * first runs LogInitializer.init with the given directory, the default prefix and the debug flag,
 * then caches VBLog.getInstance(). If logging was already initialized by another path, that init
 * call returns early, so this constructor's logDir and isDebug are ignored and the earlier
 * settings stay in effect.
 */
package com.tencent.qqlive.modules.vb.log;

class VBLogService implements IVBLogService {

    /**
     * Becomes the log file prefix only when this service is the first caller to initialize
     * logging.
     */
    private static final String DEFAULT_FILE_PREFIX = "QQLiveLog";
    private VBLog mVBLog;

    VBLogService(String logDir, boolean isDebug) {
        // Runs before getInstance, so VBLog.init has already been attempted by the time the
        // instance is fetched and cached.
        LogInitializer.init(logDir, DEFAULT_FILE_PREFIX, isDebug);
        mVBLog = VBLog.getInstance();
    }

    @Override
    public void v(String tag, String text) {
        mVBLog.v(tag, text);
    }

    @Override
    public void vf(String tag, String format, Object... args) {
        mVBLog.vf(tag, format, args);
    }

    @Override
    public void d(String tag, String text) {
        mVBLog.d(tag, text);
    }

    @Override
    public void df(String tag, String format, Object... args) {
        mVBLog.df(tag, format, args);
    }

    @Override
    public void i(String tag, String text) {
        mVBLog.i(tag, text);
    }

    @Override
    public void iff(String tag, String format, Object... args) {
        mVBLog.iff(tag, format, args);
    }

    @Override
    public void w(String tag, String text) {
        mVBLog.w(tag, text);
    }

    @Override
    public void wf(String tag, String format, Object... args) {
        mVBLog.wf(tag, format, args);
    }

    @Override
    public void e(String tag, String text) {
        mVBLog.e(tag, text);
    }

    @Override
    public void ef(String tag, String format, Object... args) {
        mVBLog.ef(tag, format, args);
    }

    @Override
    public void e(String tag, Throwable throwable) {
        mVBLog.e(tag, throwable);
    }

    @Override
    public void e(String tag, String text, Throwable throwable) {
        mVBLog.e(tag, text, throwable);
    }

    @Override
    public String getLogFolderPath() {
        return mVBLog.getLogFolderPath();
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
        return mVBLog.syncGetLogZipFilePath();
    }
}
