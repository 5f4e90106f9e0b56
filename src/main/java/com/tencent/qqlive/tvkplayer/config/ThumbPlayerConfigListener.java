/*
 * Copies player configuration into ThumbPlayer capability lists and global properties whenever the
 * configuration changes. On each change it first sets up default capabilities through
 * CapabilityManager, then adds DRM level-1 blacklist entries, HDR white and black ranges, an audio
 * codec blacklist and report and MediaDrm properties, all read from
 * TVKMediaPlayerConfig.PlayerConfig. After applying them, it registers a further ConfigManager
 * listener whose callback releases the default capabilities.
 */
package com.tencent.qqlive.tvkplayer.config;

import com.tencent.qqlive.tvkplayer.capability.CapabilityManager;
import com.tencent.qqlive.tvkplayer.tools.config.ConfigManager;
import com.tencent.qqlive.tvkplayer.tools.config.TVKConfigChangedListener;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.FlowIdGenerator;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.qqlive.tvkplayer.tpplayer.tools.HdrRangeParser;
import com.tencent.thumbplayer.api.TPNativeException;
import com.tencent.thumbplayer.api.TPPlayerMgr;
import com.tencent.thumbplayer.api.capability.TPACodecCapabilityForSet;
import com.tencent.thumbplayer.api.capability.TPCapability;
import com.tencent.thumbplayer.api.capability.TPHDRVersionRange;

public class ThumbPlayerConfigListener implements TVKConfigChangedListener {
    private void updateTPPConfig() {
        TVKLog.i("TVKPlayer[TVKConfigChangedListener]", "[updateTPPConfig] Updating ThumbPlayer config.");

        // Called before any entry is added, so the blacklist and whitelist entries below come
        // after the default setup.
        CapabilityManager.getInstance().initDefault();
        // DRM level1黑名单
        if (FlowIdGenerator.isInBlacklist(TVKMediaPlayerConfig.PlayerConfig.widevine_l1_model_black_list)) {
            // Added only when the current device model matches the configured model blacklist.
            TPCapability.addDRMLevel1Blacklist(0);
        }
        // Note the negation: the entry is blacklisted when the flag is off, not when it is on.
        if (!TVKMediaPlayerConfig.PlayerConfig.china_drm_2_0_l1_enable) {
            TPCapability.addDRMLevel1Blacklist(3);
        }

        // CUVA HDR 白名单
        TPHDRVersionRange cuvaHdrWhiteList = HdrRangeParser.parse(
                TVKMediaPlayerConfig.PlayerConfig.cuva_hdr_white_list, "CUVA HDR白名单");
        // A null parse result skips the call, so only a range that parsed is registered.
        if (cuvaHdrWhiteList != null) {
            TPCapability.addHDRWhiteList(4, cuvaHdrWhiteList);
        }

        // CUVA HDR 黑名单
        TPHDRVersionRange cuvaHdrBlackList = HdrRangeParser.parse(
                TVKMediaPlayerConfig.PlayerConfig.cuva_hdr_black_list, "CUVA HDR黑名单");
        if (cuvaHdrBlackList != null) {
            TPCapability.addHDRBlackList(4, cuvaHdrBlackList);
        }

        // HDRVivid 硬解白名单
        TPHDRVersionRange tpHdrVividMediaCodecWhiteList = HdrRangeParser.parse(
                TVKMediaPlayerConfig.PlayerConfig.hdrvivid_mediacodec_white_list, "HDRVivid 硬解白名单");
        if (tpHdrVividMediaCodecWhiteList != null) {
            // The hard-decode and soft-decode whitelists differ only in the decoder type argument,
            // 102 here and 101 below.
            TPCapability.addHDRVideoDecoderTypeWhiteList(
                    4,
                    102,
                    tpHdrVividMediaCodecWhiteList);
        }

        // HDRVivid 软解白名单
        TPHDRVersionRange tpHdrVividFFmpegCodecWhiteList = HdrRangeParser.parse(
                TVKMediaPlayerConfig.PlayerConfig.hdrvivid_ffmpeg_white_list, "HDRVivid 软解白名单");
        if (tpHdrVividFFmpegCodecWhiteList != null) {
            TPCapability.addHDRVideoDecoderTypeWhiteList(
                    4,
                    101,
                    tpHdrVividFFmpegCodecWhiteList);
        }

        // Dolby Audio 关闭mediacodec硬解
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_dolby_audio_mediacodec) {
            // The native exception is caught and logged so that the report and MediaDrm properties
            // after this block are still applied.
            try {
                TPCapability.addACodecBlacklist(
                        2,
                        5040,
                        new TPACodecCapabilityForSet(
                                2147483647,
                                2147483647,
                                2147483647));
            } catch (TPNativeException e) {
                TVKLog.e("TVKPlayer[TVKConfigChangedListener]", "[updateTPPConfig] Fails to update mediacodec blacklist: " + e.toString());
            }
        }

        // TP Report开关
        TPPlayerMgr.setPropertyBool("PROPERTY_EnablePlayerReport", TVKMediaPlayerConfig.PlayerConfig.tp_player_report_enable);
        // Both report properties take the config value directly, so they can be switched on or off
        // by configuration.
        TPPlayerMgr.setPropertyBool("PROPERTY_EnableNewReport", TVKMediaPlayerConfig.PlayerConfig.is_thumbplayer_reportv2_on);

        // MediaDrm复用
        if (TVKMediaPlayerConfig.PlayerConfig.mediadrm_reuse_pool_enable) {
            // Written only when enabled; nothing here sets this property back to false.
            TPPlayerMgr.setPropertyBool("PROPERTY_MediaDrmReuse", true);
        }
    }

    @Override
    public void onConfigChanged() {
        updateTPPConfig();
        // Each call to onConfigChanged registers one more anonymous listener with ConfigManager.
        ConfigManager.getInstance().addListener(new TVKConfigChangedListener() {
            @Override
            public void onConfigChanged() {
                // Runs on a later configuration change, releasing the defaults set up by
                // initDefault.
                CapabilityManager.getInstance().releaseDefault();
            }
        });
    }
}
