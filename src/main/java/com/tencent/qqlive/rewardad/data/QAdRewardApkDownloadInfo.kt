/*
 * Plain mutable holder for one reward ad APK download's UI state, URL, package, pass-through data,
 * load info and unlock flag.
 */
package com.tencent.qqlive.rewardad.data

import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

class QAdRewardApkDownloadInfo {
    var mUiState: Int = 0
    var mDownloadUrl: String? = null
    var mPackageName: String? = null
    var mPenetrateInfo: String? = null
    var mAdLoadInfo: RewardAdLoadInfo? = null
    var mIsUnLock = false
}
