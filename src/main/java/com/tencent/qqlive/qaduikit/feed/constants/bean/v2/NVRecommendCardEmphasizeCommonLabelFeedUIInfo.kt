/*
 * Overrides the inherited bottom style lookup: size type 0 yields style 0, and every other size
 * type yields 29.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean.v2

import com.tencent.qqlive.qaduikit.feed.constants.bean.RecommendCardEmphasizeCommonLabelFeedUIInfo

class NVRecommendCardEmphasizeCommonLabelFeedUIInfo : RecommendCardEmphasizeCommonLabelFeedUIInfo() {
    override fun getBottomUIStyle(uiSizeType: Int): Int {
        return if (uiSizeType == 0) {
            0
        } else {
            29
        }
    }
}
