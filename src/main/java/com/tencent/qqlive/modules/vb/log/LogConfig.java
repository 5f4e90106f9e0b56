/*
 * Mutable holder for logging setup (application, log directory, debug flag and file prefix), whose
 * setters return this so calls can be chained.
 */
package com.tencent.qqlive.modules.vb.log;

import android.app.Application;

public class LogConfig {

    private Application application;

    private String logDir;

    private boolean debug;

    private String filePrefix;

    /**
     * Package-private, unlike the other getters, so only code in this package can read the
     * application back.
     */
    Application getApplication() {
        return application;
    }

    public LogConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public String getLogDir() {
        return logDir;
    }

    public LogConfig setLogDir(String logDir) {
        this.logDir = logDir;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public LogConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public LogConfig setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
        return this;
    }
}
