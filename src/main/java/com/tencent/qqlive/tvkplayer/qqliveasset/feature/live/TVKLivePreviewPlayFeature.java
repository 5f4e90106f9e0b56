/*
 * Marks a live stream as a preview play when its video info reports preview, and copies the
 * preview limits from the CGI response's nested preview_info object onto the live video info. The
 * other hooks keep default behaviour: no retry priority, automatic proxy choice, default player
 * and decoder priority, no extra request parameters, no work after success, and video
 * post-processing allowed.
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

public class TVKLivePreviewPlayFeature extends TVKLivePlayerFeatureBase {

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // A null video info never matches, so the feature is skipped rather than throwing.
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
        // optJSONObject gives null when preview_info is missing or is not a JSON object, and the
        // check below relies on that.
        final JSONObject previewInfo = dataNode.optJSONObject("preview_info");
        if (previewInfo == null) {
            // Returning here leaves all four preview fields on liveVideoInfo untouched, so they
            // keep whatever values they had before this call.
            return;
        }

        // Each missing key falls back to 0. For example, a preview_info of {"playtime":30} sets
        // play time to 30 and sets the duration and both counts to 0.
        liveVideoInfo.setPlayTime(TVKJsonUtils.optInt(previewInfo, "playtime", 0));
        liveVideoInfo.setPreviewDurationSec(TVKJsonUtils.optInt(previewInfo, "totalplaytime", 0));
        liveVideoInfo.setPrePlayCountPerDay(TVKJsonUtils.optInt(previewInfo, "previewcnt", 0));
        liveVideoInfo.setRestPrePlayCount(TVKJsonUtils.optInt(previewInfo, "restpreviewcnt", 0));
    }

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
