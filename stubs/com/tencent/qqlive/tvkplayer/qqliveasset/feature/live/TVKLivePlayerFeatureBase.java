// plain stand-in for the TVK/ThumbPlayer player SDK: the base of the live-stream features (preview,
// RTMP, DRM). A feature says whether a video needs it, what it adds to the live CGI request, what it
// reads from the answer and how the player is chosen and retried for it. The stand-in has no live
// CGI and no self-built player.
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.live;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.tools.log.TVKLogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.TVKLogger;
import com.tencent.qqlive.tvkplayer.tools.utils.NumberParseUtils;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveRequestParam;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.cgi.CgiRequestConfig;

import org.json.JSONObject;

import java.util.Map;

public abstract class TVKLivePlayerFeatureBase {
    /** The live CGI's DRM capability flags. */
    protected static final String KEY_LIVE_DRM = "livedrm";

    public enum FeatureRetryPriority {
        RETRY_NONE,
        RETRY_RTMP,
        RETRY_WIDEVINE_DRM
    }

    public enum ProxyStrategy {
        PROXY_STRATEGY_AUTO,
        PROXY_STRATEGY_MUST_NONE
    }

    public enum FeaturePlayerAndDecoderChoosePriority {
        PLAYER_AND_DECODER_CHOOSE_DEFAULT,
        PLAYER_AND_DECODER_CHOOSE_RTMP,
        PLAYER_AND_DECODER_CHOOSE_WIDEVINE_DRM
    }

    protected final TVKLogger mLogger = new TVKLogImpl(null, getClass().getSimpleName());
    /** Whether the feature is switched on for this play. */
    protected boolean mEnable = true;

    public abstract boolean isMatchFeature(TVKNetVideoInfo videoInfo);

    public abstract FeatureRetryPriority getRetryPriority();

    public abstract ProxyStrategy getProxyStrategy();

    public abstract FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority();

    public abstract void buildLiveCGIParams(TVKLiveRequestParam requestParam, CgiRequestConfig cgiRequestConfig,
            Map<String, String> inputParams);

    public abstract void parseLiveCGIResponse(TVKLiveVideoInfo liveVideoInfo, JSONObject dataNode);

    public abstract void processOnCGISuccess(TVKPlayerInputParam playerInputParam,
            TVKPlayerRuntimeParam playerRuntimeParam);

    public abstract boolean isSupportVideoPostProcess();

    public abstract int getVideoDecoderChooseStrategy();

    public abstract int getPlayerChooseStrategy();

    public abstract boolean isNeedDisableFeatureForRetry();

    /** The stand-in has no self-built player. */
    protected boolean isSelfPlayerAvailableForLive() {
        return false;
    }

    /** The stand-in's live CGI takes no format capabilities. */
    protected void addFormatCapabilities(Map<String, String> inputParams, int format) {
    }

    /** Adds the flag to the DRM capabilities already asked for. */
    protected void addDrmCapabilities(Map<String, String> inputParams, int drmFlag) {
        int flags = NumberParseUtils.parseInt(inputParams.get(KEY_LIVE_DRM), 0) | drmFlag;
        inputParams.put(KEY_LIVE_DRM, String.valueOf(flags));
    }
}
