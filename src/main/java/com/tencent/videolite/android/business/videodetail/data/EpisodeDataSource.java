/*
 * Contract for a source that reports its data key and returns a video list for a given key.
 */
package com.tencent.videolite.android.business.videodetail.data;

import com.tencent.videolite.android.datamodel.litejce.VideoData;

import java.util.List;

public interface EpisodeDataSource {

    String getDataKey();

    List<VideoData> getVideoListByKey(String key);
}
