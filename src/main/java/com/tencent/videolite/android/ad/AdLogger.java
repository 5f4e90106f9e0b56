package com.tencent.videolite.android.ad;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.videolite.android.component.log.LogUtil;

/**
 * Bridges QAdLog callbacks onto LogUtil. Levels are not passed through one-to-one; each override
 * picks its own LogUtil level. Verbose, warn, sysLog and logFormatted write nothing and return -1.
 */
public class AdLogger implements QAdLog.LogCallback {

    @Override
    public int debug(String tag, String message) {
        return LogUtil.debug(tag, message);
    }

    @Override
    public int error(String tag, String message) {
        return LogUtil.info(tag, message);
    }

    @Override
    public int error(String tag, Throwable throwable) {
        return LogUtil.debug(tag, throwable);
    }

    @Override
    public int error(String tag, Throwable throwable, String message) {
        return LogUtil.debug(tag, throwable, message);
    }

    @Override
    public int debug(String tag, Throwable throwable, String message) {
        return LogUtil.info(tag, throwable, message);
    }

    @Override
    public int info(String tag, Throwable throwable, String message) {
        return LogUtil.warn(tag, throwable, message);
    }

    @Override
    public int info(String tag, String message) {
        return LogUtil.warn(tag, message);
    }

    @Override
    public int verbose(String tag, String message) {
        return -1;
    }

    @Override
    public int verbose(String tag, Throwable throwable, String message) {
        return -1;
    }

    @Override
    public int warn(String tag, String message) {
        return -1;
    }

    @Override
    public int warn(String tag, Throwable throwable, String message) {
        return -1;
    }

    /**
     * The charset name is forwarded unchanged to LogUtil's stack dump.
     */
    @Override
    public void printDebugStack2(String endcodeCharset) {
        LogUtil.dumpStack(endcodeCharset);
    }

    @Override
    public int sysLog(String tag, String message) {
        return -1;
    }

    @Override
    public void printStackInfo2(String endcodeCharset) {
        LogUtil.dumpStack2(endcodeCharset);
    }

    @Override
    public void printStackInfo3(String endcodeCharset, int downgradeType) {
        LogUtil.dumpStack(endcodeCharset, downgradeType);
    }

    /**
     * Formatted messages are dropped; the arguments are never formatted.
     */
    @Override
    public int logFormatted(String charSequence, String charSequence2, Object... objArr) {
        return -1;
    }
}
