/*
 * Adapter that forwards each fusion-widget log call to QAdLog at the same level, keeping tag and
 * message as given.
 */
package com.tencent.qqlive.log;

import com.tencent.ams.fusion.service.log.LogService;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * The fusion widgets' logs, written to the ad modules' log.
 */
public class QAdFusionWidgetLogService implements LogService {

    @Override
    public void d(String tag, String msg) {
        QAdLog.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        QAdLog.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        QAdLog.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        QAdLog.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        // QAdLog takes the throwable before the message, so the arguments are reordered here.
        QAdLog.e(tag, throwable, msg);
    }
}
