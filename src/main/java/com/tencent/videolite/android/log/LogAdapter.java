/*
 * Forwards the attachable library's log calls to LogUtil: debug stays at debug, error is written
 * at info level, and info is written at warn level.
 */
package com.tencent.videolite.android.log;

import com.tencent.qqlive.attachable.utils.AttachableLog;
import com.tencent.videolite.android.component.log.LogUtil;

public class LogAdapter extends AttachableLog.LogPrinter {

    @Override
    public void debug(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        LogUtil.info(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        LogUtil.warn(tag, msg);
    }

}
