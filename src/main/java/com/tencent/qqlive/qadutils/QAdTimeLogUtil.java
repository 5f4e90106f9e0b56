/*
 * Gates timing logs behind a start flag and the debug config, and keeps one shared instance
 * through a holder class. start() arms logging. logParallel and logSerial pass labels to their own
 * time-log object, and both return this so calls can chain. end() resets both logs and disarms,
 * but only while logging is enabled.
 */
package com.tencent.qqlive.qadutils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;

public class QAdTimeLogUtil {
    private QAdBaseTimeLog parallelTimeLog;
    private QAdBaseTimeLog serialTimeLog;
    /**
     * Volatile, so a start() on one thread is seen by log calls made on other threads.
     */
    private volatile boolean startLog;

    /**
     * The JVM creates the single instance when this holder class is first loaded, which happens on
     * the first getInstance() call.
     */
    public static class InnerInstance {
        private static final QAdTimeLogUtil instance = new QAdTimeLogUtil();

        private InnerInstance() {
        }
    }

    private QAdTimeLogUtil() {
        this.startLog = false;
        this.parallelTimeLog = new QAdParallelTimeLog();
        this.serialTimeLog = new QAdSerialTimeLog();
    }

    private boolean checkEnableLog() {
        return this.startLog && QADUtilsConfig.isDebug();
    }

    public static QAdTimeLogUtil getInstance() {
        return InnerInstance.instance;
    }

    /**
     * When the debug config is off, nothing here runs, so startLog stays true after end().
     */
    public void end() {
        if (checkEnableLog()) {
            this.parallelTimeLog.reset();
            this.serialTimeLog.reset();
            this.startLog = false;
        }
    }

    public QAdTimeLogUtil logParallel(String str) {
        if (checkEnableLog()) {
            this.parallelTimeLog.log(str);
        }
        return this;
    }

    public QAdTimeLogUtil logSerial(String str) {
        if (checkEnableLog()) {
            this.serialTimeLog.log(str);
        }
        return this;
    }

    public QAdTimeLogUtil start() {
        this.startLog = true;
        return this;
    }
}
