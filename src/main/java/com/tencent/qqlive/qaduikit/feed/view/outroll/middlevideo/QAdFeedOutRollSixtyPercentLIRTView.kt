/*
 * Displays a feed advertisement with a top title, a poster image with a duration label, and a
 * bottom bar holding a logo, subtitle, title, action button and a more icon, and can animate it
 * from a large to a compact layout. The two initView overloads must run in order: the first
 * inflates the layout and finds the views, and the second sizes the poster, records start and end
 * sizes, and snapshots begin and end ConstraintSets. bindData restores the begin layout, fills the
 * views and keeps the feed's animation info. onAttachedToWindow uses that info to post two delayed
 * runnables: a 200 ms shrink of poster, title and margin, then a fade-in of the bottom title and
 * action button. onDetachedFromWindow removes any still-pending posts.
 */
package com.tencent.qqlive.qaduikit.feed.view.outroll.middlevideo

import android.animation.Animator
import android.animation.TimeAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.protocol.pb.AdFeedAnimationInfo
import com.tencent.qqlive.protocol.pb.AdFeedAnimationType
import com.tencent.qqlive.qadcommon.util.QAdStringUtil
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.common.TimeTextView
import com.tencent.qqlive.qaduikit.feed.curvature.CurvatureImageManager
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonView
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener
import com.tencent.qqlive.qaduikit.interfaces.OnViewSizeChangeListener
import com.tencent.qqlive.qadview.image.QAdImageShape
import com.tencent.qqlive.qadview.image.QAdImageView
import com.tencent.qqlive.utils.AppUIUtils
import com.tencent.qqlive.utils.ColorUtils

open class QAdFeedOutRollSixtyPercentLIRTView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : QAdFeedBaseView(context, attrs, defStyleAttr) {

    /**
     * Icon edge in pixels, computed once on first use; cutIconImage uses it as both the width and
     * the height of the cut rectangle.
     */
    private val AD_ICON_SIZE by lazy { AppUIUtils.dip2px(40f) }

    /**
     * Set by bindData from the poster item and read on every attach, so a view reattached without
     * rebinding schedules the same animation again.
     */
    private var animationInfo: AdFeedAnimationInfo? = null

    /**
     * Snapshots taken in initConstraintSet. The begin sets hold the layout as inflated and are
     * reapplied by resetUI, while the bottom-right end set carries the compact arrangement applied
     * when the shrink ends.
     */
    private lateinit var beginAdBottomConstraintSet: ConstraintSet
    private lateinit var beginAdBottomRightConstraintSet: ConstraintSet
    private lateinit var beginAdRootConstraintSet: ConstraintSet
    /**
     * Poster width before the shrink, taken from the poster UI params; smallPosterHeight
     * interpolates from it toward endAnimationWidth.
     */
    private var beginAnimationWith = 0
    /**
     * Top margin of the bottom container as inflated, or 0 when its layout params are not
     * ConstraintLayout params; smallRootHeight scales it linearly down to 0.
     */
    private var beginBottomMarginTop = 0

    /**
     * Sum of the root view's top and bottom padding from the feed UI params.
     */
    private var beginPaddingHeight = 0

    /**
     * Poster height at fraction 0; together with endPosterAnimationHeight it bounds the per-frame
     * height interpolation.
     */
    private var beginPosterAnimationHeight = 0
    /**
     * Sum of the begin top margin, begin poster height and begin title height.
     */
    private var beginRootAnimationHeight = 0
    /**
     * Title height read during the config-driven initView; smallRootHeight scales it to 0 over the
     * shrink.
     */
    private var beginTitleHeight = 0
    private lateinit var endAdBottomConstraintSet: ConstraintSet
    private lateinit var endAdBottomRightConstraintSet: ConstraintSet
    private lateinit var endAdRootConstraintSet: ConstraintSet
    /**
     * Poster width at fraction 1, taken from the poster UI params' end width.
     */
    private var endAnimationWidth = 0
    private var endPosterAnimationHeight = 0
    /**
     * Set equal to the end poster height, with no margin or title added.
     */
    private var endRootAnimationHeight = 0

    /**
     * Posted 200 ms after smallAnimationRunnable, so the fade begins when the 200 ms shrink should
     * be finishing; it stays null until initAnimation runs.
     */
    private var fadeInAnimationRunnable: Runnable? = null
    private lateinit var mActionButton: QAdActionButtonView
    private lateinit var mAdBottomContainer: ConstraintLayout
    private lateinit var mAdBottomRightContainer: ConstraintLayout
    private lateinit var mAdBottomTitle: TextView

    private lateinit var mAdIcon: TXImageView
    private lateinit var mAdRootView: ConstraintLayout
    private lateinit var mAdSubTitle: TextView
    private lateinit var mAdTitle: TextView
    private lateinit var mMoreIcon: View
    /**
     * Receives every click routed through mOnClickListener; set in initFeedClickListener.
     */
    var mOnFeedClickListener: OnFeedClickListener? = null
    var mOnViewSizeChangeListener: OnViewSizeChangeListener? = null
    private lateinit var mPosterImg: QAdImageView
    private lateinit var mTimeTextview: TimeTextView

    /**
     * Runs smallBottomContainer on the UI thread. resetUI and onDetachedFromWindow remove it
     * again, so a stale post cannot shrink a rebound or detached view.
     */
    private var smallAnimationRunnable: Runnable? = null

    /**
     * One shared listener for all clickable children. The feed callback sits between the
     * collector's before and after notifications, so both notifications fire even when no feed
     * listener is set.
     */
    val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(it: View) {
            EventCollector.getInstance().onViewClickedBefore(it)
            mOnFeedClickListener?.onClick(it)
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * Fills the bottom bar from mBottomItem and does nothing when that item is null. A null or
     * empty subtitle falls back to a fixed string. The action button starts with a white rounded
     * text background and a white fill; fadeInAnimator sets the highlight colors later.
     */
    private fun bindAdBottomView(qAdFeedInfo: QAdFeedDataInfo) {
        qAdFeedInfo.mBottomItem?.apply {
            val adSubTitle = mAdSubTitle
            val str = this.subTitle
            if (str == null || str.length == 0) {
                adSubTitle.text = "\u5E7F\u544A\u4E3B\u540D\u79F0"
            } else {
                adSubTitle.text = this.subTitle
            }
            mAdBottomTitle.text = this.title
            cutIconImage(this.titleIcon, mAdIcon)
            setPickedBackgroundColor(mBottomContainer, this.backgroundColor)
            mActionButton.updateActionTv(this.actionTitle)
            // A corner radius of 16.5 dp is converted to pixels before the drawable is built.
            mActionButton.updateActionTvBgColor(
                QAdUIUtils.getRoundCornerRectDrawable(
                    QAdUIUtils.dip2px(16.5f), "#FFFFFF"
                )
            )
            val actionButtonColor = ColorUtils.parseColor("#FFFFFF")
            mActionButton.updateActionBgColor(actionButtonColor, 1.0f)
            mActionButton.updateActionIcon(this.actionIcon, this.defaultIcon)
        }
    }

    /**
     * Rounds the bottom view and the poster with an 8 radius and loads the poster with the shared
     * SCALE_TYPE and a default placeholder drawable; does nothing when mPosterItem is null.
     */
    private fun bindAdPosterView(qAdFeedInfo: QAdFeedDataInfo) {
        qAdFeedInfo.mPosterItem?.apply {
            setBackgroundCorner(mAdBottomView, 8.0f)
            setPosterLeftCorner(mPosterImg, 8.0f)
            mPosterImg.updateImage(this.mPosterImgUrl, SCALE_TYPE, R.drawable.qad_photo_default_bkg)
            mTimeTextview.setTime(this.playDuration)
            // A play duration of 0 or less hides the label. Both the begin and end bottom sets get
            // the same visibility, so applying either set later keeps the label consistent with
            // the direct visibility change.
            val visible = if (this.playDuration > 0) View.VISIBLE else View.GONE
            mTimeTextview.visibility = visible
            beginAdBottomConstraintSet.setVisibility(R.id.player_total_time, visible)
            endAdBottomConstraintSet.setVisibility(R.id.player_total_time, visible)
        }
    }

    private fun bindTopTitleView(qAdFeedInfo: QAdFeedDataInfo) {
        qAdFeedInfo.mTitleItem?.apply {
            mAdTitle.text = this.title
        }
    }

    /**
     * Cuts the remote logo into the icon view using a mask bitmap decoded from resources on each
     * call, over a square of AD_ICON_SIZE pixels starting at the origin. A null or empty URL or a
     * null view leaves the icon untouched.
     */
    private fun cutIconImage(logo: String?, iconView: View?) {
        if (logo != null && logo.length != 0 && iconView != null) {
            val curvatureImageManager = CurvatureImageManager()
            curvatureImageManager.setCurvatureBp(BitmapFactory.decodeResource(resources, R.drawable.creator_head_filter_mask))
            curvatureImageManager.setImageUrl(logo)
            curvatureImageManager.setCurvatureRect(RectF(0.0f, 0.0f, this.AD_ICON_SIZE.toFloat(), this.AD_ICON_SIZE.toFloat()))
            curvatureImageManager.doCut(iconView)
        }
    }

    /**
     * Fades a view to full opacity over the given duration; a null view does nothing. When the
     * fade starts it makes the view visible and switches the action button to white text and icon
     * on the highlight fill. fadeInBottomRightContent calls this for two views, so that recoloring
     * runs at each start.
     */
    private fun fadeInAnimator(view: View?, duration: Long) {
        val viewPropertyAnimator: ViewPropertyAnimator? = view?.animate()
        val animator = viewPropertyAnimator?.let {
            viewPropertyAnimator.alpha(1f).let {
                it?.setDuration(duration)?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        view?.visibility = VISIBLE
                        mActionButton.apply {
                            this.updateActionTvColor(ColorUtils.parseColor("#ffffff"))
                            this.updateActionIconColor("#ffffff")
                            this.updateActionBgColor(ColorUtils.parseColor("#FF6022"), 1.0f)
                        }
                    }

                    override fun onAnimationEnd(animator: Animator) {

                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }
                })
            }
        }
        animator?.start()
    }

    /**
     * Both fades share a 200 ms duration and start together.
     */
    private fun fadeInBottomRightContent() {
        fadeInAnimator(mAdBottomTitle, 200L)
        fadeInAnimator(mActionButton, 200L)
    }

    /**
     * Builds the two runnables that startBigToSmallAnimation posts. They are kept in fields so
     * resetUI and onDetachedFromWindow can remove the same instances later.
     */
    private fun initAnimation() {
        smallAnimationRunnable = object : Runnable {
            override fun run() {
                this@QAdFeedOutRollSixtyPercentLIRTView.smallBottomContainer()
            }
        }
        fadeInAnimationRunnable = object : Runnable {
            override fun run() {
                this@QAdFeedOutRollSixtyPercentLIRTView.fadeInBottomRightContent()
            }
        }
    }

    /**
     * Clones the current constraints of the root, bottom container and bottom-right container into
     * begin and end sets. Only the bottom-right end set is then edited: it re-anchors the action
     * button to the bottom title with a 0 margin on one side and a 4 dp margin on another, sets
     * the button's alpha to 0, and changes the visibility of the subtitle, logo icon and more
     * icon.
     */
    private fun initConstraintSet(qAdFeedPosterUiParams: QAdFeedPosterUiParams) {
        beginAdRootConstraintSet = ConstraintSet()
        beginAdRootConstraintSet.clone(mAdRootView)
        this.endAdRootConstraintSet = ConstraintSet()
        endAdRootConstraintSet.clone(mAdRootView)
        this.beginAdBottomConstraintSet = ConstraintSet()
        beginAdBottomConstraintSet.clone(mAdBottomContainer)
        this.beginAdBottomRightConstraintSet = ConstraintSet()
        beginAdBottomRightConstraintSet.clone(mAdBottomRightContainer)
        this.endAdBottomConstraintSet = ConstraintSet()
        endAdBottomConstraintSet.clone(mAdBottomContainer)
        this.endAdBottomRightConstraintSet = ConstraintSet()
        endAdBottomRightConstraintSet.clone(mAdBottomRightContainer)
        endAdBottomRightConstraintSet.apply {
            clear(R.id.feed_action_btn, 7)
            connect(R.id.feed_action_btn, 6, R.id.feed_ad_title, 6)
            connect(R.id.feed_action_btn, 3, R.id.feed_ad_title, 4)
            setMargin(R.id.feed_action_btn, 6, 0)
            setMargin(R.id.feed_action_btn, 3, AppUIUtils.dip2px(4f))
            setAlpha(R.id.feed_action_btn, 0.0f)
            setVisibility(R.id.feed_ad_subtitle, 8)
            setVisibility(R.id.ad_bottom_image_icon, 8)
            setVisibility(R.id.feed_icon, View.VISIBLE)
        }
    }

    /**
     * Called once per animation frame with the raw progress from 0 to 1. Poster size, title
     * height, top margin and alpha all use the same value, so they stay in step.
     */
    private fun notifyValueChange(fraction: Float) {
        smallPosterHeight(fraction)
        smallRootHeight(fraction)
        setBottomAlpha(fraction)
    }

    /**
     * Posts to the UI thread. It cancels pending animation posts and applies the three begin sets,
     * so a recycled view shows the large layout again. It then sets the action button text and
     * icon back to the skin color, passing the icon color as a hex string built from that same
     * color.
     */
    private fun resetUI() {
        QAdThreadManager.execOnUiThread(object : Runnable {
            override fun run() {
                QAdThreadManager.removeCallBackOnUiThread(smallAnimationRunnable)
                QAdThreadManager.removeCallBackOnUiThread(fadeInAnimationRunnable)
                beginAdRootConstraintSet.applyTo(mAdRootView)
                beginAdBottomRightConstraintSet.applyTo(mAdBottomRightContainer)
                beginAdBottomConstraintSet.applyTo(mAdBottomContainer)
                mActionButton.apply {
                    this.updateActionTvColor(ColorUtils.getColor(R.color.skin_c1))
                    this.updateActionIconColor(QAdStringUtil.getHexColorString(ColorUtils.getColor(R.color.skin_c1)))
                }
            }
        })
    }

    /**
     * Only a GradientDrawable background gets the radius, which is used as given in pixels; any
     * other background, or a null view or radius, is left alone.
     */
    private fun setBackgroundCorner(view: View?, radius: Float?) {
        if (radius != null) {
            val background: Drawable? = view?.background
            if (background is GradientDrawable) {
                background.cornerRadius = radius.toFloat()
            }
        }
    }

    /**
     * Alpha is 1 minus the fraction, e.g. 0.25 gives 0.75, reaching 0 at the end.
     */
    private fun setBottomAlpha(fraction: Float) {
        val input = 1.0f - fraction
        mAdIcon.alpha = input
        mAdSubTitle.alpha = input
        mActionButton.alpha = input
        mAdTitle.alpha = input
    }

    /**
     * Runs the 200 ms shrink, using the animator's interpolator as a per-frame hook. ValueAnimator
     * passes the linear elapsed fraction to getInterpolation, so notifyValueChange gets the
     * fraction before easing.
     */
    private fun smallBottomContainer() {
        val timeAnimator: ValueAnimator = TimeAnimator.ofFloat(0.0f, 1.0f)
        timeAnimator.duration = 200L
        timeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            // At the end the top title leaves the layout and the compact bottom-right constraints
            // take effect. The bottom container's top constraint and zero top margin are then set,
            // and none of the per-frame changes are undone.
            override fun onAnimationEnd(animator: Animator) {
                mAdTitle.visibility = View.GONE
                endAdBottomRightConstraintSet.applyTo(mAdBottomRightContainer)
                val layoutParams = mBottomContainer?.getLayoutParams()
                var layoutParams2: ConstraintLayout.LayoutParams? = null
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams2 = layoutParams
                }
                if (layoutParams2 != null) {
                    layoutParams2.topToTop = 0;
                    layoutParams2.topMargin = 0
                    mAdBottomContainer.setLayoutParams(layoutParams2)
                }

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        // The interpolator's input is the animation progress, used to drive the shrinking layout
        timeAnimator.interpolator = object : AccelerateDecelerateInterpolator() {
            override fun getInterpolation(input: Float): Float {
                this@QAdFeedOutRollSixtyPercentLIRTView.notifyValueChange(input)
                return super.getInterpolation(input)
            }
        }
        timeAnimator.start()
    }

    /**
     * Interpolates both poster dimensions linearly and truncates them to int: a begin height of
     * 300, an end height of 180 and a fraction of 0.5 give 300 + (180 - 300) * 0.5 = 240. Does
     * nothing if the poster has no layout params.
     */
    private fun smallPosterHeight(fraction: Float) {
        val layoutParams: ViewGroup.LayoutParams? = this.mPosterImg.layoutParams
        if (layoutParams != null) {
            layoutParams.height =
                (this.beginPosterAnimationHeight + (this.endPosterAnimationHeight - this.beginPosterAnimationHeight) * fraction).toInt()
            layoutParams.width =
                (this.beginAnimationWith + (this.endAnimationWidth - this.beginAnimationWith) * fraction).toInt()
            mPosterImg.layoutParams = layoutParams
        }
    }

    /**
     * Scales the title height and the bottom container's top margin from their begin values down
     * to 0: a 60 px title at fraction 0.25 becomes 60 - 15 = 45. The height goes into
     * endAdRootConstraintSet and straight into the title's layout params. The margin is written
     * only when the params are ConstraintLayout params.
     */
    private fun smallRootHeight(fraction: Float) {
        endAdRootConstraintSet.constrainHeight(R.id.ad_top_title,
            (this.beginTitleHeight - (this.beginTitleHeight * fraction)).toInt())
        val titleLayoutParams = mAdTitle.layoutParams
        if (titleLayoutParams != null) {
            titleLayoutParams.height = (this.beginTitleHeight - (this.beginTitleHeight * fraction)).toInt()
            mAdTitle.layoutParams = titleLayoutParams
        }
        val topMargin = (this.beginBottomMarginTop - (this.beginBottomMarginTop * fraction)).toInt()
        val layoutParams = mBottomContainer?.layoutParams
        val layoutParams2: ConstraintLayout.LayoutParams? =
            if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
        if (layoutParams2 != null) {
            layoutParams2.topMargin = topMargin
            mAdBottomContainer.layoutParams = layoutParams2
        }
    }

    /**
     * Only the big-to-small type schedules anything; a null info or any other type leaves the
     * layout as it is.
     */
    private fun startAnimation(animationInfo: AdFeedAnimationInfo?) {
        if (animationInfo != null) {
            when (animationInfo.animation_type) {
                AdFeedAnimationType.AD_FEED_ANIMATION_FROM_BIG_TO_SMALL -> {
                    startBigToSmallAnimation(animationInfo.delay_time)
                }

                else -> {}
            }
        }
    }

    /**
     * delay_time counts seconds. A delay of 3 posts the shrink at 3000 ms and the fade-in at 3200
     * ms, when the 200 ms shrink should finish.
     */
    private fun startBigToSmallAnimation(delayTime: Int) {
        QAdThreadManager.execOnUiThreadDelay(smallAnimationRunnable, delayTime * 1000L)
        QAdThreadManager.execOnUiThreadDelay(fadeInAnimationRunnable, delayTime * 1000L + 200L)
    }

    /**
     * Null input leaves the view unchanged. The animation info is only stored here and starts on
     * the next attach.
     */
    override fun bindData(qAdFeedInfo: QAdFeedDataInfo?) {
        if (qAdFeedInfo == null) {
            return
        }
        resetUI()
        bindTopTitleView(qAdFeedInfo)
        bindAdPosterView(qAdFeedInfo)
        bindAdBottomView(qAdFeedInfo)
        this.animationInfo = qAdFeedInfo.mPosterItem?.animationInfo
    }

    /**
     * Layout inflated by initView(Context). An override must supply a layout with every id that
     * initView looks up.
     */
    open fun getResourceId(): Int {
        return R.layout.qad_feed_outroll_midvideo_60_percent
    }

    /**
     * Every listed view, including the root, shares mOnClickListener, so clicks anywhere on the
     * card reach the same callback.
     */
    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener?) {
        this.mOnFeedClickListener = onFeedClickListener
        setViewOnClickListener(mPosterImg, mAdTitle, mAdSubTitle, mAdIcon, mAdBottomTitle,
            mActionButton, mMoreIcon, mAdRootView)
    }

    /**
     * Each lookup is forced non-null, so a layout missing any of these ids throws here. This must
     * run before the other initView overload and before binding, since both use these views.
     */
    override fun initView(context: Context) {
        LayoutInflater.from(context).inflate(getResourceId(), this)
        this.mAdRootView =
            findViewById<ConstraintLayout>(R.id.ad_feed_root)!!
        this.mAdBottomContainer =
            findViewById<ConstraintLayout>(R.id.ad_bottom_container)!!
        this.mAdBottomRightContainer =
            findViewById<ConstraintLayout>(R.id.ad_bottom_right_container)!!
        this.mPosterImg =
            findViewById<QAdImageView>(R.id.ad_img)!!
        this.mAdTitle =
            findViewById<TextView>(R.id.ad_top_title)!!
        this.mAdSubTitle =
            findViewById<TextView>(R.id.feed_ad_subtitle)!!
        this.mAdBottomTitle =
            findViewById<TextView>(R.id.feed_ad_title)!!
        this.mAdIcon =
            findViewById<TXImageView>(R.id.ad_bottom_image_icon)!!
        this.mActionButton =
            findViewById<QAdActionButtonView>(R.id.feed_action_btn)!!
        this.mMoreIcon =
            findViewById<View>(R.id.feed_icon)!!
        this.mTimeTextview =
            findViewById<TimeTextView>(R.id.player_total_time)!!
    }

    /**
     * Does nothing without feed UI params, poster UI params or poster layout params, and in that
     * case neither the constraint sets nor the runnables are created. Otherwise it applies the
     * padding and poster size, records the sizes the shrink interpolates between, then builds the
     * sets and runnables.
     */
    override fun initView(iFeedLayoutConfig: IFeedLayoutConfig?) {
        val feedUIParams = iFeedLayoutConfig?.getFeedUIParams()
        if (feedUIParams != null) {
            mAdRootView.setPadding(feedUIParams.getPaddingLeft(),
                feedUIParams.getPaddingTop(),
                feedUIParams.getPaddingRight(),
                feedUIParams.getPaddingBottom())
            this.beginPaddingHeight = feedUIParams.getPaddingTop() + feedUIParams.getPaddingBottom()
            val posterUIParams = iFeedLayoutConfig.getPosterUIParams()
            if (posterUIParams != null) {
                val layoutParams = mPosterImg.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = posterUIParams.getWidth()
                    layoutParams.height = posterUIParams.getHeight()
                    mPosterImg.layoutParams = layoutParams
                    posterUIParams.apply {
                        this@QAdFeedOutRollSixtyPercentLIRTView.beginAnimationWith = this.getWidth()
                        this@QAdFeedOutRollSixtyPercentLIRTView.beginPosterAnimationHeight = this.getHeight()
                        this@QAdFeedOutRollSixtyPercentLIRTView.endPosterAnimationHeight = this.getEndHeight()
                        this@QAdFeedOutRollSixtyPercentLIRTView.endAnimationWidth = this.getEndWidth()
                    }
                    val layoutParams2 = mAdBottomContainer.layoutParams
                    val constraintLayoutParams: ConstraintLayout.LayoutParams? =
                        if (layoutParams2 is ConstraintLayout.LayoutParams) layoutParams2 else null
                    this.beginBottomMarginTop = constraintLayoutParams?.topMargin ?: 0
                    val i2 = this.beginPosterAnimationHeight
                    // The title's height at the moment of this call becomes the start of its
                    // shrink.
                    this.beginTitleHeight = mAdTitle.height
                    // The start height adds the margin, poster and title, e.g. 12 + 300 + 60 =
                    // 372.
                    this.beginRootAnimationHeight = beginBottomMarginTop + i2 + beginTitleHeight
                    this.endRootAnimationHeight = this.endPosterAnimationHeight
                    initConstraintSet(posterUIParams)
                    initAnimation()
                }
            }
        }
    }

    override fun initViewSizeChangeListener(onViewSizeChangeListener: OnViewSizeChangeListener?) {
        this.mOnViewSizeChangeListener = onViewSizeChangeListener
    }

    /**
     * Each attach schedules the stored animation afresh from its start delay.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation(this.animationInfo)
    }

    /**
     * Removes pending posts so a detached view is not shrunk or faded by a delayed runnable.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        QAdThreadManager.removeCallBackOnUiThread(smallAnimationRunnable)
        QAdThreadManager.removeCallBackOnUiThread(fadeInAnimationRunnable)
    }

    /**
     * A null or empty color string is ignored. A GradientDrawable background keeps its shape and
     * changes only its fill; any other background is replaced by a plain color. A malformed string
     * makes Color.parseColor throw IllegalArgumentException.
     */
    fun setPickedBackgroundColor(view: View?, str: String?) {
        if (str == null || str.length == 0) {
            return
        }
        val background: Drawable? = view?.background
        if (background is GradientDrawable) {
            background.setColor(Color.parseColor(str))
        } else {
            view?.setBackgroundColor(Color.parseColor(str))
        }
    }

    /**
     * Converts the dp radius to pixels and gives it to the first and last of the four corner
     * radii, leaving the other two at 0.
     */
    fun setPosterLeftCorner(view: View?, radius: Float?) {
        if (radius != null) {
            val fArr = floatArrayOf(QAdUIUtils.dip2px(radius).toFloat(),
                0.0f,
                0.0f,
                QAdUIUtils.dip2px(radius).toFloat())
            mPosterImg.setImageShape(QAdImageShape.ROUND_CORNER)
            mPosterImg.setCornersRadii(fArr)
        }
    }

    /**
     * Null entries are skipped.
     */
    open fun setViewOnClickListener(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(this.mOnClickListener)
        }
    }

    override fun updateActBtnBgColor(bgColor: Int, alpha: Float) {

    }

    override fun updateActBtnColor(textColor: String?) {

    }

    /**
     * Forwards to the action button.
     */
    override fun updateActBtnIcon(actIconUrl: String?, defaultIcon: Int) {
        mActionButton.updateActionIcon(actIconUrl, defaultIcon)
    }

    override fun updateActBtnText(adText: String?) {
        mActionButton.updateActionTv(adText)
    }

    companion object {

        private const val ACTION_BUTTON_HL_BG_COLOR = "#FF6022"

        private const val ACTION_BUTTON_NORMAL_BG_COLOR = "#FFFFFF"

        private const val ACTION_BUTTON_TEXT_COLOR = "#000028"

        private const val AD_POSTER_RADIUS = 8.0f

        private const val WHITE_COLOR = "#ffffff"

        /**
         * Held in the companion object, so one value is shared by every instance; bindAdPosterView
         * passes it when loading the poster.
         */
        private var SCALE_TYPE: ImageView.ScaleType = ImageView.ScaleType.FIT_XY
    }
}
