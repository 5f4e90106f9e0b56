package com.tencent.qqlive.modules.vb.stabilityguard.export;

/**
 * Log output of the stability guard, supplied by the host app through
 * StabilityGuardInitializer.setLogger.
 */
public interface IStabilityGuardLogger {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
