// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkplayer.report;

public class RequestReporter {
    /**
     * Both methods have empty bodies in this stub, so no report is kept or sent.
     */
    public static void reportSuccess(Object extra, int flag, String url, int connectMs, int readMs, int retryCount, int httpCode) {
    }

    public static void reportFailure(int flag, String url, Throwable error, boolean isFinal, int failCount) {
    }
}
