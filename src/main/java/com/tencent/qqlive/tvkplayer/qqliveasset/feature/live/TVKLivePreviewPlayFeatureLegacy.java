/*
 * Does the same preview matching and preview-limit parsing as the newer preview feature, but for
 * the old CGI response. There the four preview keys sit directly on the data node instead of
 * inside a preview_info object. All other hooks return the same fixed values: no retry priority,
 * automatic proxy, default player and decoder choice, and video post-processing allowed.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKJsonUtils;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.cgi.CgiRequestConfig;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveRequestParam;

import java.util.Map;

import org.json.JSONObject;

/**
 * 老逻辑，旧CGI的透传
 */
public class TVKLivePreviewPlayFeatureLegacy extends TVKLivePlayerFeatureBase {

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // Only the preview flag on the video info decides the match; neither stream type nor DRM
        // type is checked.
        return null != videoInfo && videoInfo.isPreview();
    }

    @NonNull
    @Override
    public FeatureRetryPriority getRetryPriority() {
        return FeatureRetryPriority.RETRY_NONE;
    }

    @NonNull
    @Override
    public ProxyStrategy getProxyStrategy() {
        return ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @NonNull
    @Override
    public FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_DEFAULT;
    }

    @Override
    public void buildLiveCGIParams(@NonNull TVKLiveRequestParam requestParam, CgiRequestConfig cgiRequestConfig,
                                   @NonNull Map<String, String> inputParams) {
    }

    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo liveVideoInfo, @NonNull JSONObject dataNode) {
        // There is no guard here, and all four fields are always written, so a data node without
        // these keys resets each of them to 0.
        liveVideoInfo.setPlayTime(TVKJsonUtils.optInt(dataNode, "playtime", 0));
        liveVideoInfo.setPreviewDurationSec(TVKJsonUtils.optInt(dataNode, "totalplaytime", 0));
        liveVideoInfo.setPrePlayCountPerDay(TVKJsonUtils.optInt(dataNode, "previewcnt", 0));
        liveVideoInfo.setRestPrePlayCount(TVKJsonUtils.optInt(dataNode, "restpreviewcnt", 0));
    }

    /**
     * Left empty, so preview play adds no step after a successful CGI request.
     */
    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam playerInputParam,
                                    @NonNull TVKPlayerRuntimeParam playerRuntimeParam) {
    }

    @Override
    public boolean isSupportVideoPostProcess() {
        return true;
    }

    @Override
    public int getVideoDecoderChooseStrategy() {
        return 0;
    }

    @Override
    public int getPlayerChooseStrategy() {
        return 0;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        return false;
    }

}
