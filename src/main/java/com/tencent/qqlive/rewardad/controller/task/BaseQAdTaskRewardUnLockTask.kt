/*
 * Builds and sends a one-time unlock request for a task reward ad. The abstract base keeps the
 * video and task info, stores the listener given through setUnLockListener, and leaves execute to
 * subclasses. When unlock runs, it copies scene, point, video and penetrate info, a JSON data key
 * and the transfer data into a RewardAdPlayLoadInfo, which it hands to
 * QAdRewardAdUnlockUtils.sendUnlockRequest. The listener is read when the request is sent, so set
 * it before calling unlock.
 */
package com.tencent.qqlive.rewardad.controller.task

import com.tencent.qqlive.protocol.pb.ADVideoInfo
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.model.QAdRewardPlayModel
import com.tencent.qqlive.rewardad.utils.QAdRewardAdUnlockUtils
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

abstract class BaseQAdTaskRewardUnLockTask(
        private val mVideoInfo: ADVideoInfo?,
        private val mTaskInfo: QAdTaskRewardTaskInfo?,
) :
    IQAdTaskRewardUnLockTask {

    private var mUnLockListener: QAdRewardPlayModel.RewardAdPlayLoadListener? = null

    /**
     * Never reset, so one instance sends at most one request, even when unlock is called from
     * several threads.
     */
    private var mHasUnLock = AtomicBoolean(false)

    /**
     * Builds a JSON object with keys "aid" and "order_id". A null task info or field becomes "",
     * so aid "a1" with no order id gives order_id "".
     */
    private fun getDataKey(): String {
        val jsonObject = JSONObject()
        jsonObject.put("aid", mTaskInfo?.aid ?: "")
        jsonObject.put("order_id", mTaskInfo?.orderId ?: "")
        return jsonObject.toString()
    }

    override fun setUnLockListener(unLockListener: QAdRewardPlayModel.RewardAdPlayLoadListener?) {
        mUnLockListener = unLockListener
    }

    fun unlock() {
        QAdLog.i(TAG, "unlock, mHasUnLock:${mHasUnLock.get()}")
        // getAndSet reads the flag and sets it in one atomic step, so only the first caller gets
        // false and goes on.
        if (mHasUnLock.getAndSet(true)) {
            QAdLog.i(TAG, "unlock, has unlock return")
            return
        }
        val rewardAdPlayData = RewardAdPlayLoadInfo()
        rewardAdPlayData.mSceneType = mTaskInfo?.sceneType
        rewardAdPlayData.mPointId = mTaskInfo?.pointId
        rewardAdPlayData.mVideoInfo = mVideoInfo
        rewardAdPlayData.mPenetrateInfo = mTaskInfo?.penetrateInfo
        rewardAdPlayData.mDataKey = getDataKey()
        val map = HashMap<String, String>()
        val transferData = mTaskInfo?.transferData
        // The key is always present and holds "" when the task has no transfer data.
        map["transfer_data"] = transferData ?: ""
        rewardAdPlayData.mExtraInfo = map
        QAdRewardAdUnlockUtils.sendUnlockRequest(mUnLockListener, rewardAdPlayData)
    }

    override fun resume() {}

    companion object {
        private const val TAG = "BaseQAdTaskRewardUnLockTask"
    }

}
