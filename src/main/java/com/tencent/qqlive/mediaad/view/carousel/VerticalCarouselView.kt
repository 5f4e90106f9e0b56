/*
 * Shows a vertical ticker of carousel cards taken from a CommodityVoucherReward: either a fixed
 * top card plus up to mMaxShowViewNum scrolling rows, or a single unlock card. updateCarouselData
 * clears the view, fills both containers, sizes the row area and calls startAnimation. That posts
 * a delayed runnable which calls scrollToNext. When the scroll animation ends, the first row goes
 * back to the view cache, the next card is appended in round-robin order and the next step is
 * scheduled. cancelAnimation and clear stop this loop, and the cancel flag keeps a cancelled
 * scroll from rotating rows.
 */
package com.tencent.qqlive.mediaad.view.carousel

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.qqlive.mediaad.R
import com.tencent.qqlive.mediaad.view.carousel.cache.CarouselViewCache
import com.tencent.qqlive.mediaad.view.carousel.crad.CouponTitleCarouselView
import com.tencent.qqlive.mediaad.view.carousel.crad.HintTitleCarouselView
import com.tencent.qqlive.mediaad.view.carousel.crad.TitleCarouselBaseView
import com.tencent.qqlive.protocol.pb.CarouselCard
import com.tencent.qqlive.protocol.pb.CommodityVoucherReward
import com.tencent.qqlive.qadcore.common.kotlin.extensions.getDp
import com.tencent.qqlive.qadcore.common.kotlin.extensions.setMarginsRelative
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.utils.HandlerUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.min

class VerticalCarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * These lazy lookups resolve against the layout inflated in init, and the !! throws if the
     * layout lacks the id.
     */
    private val mCarouselContainer by lazy { findViewById<ViewGroup>(R.id.title_container)!! }
    private val mTopContainer by lazy { findViewById<ViewGroup>(R.id.top_container)!! }
    private val mCarouselView by lazy { findViewById<ViewGroup>(R.id.ll_carousel_layout)!! }

    private var mMaxShowViewNum = DEFAULT_MAX_SHOW_NUMBER
    private val mViewCache = CarouselViewCache()
    private var mCarouseList: List<CarouselCard>? = null
    /**
     * Index of the card that insertNextMessage adds next; it wraps modulo the list size.
     */
    private var mCurrentIndex = 0
    private var mAnimator: ValueAnimator? = null
    private var mChangeDurationMs = DEFAULT_CHANGE_DURATION_MS
    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so this flag lets the end callback
     * tell a cancelled scroll from a finished one.
     */
    private var isAnimatorCancel = false
    private var mClickListener: (View.() -> Unit)? = null
    private var mCarouselDataInfo: CommodityVoucherReward? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_vertical_carousel_view, this)
        // No list is set yet, so the height here is only the shadow band (0 rows).
        measureCarouselHeight()
        // A negative scroll shifts the rows down by the shadow height, leaving a band above the
        // first row.
        mCarouselContainer?.scrollTo(0, -CAROUSEL_SHADOW_HEIGHT)
    }

    private fun canScrollToNext(): Boolean {
        // The container holds one hidden extra row only when the list is longer than the visible
        // count. For example, with max 2 and 5 cards there are 3 children and scrolling runs; with
        // 2 cards there are 2 children and it does not.
        return mCarouselContainer.childCount > mMaxShowViewNum
    }

    private fun first(container: ViewGroup): View? {
        return container.getChildAt(0)
    }

    private fun getOrCreateCarouselView(carouselCard: CarouselCard): TitleCarouselBaseView {
        // A card with a prefix image uses the coupon view, and any other card uses the hint view;
        // both come from the cache when one is free.
        val result = if (!TextUtils.isEmpty(carouselCard.prefix_image_url)) {
            mViewCache.getOrCreateView<CouponTitleCarouselView>(CouponTitleCarouselView::class.java, context)
        } else {
            mViewCache.getOrCreateView<HintTitleCarouselView>(HintTitleCarouselView::class.java, context)
        }
        result.setCardInfo(carouselCard)
        return result
    }

    private fun insertNextMessage() {
        val carouseList = mCarouseList ?: return
        // Guards against an index left past the end of a shorter list.
        if (carouseList.isEmpty() || carouseList.size <= mCurrentIndex) {
            return
        }
        val nextView = getOrCreateCarouselView(carouseList[mCurrentIndex])
        // With 3 cards and index 2, card 2 is added and the index becomes 0.
        mCurrentIndex = (mCurrentIndex + 1) % carouseList.size
        pushMessage(nextView)
        // The listener is set on every insert because the view may be a recycled one.
        nextView.setOnClickListener {
            mClickListener?.invoke(it)
        }
    }

    private fun measureCarouselHeight() {
        val maxItems = min(mMaxShowViewNum, mCarouseList?.size ?: 0)
        // With max 2 and 5 cards, the height is 2 × (24dp + 5dp) + 5dp = 63dp, which matches the
        // bottom margin given to each row in pushMessage.
        mCarouselContainer?.layoutParams?.height = maxItems * (CAROUSEL_TITLE_HEIGHT + TEXT_DISTANCE) + CAROUSEL_SHADOW_HEIGHT
    }

    private fun pushMessage(showView: TitleCarouselBaseView) {
        // Allows up to max + 1 children: the visible rows plus one waiting below them.
        if (mCarouselContainer.childCount > mMaxShowViewNum) {
            QAdLog.i(TAG, "pushMessage over max count!")
            return
        }
        QAdLog.d(TAG, "pushMessage ${showView.text}")
        showView.setMarginsRelative(bottom = TEXT_DISTANCE)
        mCarouselContainer.addView(showView)
    }

    private fun removeHideView() {
        first(mCarouselContainer)?.apply {
            // Once the first row is gone, the second row sits where the first was, so resetting
            // the scroll to the shadow offset keeps it on screen where the animation left it.
            mCarouselContainer.removeViewAt(0)
            mCarouselContainer.scrollTo(0, -CAROUSEL_SHADOW_HEIGHT)
            if (this is TitleCarouselBaseView) {
                // The removed view is returned to the cache for reuse by getOrCreateCarouselView.
                mViewCache.putCacheView(this as TitleCarouselBaseView)
            }
        }
    }

    private fun scrollToNext() {
        if (!canScrollToNext()) return
        second(mCarouselContainer)?.let {
            // The second row's top equals one row height plus its margin, so scrolling by it moves
            // exactly one row out of view.
            ValueAnimator.ofInt(0, it.top).apply {
                addUpdateListener { animator ->
                    mCarouselContainer.scrollTo(0, (animator.animatedValue as Int) - CAROUSEL_SHADOW_HEIGHT)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        isAnimatorCancel = false
                    }

                    // The order matters: remove the scrolled-out row, append the next card so a
                    // hidden row waits again, then schedule the next step.
                    override fun onAnimationEnd(animation: Animator) {
                        if (isAnimatorCancel) return
                        removeHideView()
                        insertNextMessage()
                        startAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        isAnimatorCancel = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                // A 1000 ms scroll, separate from the wait of mChangeDurationMs between steps.
                duration = DURATION_SCROLL_ANIMATION_CHANGE_MS
                start()
                // Kept so that cancelAnimation and clear can stop a running scroll.
                mAnimator = this
            }
        }
    }

    private fun second(container: ViewGroup): View? {
        return container.getChildAt(1)
    }

    private fun showCarouselList() {
        val carouselList = mCarouseList ?: return
        val listSize = carouselList.size
        // Fills the visible rows and then adds one hidden row if more cards remain. With 5 cards
        // and max 2 there are 3 inserts, leaving mCurrentIndex at 3.
        val showItemNum = min(listSize, mMaxShowViewNum)
        for (i in 0 until showItemNum) {
            insertNextMessage()
        }
        if (showItemNum < listSize) {
            insertNextMessage()
        }
    }

    private fun showCarouselMessage() {
        // A null carousel_infos leaves the list null, so no rows are added.
        mCarouseList = mCarouselDataInfo?.carousel_infos
        showCarouselList()
    }

    private fun showTopMessage() {
        // The top card goes into its own container and does not take part in scrolling.
        val topItemInfo = mCarouselDataInfo?.top_info ?: return
        val titleView = getOrCreateCarouselView(topItemInfo)
        mTopContainer.apply {
            removeAllViews()
            addView(titleView)
            titleView.setOnClickListener {
                mClickListener?.invoke(it)
            }
        }
    }

    private fun showUnlockMessage() {
        // Unlock mode shows only the jump card, and a single row never scrolls.
        mCarouseList = mCarouselDataInfo?.jump_info?.carousel_card?.let {
            mutableListOf<CarouselCard>().apply {
                add(it)
            }
        }
        showCarouselList()
    }

    fun cancelAnimation() {
        QAdLog.i(TAG, "cancelAnimation")
        // This removes the pending runnable and stops a scroll already running.
        HandlerUtils.removeCallbacks(mCarouselAnimator)
        mAnimator?.cancel()
    }

    fun clear() {
        mCurrentIndex = 0
        mAnimator?.cancel()
        mCarouselContainer.scrollTo(0, -CAROUSEL_SHADOW_HEIGHT)
        mTopContainer.removeAllViews()
        mCarouselContainer.removeAllViews()
        mCarouseList = null
    }

    fun setOnItemClickListener(clickListener: (View.() -> Unit)?) {
        mClickListener = clickListener
    }

    private val mCarouselAnimator = object : Runnable {
        override fun run() {
            scrollToNext()
        }
    }

    fun startAnimation() {
        QAdLog.i(TAG, "startAnimation")
        // Removing first means there is at most one pending step, however often this is called.
        HandlerUtils.removeCallbacks(mCarouselAnimator)
        HandlerUtils.postDelayed(mCarouselAnimator, mChangeDurationMs)
    }

    fun updateCarouselData(carouselData: CommodityVoucherReward, isUnlock: Boolean = false) {
        QAdLog.i(TAG, "updateShowData")
        mCarouselDataInfo = carouselData
        // Clearing first keeps the previous rows, the previous index and any running scroll from
        // carrying over.
        clear()
        if (isUnlock) {
            showUnlockMessage()
        } else {
            showTopMessage()
            showCarouselMessage()
        }
        // Measured after the list is known, so the height fits min(max, list size) rows.
        measureCarouselHeight()
        startAnimation()
    }

    fun updateConfig(showNum: Int?, changeDuration: Long?) {
        QAdLog.i(TAG, "updateConfig showNum:$showNum changeDuration:$changeDuration")
        // Only 1 or 2 is accepted, and any other value keeps the current count. The height is not
        // re-measured here; it is measured again in updateCarouselData.
        if (showNum != null && showNum in 1..2) {
            mMaxShowViewNum = showNum
        }
        if (changeDuration != null && changeDuration > 0) {
            mChangeDurationMs = changeDuration
        }
    }

    companion object {
        private const val TAG = "CarouselTitleView"
        private const val DEFAULT_CHANGE_DURATION_MS = 3000L
        private const val DURATION_SCROLL_ANIMATION_CHANGE_MS = 1000L
        private const val DEFAULT_MAX_SHOW_NUMBER = 2
        /**
         * Pixel sizes are converted once with getDp when the companion object is initialised.
         */
        private val TEXT_DISTANCE = getDp(5)
        private val CAROUSEL_TITLE_HEIGHT = getDp(24)
        private val CAROUSEL_SHADOW_HEIGHT = getDp(5)
    }
}
