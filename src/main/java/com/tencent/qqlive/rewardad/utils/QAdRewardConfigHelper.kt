/*
 * Reads reward-ad settings from QAdCommonConfigManager and falls back to fixed defaults when the
 * config section or its field is null. It also forwards the dynamic debug switch to
 * DKRewardedAdConfig. Each getter queries the config manager on every call and keeps nothing
 * itself.
 */
package com.tencent.qqlive.rewardad.utils

import com.tencent.ams.xsad.rewarded.dynamic.DKRewardedAdConfig
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager

/**
 * 获取激励广告配置的一些方法
 */
internal object QAdRewardConfigHelper {

    /**
     * 配置的激励广告最大的缓存时间
     */
    fun getMaxRewardAdCacheExpirtedTime(): Int {
       // A missing inside-video config or a null field yields 21, and the getters below follow the
       // same pattern with their own defaults.
       return QAdCommonConfigManager.shareInstance().insideVideoConfig?.maxRewardAdCacheExpirtedTime?:21
    }

    /**
     * 二方最大缓存个数
     */
    fun getMaxRewardAdCacheCount(): Int {
        return QAdCommonConfigManager.shareInstance().insideVideoConfig?.maxRewardAdCacheCount?:30
    }

    /**
     * 缓存广告类型
     */
    fun getRewardAdSourceType(): Int {
        return QAdCommonConfigManager.shareInstance().insideVideoConfig?.rewardAdSourceType?:0
    }

    /**
     * 是否开启激励广告全屏区域点击能力
     */
    fun enableRewardAdFullScreenClick(): Boolean {
        return QAdCommonConfigManager.shareInstance().insideVideoConfig?.enableRewardAdFullScreenClick ?:false
    }

    /**
     * 设置 DKRewardedAdConfig 动态化 Debug 是否开启
     */
    fun setDynamicDebugEnable(debugEnable: Boolean) {
        DKRewardedAdConfig.getInstance().setDynamicDebugEnable(debugEnable)
    }

    /**
     * 动态化初始化超时时间
     */
    fun getDynamicInitTimeOut(): Long {
        // Unlike the other getters, this one reads appConfig and defaults to 10000L.
        return QAdCommonConfigManager.shareInstance().appConfig?.dynamicInitTimeOut?:10000L
    }

    /**
     * [激励广告请求]DNS超时时间
     */
    fun getRewardAdRequestDnsTimeOut(): Long {
        // Both request timeouts are fixed at 3L and do not consult the config.
        return 3L
    }

    /**
     * [激励广告请求]连接超时时间
     */
    fun getRewardAdRequestConnTimeOut(): Long {
        return 3L
    }
}
