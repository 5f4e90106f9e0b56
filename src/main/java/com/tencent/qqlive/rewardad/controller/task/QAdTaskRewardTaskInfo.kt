/*
 * Holds the settings of one reward task; the manager derives its task id from them and passes them
 * to unlock tasks.
 */
package com.tencent.qqlive.rewardad.controller.task

import com.tencent.qqlive.protocol.pb.RewardAdSceneType

data class QAdTaskRewardTaskInfo(
        val sceneType: RewardAdSceneType?,
        val pointId: String?,
        val penetrateInfo: String?,
        val aid: String?,
        val orderId: String?,
        val vrReportParams: HashMap<String, String>?,
        val adExtraDict: Map<String, String>?,
        val disableToast: Boolean?,
        val transferData: String?,
        val closeH5: Boolean?
) {
    /**
     * Joins penetrateInfo and pointId with an underscore: "p1" and "7" give "p1_7", a null pointId
     * gives "p1_null", and a null penetrateInfo gives null.
     */
    val taskId: String?
        get() {
            if (penetrateInfo != null) {
                val taskId = penetrateInfo + "_"
                return taskId + pointId
            }
            return null
        }
}
