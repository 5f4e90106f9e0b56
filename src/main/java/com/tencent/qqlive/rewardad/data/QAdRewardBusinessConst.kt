/*
 * Holds two string keys, one for a total ad count and one for an in-progress count, in the
 * companion of a runtime-retained annotation class.
 */
package com.tencent.qqlive.rewardad.data

class QAdRewardBusinessConst {
    /**
     * 激励广告用户主动解锁内容广告的key
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ContentUnlockKey {
        companion object {
            const val totalAdNum = "unlock_content_ad_total"
            const val processAdNum = "unlock_content_ad_process"
        }
    }
}
