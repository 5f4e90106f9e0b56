/*
 * Package-private root of the service bases. It implements IQADService and exposes debug, error
 * and info log helpers that pass the tag, optional throwable and message unchanged to QAdLog, so
 * subclasses in this package share one logging path.
 */
package com.tencent.qqlive.bridge.service;

import com.tencent.qqlive.bridge.IQADService;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 最底层的服务接口
 */
abstract class QADServiceBase implements IQADService {

    public QADServiceBase() {
    }

    /**
     * ============ log区域
     */
    public void logD(String tag, String content) {
        QAdLog.d(tag, content);
    }

    public void logE(String tag, String content) {
        QAdLog.e(tag, content);
    }

    public void logI(String tag, String content) {
        QAdLog.i(tag, content);
    }

    public void logD(String tag, Throwable tr, String content) {
        QAdLog.d(tag, tr, content);
    }

    public void logE(String tag, Throwable tr, String content) {
        QAdLog.e(tag, tr, content);
    }

    public void logI(String tag, Throwable tr, String content) {
        QAdLog.i(tag, tr, content);
    }
}
