/*
 * Draws reward-ad lock markers on a seek bar. onRewardPointChanged rebuilds a list of merged
 * locked ranges from the point items, taking the first item's begin and the last item's end as the
 * bar's bounds. The drawing methods then map each range onto the view's padded width and paint
 * striped bands and lock icons. One Rect, Paint and Path are reused by every draw.
 */
package com.tencent.qqlive.rewardad.wrapper

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.view.View
import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo
import com.tencent.qqlive.ona.protocol.jce.RewardAdPointItem
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.R
import com.tencent.qqlive.utils.AppUIUtils
import com.tencent.qqlive.utils.Utils
import kotlin.math.abs

class QAdRewardSeekBarHandler {

    /**
     * Locked ranges in item order; adjacent or overlapping locked items share one entry, and
     * unlocked items are never added.
     */
    private val mLockedSegments = arrayListOf<SegmentInfo>()
    /**
     * Begin of the first point item; a segment starting here gets no left inset and no start icon.
     */
    private var mLockStartPos: Long = 0
    /**
     * End of the last point item, used as the bar's full length when positions are mapped to
     * pixels.
     */
    private var mLockEndPos: Long = 0
    private var mPaint: Paint
    private var mTargetRect: Rect
    private var mLockSourceRect: Rect
    private var mPath: Path
    private var mLockIcon: Bitmap? = null

    init {
        mTargetRect = Rect()
        mPaint = Paint()
        mPaint.color = Color.BLACK
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mLockSourceRect = Rect()
        mPath = Path()
    }

    /**
     * Decodes the icon lazily, and again if it was recycled; drawLockIcon draws nothing while it
     * stays null.
     */
    private fun decodeBitmap(targetView: View) {
        val res: Resources? = targetView.resources
        if (res != null && (mLockIcon == null || mLockIcon!!.isRecycled)) {
            mLockIcon = BitmapFactory.decodeResource(res, R.drawable.qad_ad_seek_lock)
        }
    }

    /**
     * 画一条锁线
     */
    private fun drawSingleLockLine(canvas: Canvas, targetView: View, left: Int, top: Int, right: Int, bottom: Int) {
        var left = left
        mPaint.color = LINE_BG_COLOR
        // Operator form of Rect.set; the background fills the whole span, and mTargetRect keeps
        // these bounds for the caller's clip.
        mTargetRect[left, top, right] = bottom
        canvas.drawRect(mTargetRect, mPaint)
        val size = LINE_SIZE
        // 切换画笔为黑色斜纹
        mPaint.color = LINE_COLOR
        // Each pass fills a slanted parallelogram one size wide and then steps two sizes, so
        // stripes and gaps alternate; with left 0, right 12 and size 3, stripes start at 0 and 6.
        while (left < right) {
            mPath.reset()
            mPath.moveTo((left + size).toFloat(), top.toFloat())
            mPath.lineTo((left + size + size).toFloat(), top.toFloat())
            mPath.lineTo((left + size).toFloat(), bottom.toFloat())
            mPath.lineTo(left.toFloat(), bottom.toFloat())
            mPath.lineTo((left + size).toFloat(), top.toFloat())
            canvas.drawPath(mPath, mPaint)
            left += size + size
        }
    }

    /**
     * 获取SeekBar上某一段
     */
    private fun getClipRect(segment: SegmentInfo, targetView: View) {
        val width = targetView.measuredWidth - targetView.paddingLeft - targetView.paddingRight
        val height = targetView.measuredHeight
        // A position becomes a fraction of mLockEndPos: start 30000, end 60000, mLockEndPos
        // 120000, width 400 and left padding 10 give left 110 and right 210.
        mTargetRect.left = (segment.start * 1.0 / mLockEndPos * width + targetView.paddingLeft).toInt()
        mTargetRect.top = (height - LINE_SIZE) / 2
        mTargetRect.right = (segment.end * 1.0 / mLockEndPos * width + targetView.paddingLeft).toInt()
        mTargetRect.bottom = (height + LINE_SIZE) / 2
    }

    private fun mergeSegment(pointItem: RewardAdPointItem) {
        if (pointItem.lockStatus != LOCK) {
            // 只合并锁定的段
            return
        }
        val size = mLockedSegments.size
        val last: SegmentInfo? = Utils.get(mLockedSegments, size - 1)
        // Items must arrive sorted by begin. A new segment starts only after a gap; otherwise the
        // last segment is extended, so [0,10] then [10,20] become [0,20], while [25,30] starts a
        // new segment.
        if (size == 0 || (last != null && last.end < pointItem.rangeBegin)) {
            mLockedSegments.add(SegmentInfo(pointItem.rangeBegin, pointItem.rangeEnd, pointItem.lockStatus == LOCK))
        } else {
            last?.end = pointItem.rangeEnd
        }
    }

    @Synchronized
    fun clipAndDrawLockLine(canvas: Canvas, targetView: View) {
        for (segment in mLockedSegments) {
            getClipRect(segment, targetView)
            // Ends that are not at the overall start or end are pulled in by LINE_SIZE, leaving a
            // gap next to the unlocked part.
            drawSingleLockLine(canvas, targetView,
                mTargetRect.left + if (segment.start == mLockStartPos) 0 else LINE_SIZE,
                mTargetRect.top, mTargetRect.right - if (segment.end == mLockEndPos) 0 else LINE_SIZE, mTargetRect.bottom)
            // mTargetRect now holds the inset band set by drawSingleLockLine, so that band is
            // excluded from anything drawn later on this canvas.
            canvas.clipRect(mTargetRect, Region.Op.DIFFERENCE)
        }
    }


    @Synchronized
    fun drawLockIcon(canvas: Canvas, targetView: View) {
        mPaint.color = Color.WHITE
        decodeBitmap(targetView)
        val parentWidth = targetView.measuredWidth - targetView.paddingLeft - targetView.paddingRight
        val parentHeight = targetView.measuredHeight
        val bitmap = mLockIcon ?: return
        for (segment in mLockedSegments) {
            QAdLog.d(TAG, "drawLock size=${mLockedSegments.size} segment=" + segment.toString())
            // The start icon is left-aligned to the segment start and is skipped when the segment
            // begins the whole range.
            if (segment.start != mLockStartPos) {
                mTargetRect.left = (segment.start * 1f / mLockEndPos * parentWidth).toInt() + targetView.paddingLeft
                mTargetRect.top = (parentHeight - LOCK_SIZE) / 2
                mTargetRect.right = mTargetRect.left + LOCK_SIZE
                mTargetRect.bottom = (parentHeight + LOCK_SIZE) / 2
                mLockSourceRect[0, 0, bitmap.width] = bitmap.height
                canvas.drawBitmap(bitmap, mLockSourceRect, mTargetRect, mPaint)
            }
            // The end icon is right-aligned to the segment end and is skipped when that end lies
            // within 1000 of mLockEndPos.
            if (abs(segment.end - mLockEndPos) >= 1000) {
                mTargetRect.right = (segment.end * 1f / mLockEndPos * parentWidth).toInt() + targetView.paddingLeft
                mTargetRect.top = (parentHeight - LOCK_SIZE) / 2
                mTargetRect.left = mTargetRect.right - LOCK_SIZE
                mTargetRect.bottom = (parentHeight + LOCK_SIZE) / 2
                mLockSourceRect[0, 0, bitmap.width] = bitmap.height
                canvas.drawBitmap(bitmap, mLockSourceRect, mTargetRect, mPaint)
            }
        }
    }

    @Synchronized
    fun isLockInfoValid(): Boolean {
        return mLockedSegments.isNotEmpty()
    }

    fun onRewardPointChanged(adInfo: RewardAdPointInfo?) {
        if (adInfo != null) {
            // A null info or a null item list leaves the previous segments and bounds in place.
            val pointItemList = adInfo.pointItemList ?: return
            mLockedSegments.clear()
            val size = pointItemList.size
            val firstSegment: RewardAdPointItem? = Utils.get(pointItemList, 0)
            val lastSegment: RewardAdPointItem? = Utils.get(pointItemList, size - 1)
            mLockStartPos = firstSegment?.rangeBegin ?: 0
            mLockEndPos = lastSegment?.rangeEnd ?: 0
            for (segment in pointItemList) {
                mergeSegment(segment)
            }
            QAdLog.i(TAG, "onRewardPointChanged, end=$mLockEndPos")
        }
    }

    /**
     * locked is always true here, since mergeSegment only adds LOCK items.
     */
    class SegmentInfo(var start: Long, var end: Long, var locked: Boolean)

    companion object{
        private const val TAG = "[RewardAd]QAdRewardSeekBarHandler"
        private const val LOCK = 0
        private val LINE_SIZE = AppUIUtils.dip2px(3f)
        private val LOCK_SIZE = AppUIUtils.dip2px(16f)
        private val LINE_BG_COLOR = Color.parseColor("#26F6F8FA")
        private val LINE_COLOR = Color.parseColor("#80000000")
    }
}
