// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.ITVKCapabilityQuery;
import com.tencent.qqlive.tvkplayer.api.ITVKDownloadAssetRequester;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

public interface ITVKProxyFactory {
    ITVKDownloadAssetRequester createDownloadAssetRequester();

    ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView);

    ITVKVideoViewBase createVideoView(Context context);

    ITVKVideoViewBase createVideoView_Scroll(Context context);

    ITVKPreloadMgr createPreloadMgr(Context context);

    ITVKCapabilityQuery getCapabilityQuery();
}
