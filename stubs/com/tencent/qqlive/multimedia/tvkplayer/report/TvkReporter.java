// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkplayer.report;

public class TvkReporter {
    /**
     * Both methods have empty bodies in this stub, so no request time or result is kept or sent.
     */
    public static void reportRequestTime(Object extra, int step, String url, int costMs, int errorCode, int retry, int httpCode) {
    }

    public static void reportRequestResult(int step, String url, Throwable error, boolean success, int failCount) {
    }
}
