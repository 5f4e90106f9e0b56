/*
 * Launch-style unlock task whose execute calls the base class unlock directly, with nothing
 * beforehand.
 */
package com.tencent.qqlive.rewardad.controller.task

import com.tencent.qqlive.protocol.pb.ADVideoInfo

class QAdTaskRewardLaunchUnLockTask(mVideoInfo: ADVideoInfo?, mTaskInfo: QAdTaskRewardTaskInfo?) : BaseQAdTaskRewardUnLockTask(mVideoInfo, mTaskInfo) {

    override fun execute() {
        unlock()
    }
}
