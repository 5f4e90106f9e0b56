/*
 * Answers player capability queries keyed by an int trait. Each query looks first in an optional
 * customized capability, then, if the caller allows it, in the built-in default capability, and
 * otherwise returns a fixed fallback. The customized source is set from outside, while the default
 * one is created with the singleton and has its own initDefault and releaseDefault calls.
 * getVideoCodecPlayerLevel combines getVideoCodecCapability with the player config to give a
 * legacy HEVC level, a level taken straight from config, or a bit mask of reached tiers.
 */
package com.tencent.qqlive.tvkplayer.capability;

import com.tencent.qqlive.tvkplayer.api.ITVKCustomizedCapability;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.thumbplayer.api.TPPlayerMgr;
import com.tencent.thumbplayer.api.capability.TPCapability;

public class CapabilityManager {
    public static class InstanceHolder {
        private static final CapabilityManager INSTANCE = new CapabilityManager();

        public static CapabilityManager getInstance() {
            return INSTANCE;
        }
    }

    private CapabilityManager() {
        defaultCapability = new DefaultCapability();
    }

    public static CapabilityManager getInstance() {
        return InstanceHolder.getInstance();
    }

    // <editor-fold desc="Default">
    public void initDefault() {
        defaultCapability.init();
    }

    public void releaseDefault() {
        defaultCapability.release();
    }

    public boolean isDefaultSupported() {
        return defaultCapability.isSupported();
    }

    private DefaultCapability defaultCapability = null;
    // </editor-fold>

    // <editor-fold desc="Customized">
    public void setCustomizedCapability(ITVKCustomizedCapability capability) {
        this.customizedCapability = capability;
    }
    private ITVKCustomizedCapability customizedCapability = null;
    // </editor-fold>

    public boolean isHighQualityVideoSupported(int trait, boolean isDefaultUsed) {
        // The field is read once, so the null check and the map lookup use the same object even if
        // setCustomizedCapability runs meanwhile. Any customized entry, including 0, decides the
        // answer. Only a missing key falls through to the default map, and a key missing there as
        // well gives false.
        ITVKCustomizedCapability capability = customizedCapability;
        if (capability != null) {
            Integer status = capability.getHighQualityVideoCapabilityMap().get(trait);
            if (status != null) {
                return status == 1;
            }
        }
        if (isDefaultUsed) {
            Integer status = defaultCapability.getHighQualityVideoCapabilityMap().get(trait);
            return status != null && status == 1;
        }
        return false;
    }

    public boolean isAudioEffectSupported(int trait, boolean isDefaultUsed) {
        ITVKCustomizedCapability capability = customizedCapability;
        if (capability != null) {
            Integer status = capability.getAudioEffectCapabilityMap().get(trait);
            if (status != null) {
                return status == 1;
            }
        }
        if (isDefaultUsed) {
            Integer status = defaultCapability.getAudioEffectCapabilityMap().get(trait);
            return status != null && status == 1;
        }
        return false;
    }

    public int getVideoCodecCapability(int trait, boolean isDefaultUsed) {
        ITVKCustomizedCapability capability = customizedCapability;
        if (capability != null) {
            Integer level = capability.getVideoCodecCapabilityMap().get(trait);
            if (level != null) {
                return level;
            }
        }
        if (isDefaultUsed) {
            Integer level = defaultCapability.getVideoCodecCapabilityMap().get(trait);
            if (level != null) {
                return level;
            }
        }
        // With no entry in either map the level is 1, which getVideoCodecPlayerLevel turns into 0,
        // meaning unsupported.
        return 1;
    }

    public boolean isDrmSupported(int trait, boolean isDefaultUsed) {
        ITVKCustomizedCapability capability = customizedCapability;
        if (capability != null) {
            Integer status = capability.getDrmCapabilityMap().get(trait);
            if (status != null) {
                return status == 1;
            }
        }
        if (isDefaultUsed) {
            // Unlike the other queries, the default answer comes from live player checks in
            // doIsDrmSupported rather than from a default map.
            return doIsDrmSupported(trait);
        }
        return false;
    }

    private boolean doIsDrmSupported(int trait) {
        // Trait 3 needs both the proxy config flag and an enabled player proxy. Traits 4 and 5 ask
        // the player about DRM types 0 and 3, and any other trait is unsupported.
        switch (trait) {
            case 3:
                return TVKMediaPlayerConfig.PlayerConfig.use_proxy && TPPlayerMgr.isProxyEnable();

            case 4:
                return TPCapability.isDRMsupport(0);

            case 5:
                return TPCapability.isDRMsupport(3);

            default:
                return false;
        }
    }

    /**
     * 返回codec的播放能力等级：HEVC返回传统level值，其它codec返回按位组合的档位值。
     *
     * @param codecType 视频编码(codec)类型
     * @return codec的level值，0表示不支持
     */
    public int getVideoCodecPlayerLevel(int codecType) {
        if (codecType == 1) { // HEVC
            int hevcLevel = getVideoCodecCapability(codecType,
                    TVKMediaPlayerConfig.PlayerConfig.is_use_hevc);
            // A capability of 1, or a configured hevclv of 0 or less, keeps the legacy mapping;
            // for example, a capability of 4 with hevclv 0 returns 16. Otherwise the positive
            // hevclv is returned as is, whatever the capability.
            if (hevcLevel == 1
                    || TVKMediaPlayerConfig.PlayerConfig.hevclv <= 0) {
                return getLegacyCodecLevel(hevcLevel);
            }

            TVKLog.info("TVKCapabilityMgr", "[getHevcLevel] Set HEVC level from config: "
                    + TVKMediaPlayerConfig.PlayerConfig.hevclv);
            return TVKMediaPlayerConfig.PlayerConfig.hevclv;
        }

        // Codec types other than HEVC, AVS3 and VVC keep this 1 and so return 0.
        int level = 1;
        if (codecType == 2) { // AVS3
            level = getVideoCodecCapability(codecType,
                    TVKMediaPlayerConfig.PlayerConfig.is_use_asv3_codec);
        } else if (codecType == 4) { // VVC
            level = getVideoCodecCapability(codecType,
                    TVKMediaPlayerConfig.PlayerConfig.is_use_vvc);
            int lv = TVKMediaPlayerConfig.PlayerConfig.vvc_level;
            // For VVC, a capability other than 1 together with a configured vvc_level of 0 or more
            // returns that config value directly instead of the bit mask.
            if (level != 1 && lv >= 0) {
                TVKLog.info("TVKCapabilityMgr", "getVideoCodecPlayerLevel, PlayerConfig.vvc_lv = " + lv + ", return it");
                return lv;
            }
        }

        return toLevelBits(level);
    }

    // 每达到一档能力等级置上对应的一位
    private static int toLevelBits(int level) {
        // Example: level 5 sets bits 1, 2 and 4 for a result of 7; level 6 or more gives 15;
        // levels below 3 give 0.
        int gear = 0;
        if (level >= 3) {
            gear |= 1;
        }

        if (level >= 4) {
            gear |= 2;
        }

        if (level >= 5) {
            gear |= 4;
        }

        if (level >= 6) {
            gear |= 8;
        }

        return gear;
    }

    @Deprecated
    public int getLegacyCodecLevel(int level) {
        // Maps capabilities 2 through 8 onto fixed legacy values, for example 4 to 16; 1 and any
        // other value give 0.
        switch (level) {
            case 2:
                return 6;

            case 3:
                return 11;

            case 4:
                return 16;

            case 5:
                return 21;

            case 6:
                return 26;

            case 7:
                return 28;

            case 8:
                return 33;

            default:
                return 0;
        }
    }
}
