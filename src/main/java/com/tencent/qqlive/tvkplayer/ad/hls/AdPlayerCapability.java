/*
 * Decides whether HEVC at a given resolution can be decoded, querying the soft decoder first. Only
 * if that fails, and config and the device allow it, does it query the hard decoder. Both queries
 * go through TPCapability with the codec level from HdrRangeParser. A native exception from either
 * query leaves the answer false.
 */
package com.tencent.qqlive.tvkplayer.ad.hls;

import com.tencent.qqlive.playerinterface.IQAdPlayerCapability;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig.PlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.qqlive.tvkplayer.tpplayer.tools.HdrRangeParser;
import com.tencent.qqlive.tvkplayer.tpplayer.tools.TVKDecoderUtils;
import com.tencent.thumbplayer.api.TPNativeException;
import com.tencent.thumbplayer.api.capability.TPCapability;

public class AdPlayerCapability implements IQAdPlayerCapability {
    private static final String TAG = "TVKPlayer[TVKAdPlayerCapability]";

    @Override
    public boolean isSupportHEVC(int resolutionW, int resolutionH) {
        boolean supportStatus = false;
        int level = 0;
        // Config must enable HEVC and HdrRangeParser must not disable it; otherwise the answer is
        // false without any capability query.
        if (PlayerConfig.is_use_hevc && !HdrRangeParser.isHevcDisabled()) {
            // 172: HEVC codec; 101: soft decoder; 102: hard decoder
            level = HdrRangeParser.getCodecLevel(172);

            try {
                if (TPCapability.isVCodecCapabilityCanSupport(172,
                        101, resolutionW, resolutionH,
                        0, 0, level)) {
                    supportStatus = true;
                    TVKLog.i(TAG, "[isSupportHEVC] Soft decoder supports HEVC.");
                } else {
                    // When MediaCodec use is off or hevc_player is "self_soft", the hard decoder
                    // is never tried and false is returned at once.
                    if (!PlayerConfig.is_use_mediacodec || "self_soft".equals(PlayerConfig.hevc_player)) {
                        TVKLog.i(TAG, "[isSupportHEVC] Soft decoder cannot deal with HEVC while hard decoder unreachable. HEVC unsupported.");
                        return false;
                    }
                    // The hard decoder query uses the same resolution and level, and its result
                    // becomes the answer.
                    if (TVKDecoderUtils.isHardDecoderAvailable(TVKCommParams.getApplicationContext())) {
                        supportStatus = TPCapability.isVCodecCapabilityCanSupport(
                                172,
                                102, resolutionW, resolutionH,
                                0, 0, level);
                        if (supportStatus) {
                            TVKLog.i(TAG, "[isSupportHEVC] Hard decoder supports HEVC.");
                        }
                    } else {
                        TVKLog.i(TAG, "[isSupportHEVC] Soft decoder cannot deal with HEVC while hard decoder unreachable. HEVC unsupported.");
                    }
                }
            } catch (TPNativeException exception) {
                // supportStatus is still false here, whichever query threw.
                TVKLog.e(TAG, "[isSupportHEVC] Exception encountered: " + exception.toString());
            }
        } else {
            TVKLog.w(TAG, "[isSupportHEVC] HEVC unsupported.");
        }
        return supportStatus;
    }
}
