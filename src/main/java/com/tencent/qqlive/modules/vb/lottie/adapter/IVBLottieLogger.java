package com.tencent.qqlive.modules.vb.lottie.adapter;

/**
 * Log sink of the Lottie module: VBLottie picks one (the log service, or LogPrinter before RAFT
 * is up) and VBLottieLog writes through it.
 */
public interface IVBLottieLogger {
    void d(String tag, String log);

    void d(String tag, String log, Throwable throwable);

    void e(String tag, String log, Throwable throwable);

    void w(String tag, String log);

    void w(String tag, String log, Throwable throwable);
}
