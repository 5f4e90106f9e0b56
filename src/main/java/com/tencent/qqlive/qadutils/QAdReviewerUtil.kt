/*
 * Holds only a log tag constant.
 */
package com.tencent.qqlive.qadutils

class QAdReviewerUtil {
    companion object {
        const val TAG = "QAdReviewerUtil_wed123"
    }
}
