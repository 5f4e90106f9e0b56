// Plain stand-in for the downloader interface of the dynamic landing page SDK
// (com.tencent.ams.pcad.landingpage): the SDK is not here; only the members the project implements
// and calls.
package com.tencent.ams.pcad.landingpage.provider;

import java.util.Map;

/**
 * The host's app downloader that the landing page asks to check, download, pause, install and
 * launch an app, and that reports the download's progress to a listener.
 */
public interface DynamicAdDownloader {

    /**
     * The app a call is about; appData holds its keys, such as "apkUrl" and "packageName".
     */
    class DownloadInfo {
        public Map<String, Object> appData;
    }

    interface ProgressInfo {
        int getStatus();

        int getProgress();

        String getPackageName();
    }

    interface DownloadListener {
        void onDownloadChanged(ProgressInfo progressInfo);
    }

    ProgressInfo check(DownloadInfo downloadInfo);

    void download(DownloadInfo downloadInfo);

    void pause(DownloadInfo downloadInfo);

    void install(DownloadInfo downloadInfo);

    void launch(DownloadInfo downloadInfo);

    void registerDownloadListener(DownloadInfo downloadInfo, DownloadListener listener);

    void unRegisterDownloadListener();
}
