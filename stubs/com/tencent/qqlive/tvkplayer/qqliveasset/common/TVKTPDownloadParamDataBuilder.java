// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.qqliveasset.common;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;

import java.util.ArrayList;
import java.util.List;

public class TVKTPDownloadParamDataBuilder {
    public static class TVKBuildDownloadParams {
        public TVKPlayerVideoInfo playerVideoInfo;
        public TVKUserInfo userInfo;
        public String definition;
        public String flowId;
        public TVKVodVideoInfo vodVideoInfo;
        public long startPositionMs;
        public long skipEndPositionMs;
    }

    /**
     * Ignores params and returns one default TPDownloadParamData, while the SDK builds the list
     * from the video info and positions.
     */
    public static List<TPDownloadParamData> buildTPDownloadParamDataListForVod(TVKBuildDownloadParams params) {
        List<TPDownloadParamData> list = new ArrayList<>();
        list.add(new TPDownloadParamData());
        return list;
    }

    public static String buildFileIdForDLProxy(TVKVodVideoInfo videoInfo, String definition) {
        return videoInfo.getVid() + "." + definition;
    }
}
