// Plain stand-in for the X5 (TBS) web engine SDK: with no X5 core here, it hands on to android.webkit.
// There is no X5 core to download, so the retry interval is only kept.
package com.tencent.smtt.sdk;

public class TbsDownloader {
    private static long sRetryIntervalSeconds;

    public static void setRetryIntervalInSeconds(android.content.Context context, long seconds) {
        sRetryIntervalSeconds = seconds;
    }
}
