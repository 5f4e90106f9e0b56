/*
 * Sends the vector layout framework's log calls to QQLiveLog. Verbose messages are logged at debug
 * level.
 */
package com.tencent.submarine.business.vectorlayout.injector;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

final class VLLog implements VLLogger.IVLLog {
    @Override
    public void v(String tag, String msg) {
        d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        QQLiveLog.i(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        QQLiveLog.d(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        QQLiveLog.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        QQLiveLog.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        // QQLiveLog takes the throwable before the message, so the arguments are reordered here.
        QQLiveLog.e(tag, tr, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
    }

    @Override
    public void upload() {

    }
}
