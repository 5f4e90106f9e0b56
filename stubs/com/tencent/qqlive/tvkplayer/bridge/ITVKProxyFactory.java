// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.bridge;

import com.tencent.qqlive.tvkplayer.api.ITVKDownloadAssetRequester;

public interface ITVKProxyFactory {
    ITVKDownloadAssetRequester createDownloadAssetRequester();
}
