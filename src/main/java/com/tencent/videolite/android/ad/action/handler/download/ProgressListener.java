/*
 * Callback contract for the progress and final result of a download, keyed by URL and tag.
 */
package com.tencent.videolite.android.ad.action.handler.download;

public interface ProgressListener {
    void onProgress(String url, String tag, float value);

    void onResult(String url, String tag, int result, int errCode, String filePath, String errMsg);
}
