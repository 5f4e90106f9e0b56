// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.ad.api;

/** The values the player's ad manager reports with its callbacks. */
public class AdReportData {
    /** When the player asked for its ads (ms since 1970). */
    public static class AdStartTimeHolder {
        public long timeMs;
    }

    /** The ad that startAd started, or -1, and whether it did. */
    public static class AdStartResult {
        public int adType;
        public boolean started;
    }

    public static class AdOpenTimeInfo {
        public long currentTime;
    }

    public static class AdErrorReport {
        public int adType;
        public int errorType;
        public int errorCode;
        public String errorMsg;
        public boolean isHttpOk;
        public boolean isNoAdForStrategy;
        public long playTime;
        public long currentTime;
    }
}
