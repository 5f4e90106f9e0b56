/*
 * Holds cid, vid and a process/total pair of counters for one switch-inner reward ad, and decides
 * from the scene type whether a scene is of this kind.
 */
package com.tencent.qqlive.rewardad.data.business

import com.tencent.qqlive.protocol.pb.RewardAdSceneType

class SwitchAdInnerInfo {
    var cid: String? = null
    var vid: String? = null
    var process = 0
    var total = 0

    companion object {
        /**
         * Returns true only when sceneType equals one of the five listed constants; a null
         * sceneType matches none of them and gives false.
         */
        fun isSwitchAdInnerScene(sceneType: RewardAdSceneType?): Boolean {
            return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIP_CONTENT_UNLOCK == sceneType ||
                    RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_TURNTABLE_WATCH_AD == sceneType ||
                    RewardAdSceneType.REWARD_AD_SCENE_TYPE_TICKET_REWARD == sceneType ||
                    RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEGMENT_UNLOCK == sceneType ||
                    RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_DOWNLOAD_SEGMENT_UNLOCK == sceneType
        }
    }
}
