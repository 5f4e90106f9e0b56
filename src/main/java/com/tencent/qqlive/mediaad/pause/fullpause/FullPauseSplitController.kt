/*
 * Decides whether a pause ad runs in split mode and, if it does, lets the host shrink the video
 * and place it beside the ad. loadAdIfNeed stores the split info and callback. Only when split
 * mode is enabled does it give the host a QAdSplitControlParams wrapping mISplitAdMgr through
 * onStartShow. The host then asks that manager for the video's target rect: the manager fits a
 * 16:9 mini player inside the player, records the leftover margin for getPlayerMargin, scales the
 * mini player by scaleRatio and anchors it by split type.
 */
package com.tencent.qqlive.mediaad.pause.fullpause

import android.graphics.Rect
import android.util.Size
import android.view.ViewGroup
import com.tencent.qqlive.ona.protocol.jce.AdSplitControlInfo
import com.tencent.qqlive.qadutils.QAdLog
import kotlin.math.abs

class FullPauseSplitController {
    companion object {
        private const val TAG = "[QAd]SplitFullPauseController"
    }

    /**
     * Supplied by the host through setFullPauseAdListener. getSplitParentView reads its container
     * and returns null once closeAd clears it.
     */
    private var mIFullPauseAdListener: ISplitAdMgr.IFullPauseAdListener? = null
    private var mIFullPauseCallback: IFullPauseCallback? = null
    /**
     * Set by loadAdIfNeed on every call, even when split mode is off. getPlayerTargetRect returns
     * null while it is null.
     */
    var mAdSplitControlInfo: AdSplitControlInfo? = null
    private var mIsFullPauseAdShow: Boolean = false
    /**
     * Margin from the latest getPlayerTargetRect call. It stays type 0 with zero margin until the
     * first call.
     */
    private var mMarginParams: MarginParams = MarginParams()

    //左上
    private fun handleLeftTop(
        size: Size, scaleRatio: Float, videoWidth: Int, videoHeight: Int, marginParams: MarginParams
    ): Rect {
        // Anchors the scaled rect at the top-left of the 16:9 area: type 1 pushes it right past
        // the side blank, and type 2 pushes it down past the top blank. For example, a 2400x1080
        // player with scaleRatio 0.5 gives a 960x540 rect at left MARGIN_LEFT+240, top MARGIN_TOP.
        var left = PauseAdUIParams.MARGIN_LEFT
        var top = PauseAdUIParams.MARGIN_TOP
        if (marginParams.marginType == 1) {
            left += marginParams.margin
        } else if (marginParams.marginType == 2) {
            top += marginParams.margin
        }
        val width = (videoWidth * scaleRatio).toInt()
        val height = (videoHeight * scaleRatio).toInt()
        return Rect(left, top, width + left, height + top)
    }

    //左中
    private fun handleLeftMiddle(
        size: Size, scaleRatio: Float, videoWidth: Int, videoHeight: Int, marginParams: MarginParams
    ): Rect {
        // Vertically centred, so only a type 1 side margin shifts it; with a 2400x1080 player and
        // a rect height of 540, top is 540-270=270.
        var left = PauseAdUIParams.MARGIN_LEFT
        if (marginParams.marginType == 1) {
            left += marginParams.margin
        }
        val width = (videoWidth * scaleRatio).toInt()
        val height = (videoHeight * scaleRatio).toInt()
        val top = size.height / 2 - height / 2
        return Rect(left, top, width + left, height + top)
    }

    //左下
    private fun handleLeftBottom(
        size: Size, scaleRatio: Float, videoWidth: Int, videoHeight: Int, marginParams: MarginParams
    ): Rect {
        // The bottom edge sits MARGIN_BOTTOM above the player's bottom, plus the blank band for
        // type 2, and top is derived from that edge.
        var left = PauseAdUIParams.MARGIN_LEFT
        var bottom = PauseAdUIParams.MARGIN_BOTTOM
        if (marginParams.marginType == 1) {
            left += marginParams.margin
        } else if (marginParams.marginType == 2) {
            bottom += marginParams.margin
        }
        val width = (videoWidth * scaleRatio).toInt()
        val height = (videoHeight * scaleRatio).toInt()
        val top = size.height - height - bottom
        return Rect(left, top, width + left, height + top)
    }

    //右中
    private fun handleRightMiddle(
        size: Size, scaleRatio: Float, videoWidth: Int, videoHeight: Int, marginParams: MarginParams
    ): Rect {
        // Mirrors the left-middle case from the right edge: left is the player width minus the
        // rect width minus the right margin.
        var right = PauseAdUIParams.MARGIN_RIGHT
        if (marginParams.marginType == 1) {
            right += marginParams.margin
        }
        val width = (videoWidth * scaleRatio).toInt()
        val height = (videoHeight * scaleRatio).toInt()
        val left = size.width - width - right
        val top = size.height / 2 - height / 2
        return Rect(left, top, width + left, height + top)
    }

    private val mISplitAdMgr: ISplitAdMgr = object : ISplitAdMgr {

        override fun setFullPauseAdListener(listener: ISplitAdMgr.IFullPauseAdListener) {
            QAdLog.i(TAG, "setFullPauseAdListener")
            mIFullPauseAdListener = listener
        }

        override fun getPlayerTargetRect(size: Size, streamRatio: Float): Rect? {
            // Mini size and margin are recomputed on each call, and mMarginParams is overwritten
            // even when no split info is set.
            val miniPlayerSize = computeMiniPlayerSize(size)
            val standardVideoWidth = miniPlayerSize.width
            val standardVideoHeight = miniPlayerSize.height
            mMarginParams = computeMarginParams(size)
            QAdLog.i(
                TAG,
                "marginType = " + mMarginParams.marginType + ",margin = " + mMarginParams.margin
            )
            var videoTargetRect: Rect? = null
            if (mAdSplitControlInfo != null) {
                //会对size产生很大影响，数据目前分这四种情况：左上、左中、左下、右边
                val scaleRatio: Float = mAdSplitControlInfo?.scaleRatio!!
                // Types 1 to 4 pick an anchor; any other value leaves the rect null, and the
                // caller receives null. streamRatio only appears in the log.
                when (mAdSplitControlInfo?.adSplitType) {
                    1 -> {
                        videoTargetRect = handleLeftTop(
                            size,
                            scaleRatio,
                            standardVideoWidth,
                            standardVideoHeight,
                            mMarginParams
                        )
                    }
                    2 -> {
                        videoTargetRect = handleLeftMiddle(
                            size,
                            scaleRatio,
                            standardVideoWidth,
                            standardVideoHeight,
                            mMarginParams
                        )
                    }
                    3 -> {
                        videoTargetRect = handleLeftBottom(
                            size,
                            scaleRatio,
                            standardVideoWidth,
                            standardVideoHeight,
                            mMarginParams
                        )
                    }
                    4 -> {
                        videoTargetRect = handleRightMiddle(
                            size,
                            scaleRatio,
                            standardVideoWidth,
                            standardVideoHeight,
                            mMarginParams
                        )
                    }

                }
                QAdLog.i(
                    TAG,
                    "size = " + size + ", streamRatio = " + streamRatio + ", rect = " + videoTargetRect
                )
            }
            return videoTargetRect
        }

        override fun closeAd() {
            QAdLog.i(TAG, "closeAd")
            // The flag is cleared and onCloseAd fires before the references are dropped, so a
            // second closeAd finds no callback to notify.
            mIsFullPauseAdShow = false
            if (mIFullPauseCallback != null) {
                mIFullPauseCallback!!.onCloseAd()
            }
            mIFullPauseCallback = null
            mIFullPauseAdListener = null
        }

        fun computeMarginParams(size: Size): MarginParams {
            val playerRatio = size.width.toFloat() / size.height
            // Players wider than 16:9 get type 1 with half the horizontal excess as margin, taller
            // ones get type 2 with half the vertical excess, and those within 0.001 of 16:9 get
            // type 0. For example, 2400x1080 gives (2400-1920)/2=240 with type 1, and 1080x1920
            // gives (1920-607.5)/2, truncated to 656, with type 2.
            return if (abs(playerRatio - PauseAdUIParams.FULL_PAUSE_STREAM_RATIO) < PauseAdUIParams.FULL_PAUSE_STREAM_THRESHOLD) {
                // 处在临界点，上下无margin，因此小窗口Margin也是0
                MarginParams(0, 0)
            } else if (playerRatio > PauseAdUIParams.FULL_PAUSE_STREAM_RATIO) {
                // 上下角标模式，左右空白
                MarginParams(
                    1,
                    ((size.width - size.height * PauseAdUIParams.FULL_PAUSE_STREAM_RATIO) / 2).toInt()
                )
            } else {
                // 左右角标模式，上下空白
                MarginParams(
                    2,
                    ((size.height - size.width / PauseAdUIParams.FULL_PAUSE_STREAM_RATIO) / 2).toInt()
                )
            }
        }

        fun computeMiniPlayerSize(size: Size): Size {
            val playerRatio = size.width.toFloat() / size.height

            // Largest 16:9 box inside the player, matching computeMarginParams: 2400x1080 becomes
            // 1920x1080, 1080x1920 becomes 1080x607, and a size such as 1920x1080 is returned
            // unchanged.
            return if (abs(playerRatio - PauseAdUIParams.FULL_PAUSE_STREAM_RATIO) < PauseAdUIParams.FULL_PAUSE_STREAM_THRESHOLD) {
                // 处在临界点，上下无margin，因此小窗口Margin也是0
                size
            } else if (playerRatio > PauseAdUIParams.FULL_PAUSE_STREAM_RATIO) {
                // 出现左右空白，按高计算宽
                Size(
                    (size.height * PauseAdUIParams.FULL_PAUSE_STREAM_RATIO).toInt(),
                    size.height
                )
            } else {
                // 上下空白，按宽计算高
                Size(
                    size.width,
                    (size.width / PauseAdUIParams.FULL_PAUSE_STREAM_RATIO).toInt()
                )
            }
        }
    }

    fun getPlayerMargin(): MarginParams {
        return mMarginParams
    }


    fun getSplitParentView(): ViewGroup? {
        return if (mIFullPauseAdListener != null) {
            mIFullPauseAdListener!!.getParentContainer()
        } else null
    }

    // 非分割，不需要小屏控制方向
    fun loadAdIfNeed(
        mAdSplitControlInfo: AdSplitControlInfo?,
        iFullPauseCallback: IFullPauseCallback
    ): Boolean {
        QAdLog.i(TAG, "loadAdIfNeed")
        // The parameter shadows the field, so this. is needed. Info and callback are stored before
        // the split check.
        this.mAdSplitControlInfo = mAdSplitControlInfo
        mIFullPauseCallback = iFullPauseCallback
        if (mAdSplitControlInfo == null || !mAdSplitControlInfo.splitModeEnable) {
            return false
        }
        QAdLog.i(TAG, "isSplitMode, type = " + mAdSplitControlInfo.adSplitType + ", ratio = " + mAdSplitControlInfo.scaleRatio)
        // Arguments are positional: split type 1, the shared animation settings and corner radius,
        // layer type 0, container ratio 1, and the manager the host uses for layout and closing.
        val qAdSplitControlParams = QAdSplitControlParams(
            1,
            PauseAdUIParams.ANIMATION_INTERPOLATOR,
            PauseAdUIParams.ANIMATION_DURATION,
            PauseAdUIParams.CORNER_RADIUS,
            0,
            1f,
            mISplitAdMgr
        )
        if (mIFullPauseCallback != null) {
            mIFullPauseCallback!!.onStartShow(qAdSplitControlParams)
        }
        // Only the split path sets this flag, and closeAd is the only place that clears it.
        mIsFullPauseAdShow = true
        return true
    }

    fun isFullPauseAdShow(): Boolean {
        return mIsFullPauseAdShow
    }
}
