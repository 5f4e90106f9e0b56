/*
 * Output sink behind LogUtil: three print levels plus a timed flush.
 */
package com.tencent.videolite.android.component.log;

public interface LogPrinter {

    int printDebug(String tag, String msg);

    void flush(long timeout);

    int printError(String tag, String msg);

    int printInfo(String tag, String msg);
}
