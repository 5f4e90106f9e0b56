// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;

import java.util.HashMap;
import java.util.Map;

public class TVKPlayerVideoInfo {
    private final ITVKAsset asset;
    private boolean needCharge;
    private final Map<String, String> extraRequestParams = new HashMap<>();

    public TVKPlayerVideoInfo(ITVKAsset asset) {
        this.asset = asset;
    }

    public void setNeedCharge(boolean needCharge) {
        this.needCharge = needCharge;
    }

    public void addExtraRequestParamsMap(String key, String value) {
        extraRequestParams.put(key, value);
    }
}
