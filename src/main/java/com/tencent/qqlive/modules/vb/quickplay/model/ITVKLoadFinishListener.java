/*
 * Receives the video info list from a finished batch request together with the net and video cache
 * keys the request was made for.
 */
package com.tencent.qqlive.modules.vb.quickplay.model;

import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayNetCacheKey;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayVideoCacheKey;
import com.tencent.qqlive.protocol.pb.TVKPlayRspVideoInfo;

import java.util.List;

public interface ITVKLoadFinishListener {
    void onTVKLoadFinish(QuickPlayNetCacheKey netCacheKey, QuickPlayVideoCacheKey videoStatus, List<TVKPlayRspVideoInfo> videoList);
}
