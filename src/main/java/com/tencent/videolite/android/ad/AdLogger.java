/*
 * Adapts the ad library's QAdLog.LogCallback to the app's LogUtil and returns whatever LogUtil
 * returns. Levels are remapped rather than passed straight through, and the v, w and s methods and
 * ef drop their arguments and return -1 without logging.
 */
package com.tencent.videolite.android.ad;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.videolite.android.component.log.LogUtil;

public class AdLogger implements QAdLog.LogCallback {

    @Override
    public int d(String tag, String message) {
        return LogUtil.debug(tag, message);
    }

    /**
     * The message-only e goes to LogUtil.info, while both e overloads that take a Throwable go to
     * LogUtil.debug.
     */
    @Override
    public int e(String tag, String message) {
        return LogUtil.info(tag, message);
    }

    @Override
    public int e(String tag, Throwable throwable) {
        return LogUtil.debug(tag, throwable);
    }

    @Override
    public int e(String tag, Throwable throwable, String message) {
        return LogUtil.debug(tag, throwable, message);
    }

    /**
     * d with a Throwable goes to info, and both i overloads go to warn.
     */
    @Override
    public int d(String tag, Throwable throwable, String message) {
        return LogUtil.info(tag, throwable, message);
    }

    @Override
    public int i(String tag, Throwable throwable, String message) {
        return LogUtil.warn(tag, throwable, message);
    }

    @Override
    public int i(String tag, String message) {
        return LogUtil.warn(tag, message);
    }

    @Override
    public int v(String tag, String message) {
        return -1;
    }

    @Override
    public int v(String tag, Throwable throwable, String message) {
        return -1;
    }

    @Override
    public int w(String tag, String message) {
        return -1;
    }

    @Override
    public int w(String tag, Throwable throwable, String message) {
        return -1;
    }

    /**
     * printDebugStack and the two-argument printStackInfo call dumpStack, and the one-argument
     * printStackInfo calls dumpStackAlways; the charset string is passed through unchanged.
     */
    @Override
    public void printDebugStack(String endcodeCharset) {
        LogUtil.dumpStack(endcodeCharset);
    }

    @Override
    public int s(String tag, String message) {
        return -1;
    }

    @Override
    public void printStackInfo(String endcodeCharset) {
        LogUtil.dumpStackAlways(endcodeCharset);
    }

    @Override
    public void printStackInfo(String endcodeCharset, int downgradeType) {
        LogUtil.dumpStack(endcodeCharset, downgradeType);
    }

    @Override
    public int ef(String charSequence, String charSequence2, Object... objArr) {
        return -1;
    }
}
