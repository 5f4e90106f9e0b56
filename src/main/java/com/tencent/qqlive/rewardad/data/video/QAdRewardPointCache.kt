/*
 * Keeps one RewardAdPointInfo and lets callers look up point items by id or playback time and
 * change their lock status in place. Until setAdPointInfo is called, every lookup returns null or
 * false and every update does nothing. Public methods are synchronized on this cache, so updates
 * and lookups do not interleave.
 */
package com.tencent.qqlive.rewardad.data.video

import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo
import com.tencent.qqlive.protocol.pb.RewardAdPointItem
import com.tencent.qqlive.protocol.pb.RewardAdVideoItem
import com.tencent.qqlive.qadutils.QAdLog

class QAdRewardPointCache {

    companion object {
        private const val TAG = "[RewardAd]QAdRewardPointCache"
    }

    var mAdPointInfo: RewardAdPointInfo? = null
        private set

    @Synchronized
    fun setAdPointInfo(value: RewardAdPointInfo) {
        mAdPointInfo = value
    }

    @Synchronized
    fun updatePointInfo(unlockInfo: RewardAdVideoItem?) {
        unlockInfo?.let {
            it.ad_point_info?.forEach {
                updatePointInfoInner(it)
            }
        }
    }

    /**
     * Runs only inside updatePointInfo's lock; copies lockStatus onto every item whose pointId
     * equals point_id, so duplicate ids all change.
     */
    private fun updatePointInfoInner(adPointItem: RewardAdPointItem) {
        mAdPointInfo?.pointItemList?.forEach {
            if (it.pointId == adPointItem.point_id) {
                QAdLog.i(TAG, "updatePointInfoInner, pointId = ${it.pointId}, before lockStatus = ${it.lockStatus}, after lockStatus = ${adPointItem.lockStatus}")
                it.lockStatus = adPointItem.lockStatus
            }
        }
    }

    @Synchronized
    fun findPointItem(time: Long): com.tencent.qqlive.ona.protocol.jce.RewardAdPointItem? {
        // Matches the first item whose range holds time, with rangeBegin inclusive and rangeEnd
        // exclusive; e.g. range 10..20 matches 10 and 19 but not 20.
        return mAdPointInfo?.pointItemList?.firstOrNull { item ->
            time in item.rangeBegin until item.rangeEnd
        }
    }

    @Synchronized
    fun findPointItem(pointId: String?): PointVrReport? {
        // A null pointId still matches an item whose pointId is null, and that id then becomes an
        // empty string in the report.
        return mAdPointInfo?.pointItemList?.firstOrNull { item ->
            item.pointId == pointId
        }?.let { item ->
                return PointVrReport(
                    item.pointId?:"",
                    item.rangeBegin.toLong()
                )
            }
    }

    @Synchronized
    fun updatePointInfo(pointId: String?, lockStatus: Int) {
        mAdPointInfo?.pointItemList?.forEach {
            if (it.pointId == pointId) {
                it.lockStatus = lockStatus
            }
        }
    }

    //返回是否已广告解锁信息
    @Synchronized
    fun isAdUnlock(pointId: String?): Boolean {
        return mAdPointInfo?.let {
            // Unlike the lookups above, a null pointId never matches here; only the first matching
            // item counts, and only lockStatus 1 gives true.
            it.pointItemList?.filter { pointId != null && it.pointId == pointId }
                ?.getOrNull(0)?.let {
                    return it.lockStatus == 1
                }?: kotlin.run {
                    return false
                }
        }?: kotlin.run {
            return false
        }
    }
}
