/*
 * Shows a feed ad cell with a poster image, a duration badge, a tagged title, a subtitle and a
 * masked advertiser icon, and can fade itself out and then report an auto-dismiss click.
 * initView(context) must run first, because every view field is lateinit. After that,
 * initView(config) sizes the root and poster, and bindData fills the views from a QAdFeedDataInfo
 * and stores the poster's animation info. Attaching to the window starts that stored animation,
 * while rebinding or detaching cancels it through resetAnimation.
 */
package com.tencent.qqlive.qaduikit.feed.view.outroll.middlevideo

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.qqlive.qadcore.common.kotlin.extensions.getDp
import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.protocol.pb.AdFeedAnimationInfo
import com.tencent.qqlive.protocol.pb.AdFeedAnimationType
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView
import com.tencent.qqlive.qaduikit.common.TimeTextView
import com.tencent.qqlive.qaduikit.common.mark.AdMarkLabelInfo
import com.tencent.qqlive.qaduikit.feed.curvature.CurvatureImageManager
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo
import com.tencent.qqlive.qaduikit.feed.uiconfig.FeedBaseLayoutConfig
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener
import com.tencent.qqlive.qadview.image.QAdImageShape
import com.tencent.qqlive.qadview.image.QAdImageView
import com.tencent.qqlive.utils.AppUIUtils
import com.tencent.qqlive.utils.ColorUtils

open class QAdFeedOutRollThirtyPercentLIRTView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QAdFeedBaseView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * FIT_XY stretches the poster to the exact bounds set from the poster UI params, ignoring
         * aspect ratio.
         */
        private val SCALE_TYPE = ImageView.ScaleType.FIT_XY
        /**
         * In dp; converted to pixels with dip2px before it is applied in initView.
         */
        private const val AD_POSTER_RADIUS = 5f
    }

    /**
     * Pixel size of the square crop rectangle used by cutIconImage, computed on first use.
     */
    private val adIconSize by lazy({ AppUIUtils.dip2px(32f) })
    /**
     * Width and height in dp of the ad-tag drawable span drawn before the title.
     */
    private val adTagW = getDp(28)
    private val adTagH = getDp(16)
    /**
     * Gap between the ad-tag span and the title text.
     */
    private val adTitleLeftMargin = getDp(4)

    /**
     * Public but lateinit, so reading it before initView(context) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdRootView: View
    lateinit var mPosterImg: QAdImageView
    private lateinit var mAdTitle: SpanSequenceTextView
    private lateinit var mAdSubTitle: TextView
    private lateinit var mAdIcon: TXImageView
    private lateinit var mMoreIcon: View
    /**
     * Never clicked directly; it is only the view argument that disMissAnimation passes to the
     * feed listener.
     */
    private lateinit var mAutoDismissView: View
    private lateinit var mTimeTextview: TimeTextView

    var mOnFeedClickListener: OnFeedClickListener? = null
    var animationInfo: AdFeedAnimationInfo? = null
    override fun initView(context: Context) {
        (LayoutInflater.from(context).inflate(getResourceId(), this))
        // Each lookup uses !!, so a layout from getResourceId lacking any of these IDs throws at
        // init.
        mAdRootView = findViewById<View>(R.id.ad_feed_root)!!
        mPosterImg = findViewById<QAdImageView>(R.id.ad_img)!!
        mAdTitle = findViewById<SpanSequenceTextView>(R.id.feed_ad_title)!!
        mAdSubTitle = findViewById<TextView>(R.id.feed_ad_subtitle)!!
        mAdIcon = findViewById<TXImageView>(R.id.ad_bottom_image_icon)!!
        mMoreIcon = findViewById<View>(R.id.feed_icon)!!
        mAutoDismissView = findViewById<View>(R.id.auto_dismiss_view)!!
        mTimeTextview = findViewById<TimeTextView>(R.id.player_total_time)!!
        mPosterImg.setCornersRadius(QAdUIUtils.dip2px(AD_POSTER_RADIUS).toFloat())

    }

    /**
     * Subclasses may return another layout, but it must contain every ID looked up in initView.
     */
    open fun getResourceId(): Int {
        return R.layout.qad_feed_outroll_midvideo_30_percent
    }

    /**
     * Does nothing when the config or its feedUIParams is null; poster sizing is nested inside
     * that same check.
     */
    override fun initView(iFeedLayoutConfig: IFeedLayoutConfig?) {
        val uiParams = iFeedLayoutConfig?.feedUIParams
        if (uiParams != null) {
            mAdRootView.setPadding(
                uiParams.paddingLeft,
                uiParams.paddingTop,
                uiParams.paddingRight,
                uiParams.paddingBottom
            )

            val layoutParams = mAdRootView.layoutParams
            if (layoutParams != null) {
                // A config that is not a FeedBaseLayoutConfig gives -1, which is MATCH_PARENT.
                layoutParams.width = (iFeedLayoutConfig as? FeedBaseLayoutConfig)?.cellWidth ?: -1

            }
            val posterParams = iFeedLayoutConfig?.posterUIParams
            if (posterParams != null) {
                val layoutParams = mPosterImg.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = posterParams.width
                    layoutParams.height = posterParams.height
                    mPosterImg.layoutParams = layoutParams
                    // Every call that reaches this line adds one more bottom line view.
                    addBottomLine()
                }
            }
        }
    }

    /**
     * The shared mOnClickListener reads mOnFeedClickListener at click time, so a later
     * reassignment takes effect without re-registering.
     */
    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener?) {
        mOnFeedClickListener = onFeedClickListener
        setViewOnClickListener(
            mPosterImg,
            mAdTitle,
            mAdSubTitle,
            mAdIcon,
            mMoreIcon,
            mAdRootView
        )
    }

    /**
     * Null entries are skipped; open so subclasses can register extra views.
     */
    open fun setViewOnClickListener(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(mOnClickListener)
        }
    }

    private fun addBottomLine() {
        val view = View(context)
        view.setBackgroundColor(ColorUtils.getColor(R.color.skin_c7))
        // One pixel high and full width, pinned to the bottom edge as a divider.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        addView(view, layoutParams)
    }

    /**
     * Wraps every forwarded click in EventCollector before and after calls, so reporting brackets
     * the feed callback.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        EventCollector.getInstance().onViewClickedBefore(v)
        mOnFeedClickListener?.onClick(v)
        EventCollector.getInstance().onViewClicked(v)
    }

    override fun bindData(qAdFeedInfo: QAdFeedDataInfo?) {
        // A null model leaves the previously bound content and animation state unchanged.
        if (qAdFeedInfo == null) {
            return
        }

        // Cancels any fade or dismiss scheduled for earlier data so it cannot fire on the new
        // content.
        resetAnimation()
        bindAdPosterView(qAdFeedInfo)
        bindAdBottomView(qAdFeedInfo)
        // Only stored here; within this class the animation starts from onAttachedToWindow.
        animationInfo = qAdFeedInfo.mPosterItem?.animationInfo

    }

    private fun bindAdBottomView(qAdFeedInfo: QAdFeedDataInfo) {
        val bottomItem = qAdFeedInfo.mBottomItem
        if (bottomItem != null) {
            bindTitleView(bottomItem.title)
            // A null or empty subtitle falls back to a fixed placeholder text.
            mAdSubTitle.text = if (bottomItem.subTitle == null || bottomItem.subTitle.isEmpty()) "广告主名称" else bottomItem.subTitle
            // An empty icon URL returns early, leaving whatever icon was shown before.
            cutIconImage(bottomItem.titleIcon, mAdIcon)
        }
    }


    private fun bindAdPosterView(qAdFeedInfo: QAdFeedDataInfo) {
        val posterItem = qAdFeedInfo.mPosterItem
        if (posterItem != null) {
            // With a radius of zero or less the poster shape is not reset, so a rounded shape from
            // an earlier bind remains.
            if (posterItem.cornerRadius > 0) {
                mPosterImg.setImageShape(QAdImageShape.ROUND_CORNER)
                mAdIcon.setCornersRadius(QAdUIUtils.dip2px(posterItem.cornerRadius).toFloat())
            }
            mPosterImg?.updateImage(posterItem.mPosterImgUrl, SCALE_TYPE, R.drawable.qad_photo_default_bkg)

            val labels: List<AdMarkLabelInfo?>? = posterItem.mLabelInfos
            //显示时长信息
            if (labels != null && labels.size > 0 && labels[0] != null) {
                // Only the first label is used; when it has HTML text, that text replaces the
                // duration and the return skips the fallback.
                val adMarkLabelInfo: AdMarkLabelInfo = labels[0]!!
                if (adMarkLabelInfo.primeHtmlText != null) {
                    mTimeTextview.text = Html.fromHtml(adMarkLabelInfo.primeHtmlText.toString())
                    mTimeTextview.visibility = View.VISIBLE
                    return
                }
            }
            //显示时长fallback
            if (posterItem.playDuration > 0) {
                mTimeTextview.setTime(posterItem.playDuration)
                mTimeTextview.visibility = View.VISIBLE
            } else {
                mTimeTextview.visibility = View.GONE
            }
        }
    }

    private fun bindTitleView(title: String?) {
        val margins = ArrayList<SpanSequenceTextView.MarginSpan?>()
        val itemListColor = ColorUtils.getColor(R.color.skin_c2)
        var itemListDrawableAdtag = resources.getDrawable(R.drawable.ad_tag_black_transparent_bg)
        // mutate gives this drawable its own state, so the tint below does not change other users
        // of the same resource.
        itemListDrawableAdtag?.mutate()
        // SRC_ATOP keeps the drawable's alpha shape and paints it in the skin_c2 color.
        itemListDrawableAdtag?.setColorFilter(itemListColor, PorterDuff.Mode.SRC_ATOP)
        // The span sequence is the tag drawable at 28x16 dp, then the title in skin_c1 after a 4
        // dp gap.
        margins.add(SpanSequenceTextView.DrawableMarginSpan(0, adTagW, adTagH, itemListDrawableAdtag))
        margins.add(SpanSequenceTextView.TextMarginSpan(adTitleLeftMargin, title, ColorUtils.getColor(R.color.skin_c1)))
        mAdTitle?.setRichText(margins)
    }

    private fun cutIconImage(imageUrl: String?, imageView: View?) {
        if (imageUrl == null || imageUrl.isEmpty() || imageView == null) {
            return
        }
        // A new manager and a freshly decoded mask bitmap are created on every bind.
        val cutManager = CurvatureImageManager()
        cutManager.setCurvatureBp(
            BitmapFactory.decodeResource(resources, R.drawable.creator_head_filter_mask)
        )
        cutManager.setImageUrl(imageUrl)
        // The crop rectangle is adIconSize square from the origin, 32 dp converted to pixels.
        cutManager.setCurvatureRect(RectF(0f, 0f, adIconSize.toFloat(), adIconSize.toFloat()))
        cutManager.doCut(imageView)
    }

    /**
     * Recolours a GradientDrawable in place, keeping its shape and corners; other backgrounds are
     * replaced by a plain color. Color.parseColor throws IllegalArgumentException on an
     * unparseable string.
     */
    fun setPickedBackgroundColor(view: View?, color: String?) {
        if (color == null || color.isEmpty()) {
            return
        }
        val background = view?.background
        if (background is GradientDrawable) {
            background.setColor(Color.parseColor(color))
        } else {
            view?.setBackgroundColor(Color.parseColor(color))
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs the animation stored by bindData each time the view is attached.
        startAnimation(animationInfo)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetAnimation()
    }

    //重置所有动画状态
    fun resetAnimation() {
        // Both pending runnables are removed, a finished fade held by fillAfter is cleared and alpha
        // is restored, so a view that is rebound or detached neither fades nor dismisses and is
        // shown opaque again.
        QAdThreadManager.removeCallBackOnUiThread(alphaAnimation)
        QAdThreadManager.removeCallBackOnUiThread(disMissAnimation)
        clearAnimation()
        alpha = 1f
    }

    /**
     * Fades the whole cell from opaque to transparent over 200 ms; fillAfter keeps it transparent
     * until resetAnimation clears it.
     */
    private val alphaAnimation = Runnable {
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 200
        alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimation.fillAfter = true
        startAnimation(alphaAnimation)
    }

    private val disMissAnimation = Runnable {
        // The listener receives mAutoDismissView as the clicked view, which tells this case apart
        // from real clicks.
        mOnFeedClickListener?.onClick(mAutoDismissView)
    }

    /**
     * delay_time is in seconds. For example, 3 starts the fade at 3000 ms and the dismiss at 3100
     * ms, before the 200 ms fade has finished.
     */
    fun disMissView(delay_time: Int) {
        QAdThreadManager.execOnUiThreadDelay(alphaAnimation, delay_time * 1000L)
        QAdThreadManager.execOnUiThreadDelay(
            disMissAnimation,
            delay_time * 1000L + 100
        )
    }

    fun startAnimation(animationInfo: AdFeedAnimationInfo?) {
        // Only the fade-out type schedules anything; null info or any other type does nothing.
        when (animationInfo?.animation_type) {
            AdFeedAnimationType.AD_FEED_ANIMATION_FADE_OUT -> {
                disMissView(animationInfo.delay_time)
            }
            else -> {}
        }
    }
}
