/*
 * Holds the settings VBLog.init reads: the Application, the log folder, the file prefix, and the
 * async, debug and log-check flags. Each setter returns this, so settings can be chained before
 * the object is passed to init. VBLog keeps this same object and rereads isDebug and
 * isOpenLogCheck on every log call.
 */
package com.tencent.qqlive.modules.vb.log;

import android.app.Application;

public class VBLogConfig {

    /**
     * App上下文
     */
    private Application mApplication;

    /**
     * 日志存储目录
     */
    private String mFolderPath;

    /**
     * 日志文件的前缀
     */
    private String mLogFilePrefix;

    /**
     * 是否异步写入文件（默认同步写入）
     */
    private boolean isAsyncWrite = false;

    /**
     * 日志模块初始化是否采用异步初始化（默认同步）
     */
    private boolean isAsyncInit = false;

    /**
     * 是否是debug模式
     */
    private boolean isDebug;

    /**
     * 是否执行日志规范检查
     */
    private boolean isOpenLogCheck = false;


    public Application getApplication() {
        return mApplication;
    }

    public String getFolderPath() {
        return mFolderPath;
    }

    public String getLogFilePrefix() {
        return mLogFilePrefix;
    }

    public boolean isAsyncInit() {
        return isAsyncInit;
    }

    public boolean isAsyncWrite() {
        return isAsyncWrite;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isOpenLogCheck() {
        return isOpenLogCheck;
    }

    /**
     * init passes this to LoggerConfig and also keeps it as the Context for the internal zip
     * folder, so it should be set before init.
     */
    public VBLogConfig setApplication(Application application) {
        this.mApplication = application;
        return this;
    }

    public VBLogConfig setAsyncInit(boolean asyncInit) {
        isAsyncInit = asyncInit;
        return this;
    }

    public VBLogConfig setAsyncWrite(boolean asyncWrite) {
        isAsyncWrite = asyncWrite;
        return this;
    }

    /**
     * Besides gating verbose and debug output, at init this also decides logcat mirroring.
     */
    public VBLogConfig setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    /**
     * VBLog.init treats an empty path the same as null.
     */
    public VBLogConfig setFolderPath(String folderPath) {
        this.mFolderPath = folderPath;
        return this;
    }

    public VBLogConfig setLogFilePrefix(String logFilePrefix) {
        this.mLogFilePrefix = logFilePrefix;
        return this;
    }

    public VBLogConfig setOpenLogCheck(boolean openLogCheck) {
        isOpenLogCheck = openLogCheck;
        return this;
    }
}
