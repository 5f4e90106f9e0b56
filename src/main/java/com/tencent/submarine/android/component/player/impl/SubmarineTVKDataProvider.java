/*
 * Turns TVK video info into the string-valued parameter map reported at playback start, overriding
 * the default provider. extraStartParams collects the video id, pay type, definition id and media
 * state, storing each through putString; the static getPayType mapping can also be called on its
 * own.
 */
package com.tencent.submarine.android.component.player.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.dtreport.api.DefaultTVKDataProvider;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SubmarineTVKDataProvider extends DefaultTVKDataProvider {

    @Override
    public Map<String, Object> formatStartParams(TVKNetVideoInfo videoInfo, boolean hideVID) {
        return extraStartParams(videoInfo, hideVID);
    }

    @Nullable
    private Map<String, Object> extraStartParams(TVKNetVideoInfo videoInfo, boolean hideVID) {
        // No video info yields a null map rather than an empty one, and formatStartParams returns
        // that null as is.
        if (videoInfo == null) {
            return null;
        }

        Map<String, Object> params = new HashMap<>();
        String vid = videoInfo.getVid();
        putString(params, "fml_vid", vid);
        // fml_vid always carries the id; only play_vid is blanked when hideVID is set.
        putString(params, "play_vid", hideVID ? "" : vid);
        // Only VOD info has a pay type; any other info reports an empty string.
        putString(params, "pay_type", videoInfo instanceof TVKVodVideoInfo ? getPayType((TVKVodVideoInfo) videoInfo) : "");
        // 规格id
        TVKNetVideoInfo.DefnInfo curDefinition = videoInfo.getCurDefinition();
        putString(params, "vodf", curDefinition != null ? curDefinition.getDefnId() : "");
        // 支付状态
        putString(params, "pay_status", videoInfo.getMediaVideoState());

        return params;
    }

    private void putString(Map<String, Object> params, String key, Object value) {
        // Every value is stored through toString, so the int pay type 2 becomes "2"; a null value
        // reaches Utils.emptyAs as null, with an empty-string default.
        params.put(key, Utils.emptyAs(value == null ? null : value.toString(), ""));
    }

    /**
     * @return 0: 不需要付费即可观看
     * 1: vip会员
     * 2: 单片付费
     * 9: 其他
     */
    public static int getPayType(@NonNull TVKVodVideoInfo videoInfo) {
        return getPayTypeFromState(videoInfo);
    }

    private static int getPayTypeFromState(@NonNull TVKVodVideoInfo videoInfo) {
        // Checked in order: st 8 gives 1 whatever payCh is; st 2 gives 2 when payCh is positive
        // and 0 when it is zero; anything else, including st 2 with a negative payCh, gives 9.
        int st = videoInfo.getSt();
        if (8 == st) { // 播放需要vip
            return 1;
        }
        int payCh = videoInfo.getPayCh();
        if (payCh > 0 && 2 == st) { // 单点付费
            return 2;
        } else if (payCh == 0 && 2 == st) {
            return 0;
        }
        return 9;
    }

}
