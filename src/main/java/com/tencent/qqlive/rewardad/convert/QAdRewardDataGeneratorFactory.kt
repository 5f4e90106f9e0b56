/*
 * Chooses the play or update generator for a reward ad scene type. Each create method first
 * matches the scene types it lists by name. Any other recognized type that is not UNKNOWN falls
 * back to a submarine generator. Null or UNKNOWN yields null, and UNKNOWN throws in debug builds.
 * The two methods list different scene types, so one type can get a dedicated class in one method
 * and the fallback in the other.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

/**
 * 激励广告数据转换工厂类
 */
object QAdRewardDataGeneratorFactory {

    /**
     * 检查当前类型是否为已知且非未知的场景类型
     */
    private fun isValidSceneType(sceneType: RewardAdSceneType?): Boolean {
        // False for null, since values() never contains null, and false for UNKNOWN; true for
        // every other enum constant.
        return RewardAdSceneType.values().contains(sceneType) && sceneType != RewardAdSceneType.REWARD_AD_SCENE_TYPE_UNKNOWN
    }

    /**
     * 创建激励广告上报数据生成器
     */
    fun createPlayDataGenerator(sceneType: RewardAdSceneType?): IRewardPlayDataGenerator? {
        // Listed types get a dedicated generator; the rest hit else and give null, so the elvis
        // fallback decides. For example, REWARD_AD_SCENE_TYPE_SUBMARINE_CONER is not listed here
        // but is valid, so it gets QAdRewardPlaySubmarineGenerator.
        return when (sceneType) {
            // 视频激励
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_VIDEO,
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_LIVE_CONVERGE_TASK,
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_BENEFIT_CENTER_TASK,
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_BENEFIT_CENTER_MORE_TASK,
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_SPORT_LIVE_CONVERGE_TASK,
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_VIDEO_PAY_MOVIE_TASK -> {
                QAdRewardPlayVideoGenerator()
            }
            // 下载
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_DOWNLOAD -> {
                // The base generator, which reports play type DOWNLOAD.
                QAdRewardPlayDataGenerator()
            }
            // 换台广告
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_SWITCH -> {
                QAdRewardSwitchPlayGenerator()
            }
            // 通用场景
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_TICKET_REWARD,
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_VIDEO_IP_PUBLISH_TASK -> {
                QAdRewardPlayUniversalGenerator()
            }
            // 激励广告任务框
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_IN_AD_TASK_REWARD -> {
                QAdRewardInAdTaskPlayGenerator()
            }
            // 插片解锁
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEGMENT_UNLOCK -> {
                QAdRewardPlaySubmarineVideoGenerator()
            }
            else -> null
        } ?: if (isValidSceneType(sceneType)) {
            // 新类型，只有潜流
            QAdRewardPlaySubmarineGenerator()
        } else {
            // Only null or UNKNOWN reach this branch; UNKNOWN throws while debugging, and
            // otherwise both end in a null result.
            if (sceneType == RewardAdSceneType.REWARD_AD_SCENE_TYPE_UNKNOWN
                && QADUtilsConfig.isDebug()
            ) {
                throw UnsupportedOperationException("rewardAd sceneType is Error, current name=")
            }
            null
        }
    }

    /**
     * 创建激励广告刷新数据生成器
     */
    fun <T : RewardAdLoadInfo?> createUpdateDataGenerator(
        adLoadInfo: T,
    ): IRewardUpdateDataGenerator<out RewardAdLoadInfo>? {
        val sceneType = adLoadInfo?.mSceneType
        // Same fallback pattern as the play factory; for example, REWARD_AD_SCENE_TYPE_DOWNLOAD is
        // not listed here, so it gets QAdRewardUpdateDataGenerator, and a null adLoadInfo ends in
        // null.
        return when (sceneType) {
            // 视频激励
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_VIDEO,
            // 潜流贴片
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_CONER -> {
                QAdRewardUpdateVideoGenerator(adLoadInfo)
            }
            // 换台广告
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_SWITCH -> {
                QAdRewardSwitchDataGenerator(adLoadInfo)
            }
            // 插片解锁
            RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEGMENT_UNLOCK -> {
                QAdRewardSubmarineVideoUpdateGenerator(adLoadInfo)
            }
            else -> null
        } ?: if (isValidSceneType(sceneType)) {
            // 新类型，只有潜流
            QAdRewardUpdateDataGenerator(adLoadInfo)
        } else {
            if (sceneType == RewardAdSceneType.REWARD_AD_SCENE_TYPE_UNKNOWN
                && QADUtilsConfig.isDebug()
            ) {
                throw UnsupportedOperationException("rewardAd sceneType is Error, current name=")
            }
            return null
        }
    }
}
