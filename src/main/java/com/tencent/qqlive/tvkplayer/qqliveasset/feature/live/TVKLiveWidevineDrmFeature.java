/*
 * Handles live streams whose video info matches DRM type 5. When building the CGI request, it runs
 * the device DRM capability check, gated by the live DRM config switch, and advertises capability
 * 32 only if that check passes. On response it takes drmckc from the crypt-param JSON string
 * already stored on the live video info. It turns off video post-processing and asks to be
 * disabled on retry.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.drm.TVKDrmCapability;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKJsonUtils;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.cgi.CgiRequestConfig;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveRequestParam;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * widevine drm 直播的特性类
 */
public class TVKLiveWidevineDrmFeature extends TVKLivePlayerFeatureBase {

    @Override
    public boolean isMatchFeature(TVKNetVideoInfo videoInfo) {
        return null != videoInfo && videoInfo.isMatchDrmType(5);
    }

    @NonNull
    @Override
    public FeatureRetryPriority getRetryPriority() {
        return FeatureRetryPriority.RETRY_WIDEVINE_DRM;
    }

    @NonNull
    @Override
    public ProxyStrategy getProxyStrategy() {
        return ProxyStrategy.PROXY_STRATEGY_AUTO;
    }

    @NonNull
    @Override
    public FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority() {
        return FeaturePlayerAndDecoderChoosePriority.PLAYER_AND_DECODER_CHOOSE_WIDEVINE_DRM;
    }

    @Override
    public void buildLiveCGIParams(@NonNull TVKLiveRequestParam requestParam, CgiRequestConfig cgiRequestConfig,
            @NonNull Map<String, String> inputParams) {
        // The config switch is passed into the capability check together with the value 4. The
        // result decides both the logged value and whether the capability is added.
        final boolean drmEnable = TVKMediaPlayerConfig.PlayerConfig.live_widevine_drm_enable;
        boolean drmAvailable = TVKDrmCapability.getInstance().isDrmCapable(4, drmEnable);
        int drmCap = drmAvailable ? 32 : 0;
        // drmCap is either 32 or 0 and is used only for logging. mEnable is state inherited from
        // the base class and is logged alongside it.
        mLogger.info("CGI: drm capability : widevine drmCap : " + drmCap + ", runtimeEnable:" + mEnable);
        if (drmAvailable) {
            addDrmCapabilities(inputParams, 32);
        }
    }

    /**
     * An empty, null or unparseable crypt-param string leaves drmCkc empty.
     */
    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo liveVideoInfo, @NonNull JSONObject dataNode) {
        // 从cryptparam参数中提取drmCkc; crypt params that are no JSON give an empty drmCkc
        JSONObject cryptParamsJson;
        // dataNode is not read here. Unlike the legacy variant, drmckc comes from the crypt-param
        // string on liveVideoInfo, so that string must already be set when this runs.
        String cryptParam = liveVideoInfo.getCryptParamJsonString();
        try {
            // A null string is mapped to an empty one, which org.json rejects with JSONException,
            // so null takes the same fallback path as malformed text.
            cryptParamsJson = new JSONObject(cryptParam == null ? "" : cryptParam);
        } catch (JSONException e) {
            cryptParamsJson = new JSONObject();
        }
        liveVideoInfo.setDrmCkc(TVKJsonUtils.optString(cryptParamsJson, "drmckc", ""));
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam playerInputParam, @NonNull TVKPlayerRuntimeParam playerRuntimeParam) {

    }

    @Override
    public boolean isSupportVideoPostProcess() {
        // Post-processing is off for this stream, unlike the preview and stream-type-4 features.
        return false;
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
        return true;
    }
}
