package com.tencent.intervideo.nowproxy;

import android.os.Bundle;

import com.tencent.commoninterface.DownloadCallback;

/**
 * Plain stand-in for the outside live-room plug-in SDK: the host's file downloader.
 */
public abstract class CustomizedDownloader {
    public abstract void onDownload(boolean isMultiThread, String url, String path, Bundle bundle,
            DownloadCallback callback);
}
