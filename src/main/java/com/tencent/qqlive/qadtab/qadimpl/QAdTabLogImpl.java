/*
 * Forwards the tab SDK's five log levels, verbose through error, one to one onto the ad module's
 * QAdLog with the same tag and message.
 */
package com.tencent.qqlive.qadtab.qadimpl;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.tab.sdk.core.export.injector.log.ITabLog;

public class QAdTabLogImpl implements ITabLog {

    @Override
    public void v(String tag, String msg) {
        QAdLog.v(tag, msg);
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
    public void d(String tag, String msg) {
        QAdLog.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        QAdLog.e(tag, msg);
    }
}
