/*
 * Keeps one process-wide DownloadApi in a volatile static slot. getApi throws
 * IllegalStateException until setApi has stored a non-null instance.
 */
package com.tencent.videolite.android.download.v2.dl;

public class DownloadApiHolder {

    private static volatile DownloadApi api;

    public static DownloadApi getApi() {

        if (api == null) {
            throw new IllegalStateException("you must set api first");
        }
        return api;
    }

    public static void setApi(DownloadApi api) {

        DownloadApiHolder.api = api;
    }
}
