// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

public interface ITVKDownloadAssetRequester {
    interface ITVKDownloadAssetListener {
        void onFailure(int requestId, TVKError error);

        void onSuccess(int requestId, TVKVodVideoInfo videoInfo);
    }

    void setDownloadAssetListener(ITVKDownloadAssetListener listener);

    int requestDownloadAsset(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, int type);
}
