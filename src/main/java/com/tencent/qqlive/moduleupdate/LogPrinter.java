package com.tencent.qqlive.moduleupdate;

/**
 * Takes over UpdateLogger's output once set with UpdateLogger.setPrinter.
 */
public interface LogPrinter {
    void printLog(String file, int line, int level, String tag, String msg);
}
