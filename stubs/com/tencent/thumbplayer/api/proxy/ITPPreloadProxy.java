// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api.proxy;

public interface ITPPreloadProxy {
    interface IPreloadListener {
        void onPrepareDownloadProgressUpdate(int playDuration, int downloadSpeed, long downloadSize, long totalSize,
                                             String proxyInfoJsonStr);

        void onPrepareError();

        void onPrepareSuccess();
    }

    int startPreload(String fileId, TPDownloadParamData paramData);

    void stopPreload(int preloadId);

    void setPreloadListener(IPreloadListener listener);
}
