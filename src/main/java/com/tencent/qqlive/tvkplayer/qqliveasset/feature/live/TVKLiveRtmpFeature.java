/*
 * Handles live streams whose video info reports stream type 4. It requests that format from the
 * CGI, forbids a proxy, and gives the stream its own retry priority and its own player and decoder
 * priority. It parses nothing from the response and does no work after a successful request.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.cgi.CgiRequestConfig;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveRequestParam;

import java.util.Map;

import org.json.JSONObject;

/**
 * rtmp直播的特性类
 */
public class TVKLiveRtmpFeature extends TVKLivePlayerFeatureBase {

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        // instanceof is false for null, so a null or non-live video info never matches without an
        // explicit null check.
        return videoInfo instanceof TVKLiveVideoInfo && ((TVKLiveVideoInfo) videoInfo).getStream() == 4;
    }

    @NonNull
    @Override
    public FeatureRetryPriority getRetryPriority() {
        return FeatureRetryPriority.RETRY_RTMP;
    }

    @NonNull
    @Override
    public ProxyStrategy getProxyStrategy() {
        // rtmp 不需要设置代理
        return ProxyStrategy.PROXY_STRATEGY_MUST_NONE;
    }

    @NonNull
    @Override
    public FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_RTMP;
    }

    @Override
    public void buildLiveCGIParams(@NonNull TVKLiveRequestParam requestParam, CgiRequestConfig cgiRequestConfig,
            @NonNull Map<String, String> inputParams) {
        // The format is requested when the caller asked for stream 4 explicitly, or asked for
        // stream 0 while the self player is available for live. For example, stream 0 with that
        // player unavailable, or any other stream value, leaves inputParams unchanged.
        if (requestParam.getStream() == 4
                || (requestParam.getStream() == 0 && isSelfPlayerAvailableForLive())) {
            addFormatCapabilities(inputParams, 4);
        }
    }

    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo liveVideoInfo, @NonNull JSONObject dataNode) {
        // rtmp 无需解析
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam playerInputParam, @NonNull TVKPlayerRuntimeParam playerRuntimeParam) {
        // rtmp 流无需处理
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
        return 1;
    }

    @Override
    public boolean isNeedDisableFeatureForRetry() {
        // Unlike the preview features, this one reports that it should be disabled for a retry.
        return true;
    }
}
