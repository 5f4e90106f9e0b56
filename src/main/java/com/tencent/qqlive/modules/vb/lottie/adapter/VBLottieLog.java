/*
 * Routes logging for this module and for the Lottie library through one replaceable
 * IVBLottieLogger. The static methods forward to sLogPrinter, and the static block registers a
 * LottieLogger with Lottie so library messages reach the same printer under the tag LOTTIE;
 * LogPrinter writes to android.util.Log.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.util.Log;

import com.airbnb.lottie.LottieLogger;

import com.airbnb.lottie.utils.Logger;

class VBLottieLog {

    /**
     * Static initializers run in textual order, so this is set before the static block runs. Each
     * forwarding call reads it at call time, so a later setLogPrinter also redirects Lottie's own
     * messages.
     */
    private static IVBLottieLogger sLogPrinter = VBLottie.getLogger();

    public static void setLogPrinter(IVBLottieLogger logPrinter) {
        // A null printer is ignored, and the current one is kept.
        if (logPrinter != null) {
            sLogPrinter = logPrinter;
        }
    }

    public static void d(String tag, String msg) {
        sLogPrinter.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        sLogPrinter.e(tag, msg, null);
    }

    public static void e(String tag, Throwable throwable) {
        sLogPrinter.e(tag,"",throwable);
    }

    public static void w(String tag, String msg) {
        sLogPrinter.w(tag, msg);
    }

    static {
        Logger.setInstance(new LottieLogger() {
            @Override
            public void debug(String tag) {
                // Lottie passes its message in the parameter named tag, and it is logged as the
                // message under the fixed tag LOTTIE.
                sLogPrinter.d("LOTTIE", tag);
            }

            public void debug(String tag, Throwable throwable) {
                sLogPrinter.d("LOTTIE", tag, throwable);
            }

            @Override
            public void warning(String tag) {
                sLogPrinter.w("LOTTIE", tag);
            }

            @Override
            public void warning(String tag, Throwable throwable) {
                sLogPrinter.w("LOTTIE", tag, throwable);
            }

            @Override
            public void error(String tag, Throwable throwable) {
                sLogPrinter.e("LOTTIE", tag, throwable);
            }
        });
    }

    public static class LogPrinter implements IVBLottieLogger {

        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void e(String tag, String msg, Throwable throwable) {
            Log.e(tag, msg, throwable);
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void d(String tag, String msg, Throwable throwable) {
            Log.d(tag, msg, throwable);
        }

        @Override
        public void w(String tag, String msg, Throwable throwable) {
            Log.w(tag, msg, throwable);
        }


    }
}
