/*
 * Legacy counterpart of the DRM feature for the old CGI. Matching, the capability check and the
 * fixed hook values are the same. It differs in two ways: it merges capability 32 into the livedrm
 * request parameter itself, and it reads drmckc straight from the response data node.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.drm.TVKDrmCapability;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKJsonUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.NumberParseUtils;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.cgi.CgiRequestConfig;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveRequestParam;

import java.util.Map;

import org.json.JSONObject;

/**
 * 老逻辑，旧CGI的透传
 */
public class TVKLiveWidevineDrmFeatureLegacy extends TVKLivePlayerFeatureBase {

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
        final boolean drmEnable = TVKMediaPlayerConfig.PlayerConfig.live_widevine_drm_enable;
        // This is the same check as in the newer DRM feature: the config switch and the value 4 go
        // into the capability check, and its result alone decides whether livedrm is touched.
        boolean drmAvailable = TVKDrmCapability.getInstance().isDrmCapable(4, drmEnable);
        int drmCap = drmAvailable ? 32 : 0;
        mLogger.info("CGI: drm capability : widevine drmCap : " + drmCap + ", runtimeEnable:" + mEnable);
        if (drmAvailable) {
            int drmFlag = 32;
            // The bit is ORed into the value already in livedrm instead of overwriting it, so bits
            // already present are kept. For example, an existing "1" becomes "33", and an existing
            // "32" stays "32". The parser is given 0 as its default.
            drmFlag = NumberParseUtils.parseInt(inputParams.get("livedrm"), 0) | drmFlag;
            inputParams.put("livedrm", String.valueOf(drmFlag));
        }
    }

    @Override
    public void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo liveVideoInfo, @NonNull JSONObject dataNode) {
        // drmckc is read from the top level of the data node and is written even when the key is
        // absent, in which case the empty-string default is stored.
        liveVideoInfo.setDrmCkc(TVKJsonUtils.optString(dataNode, "drmckc", ""));
    }

    @Override
    public void processOnCGISuccess(@NonNull TVKPlayerInputParam playerInputParam, @NonNull TVKPlayerRuntimeParam playerRuntimeParam) {

    }

    @Override
    public boolean isSupportVideoPostProcess() {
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
        // Returns true, as the newer DRM feature does, so this feature asks to be disabled when
        // retrying.
        return true;
    }
}
