/*
 * A feed ad card for a user-center list that inflates its layout, looks up its child views and
 * fills them from a QAdFeedDataInfo. initView(context) has to run before the other methods,
 * because it assigns the lateinit views they read, and reading one earlier throws. The config
 * overload of initView then applies margins, padding, poster size and rounded corners. bindData
 * splits the data into poster work (image and duration badge) and bottom-bar work (tagged title,
 * action button, feedback icon). Clicks on five views share one listener, and setSkinType recolors
 * the root, the feedback icon and the title.
 */
package com.tencent.qqlive.qaduikit.usercenter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.protocol.pb.AdFeedBackIconStyle
import com.tencent.qqlive.qadcommon.util.QAdStringUtil
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView
import com.tencent.qqlive.qaduikit.common.TimeTextView
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonView
import com.tencent.qqlive.qaduikit.feed.uiconfig.AdFeedScene
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView
import com.tencent.qqlive.qaduikit.feed.view.bindClickVRParamsOpt
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener
import com.tencent.qqlive.qadutils.setImageColor
import com.tencent.qqlive.qadview.image.QAdImageShape
import com.tencent.qqlive.qadview.image.QAdImageView
import com.tencent.qqlive.utils.AppUIUtils
import com.tencent.qqlive.utils.ColorUtils
import java.util.ArrayList

/**
 * 用户中心38%比例的广告View
 */
open class QAdUserCenterThirtyEightPercentView @JvmOverloads constructor( context: Context,
                                                                     attrs: AttributeSet? = null,
                                                                     defStyleAttr: Int = 0) : QAdFeedBaseView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * FIT_XY stretches the poster to the view bounds without keeping its aspect ratio.
         */
        private val scaleType = ImageView.ScaleType.FIT_XY

        /**
         * 统一尺寸
         */
        private var size04: Int = QAdUIUtils.dip2px(4f)
        /**
         * These pixel sizes are computed once, when the companion object is first initialized;
         * size12 is kept as a Float because it feeds corner radii and a float text size.
         */
        private var size06: Int = QAdUIUtils.dip2px(6f)
        private var size12: Float = QAdUIUtils.dip2px(12f).toFloat()
        private var size15: Int = QAdUIUtils.dip2px(15f)
        /**
         * size28 and size16 are the two sizes passed for the ad tag drawable span in
         * bindTitleView.
         */
        private val size16 = AppUIUtils.dip2px(16f)

        private val size28 = AppUIUtils.dip2px(28f)
    }
    /**
     * All lateinit views are assigned in initView(context) from the inflated layout.
     */
    private lateinit var mAdRootView: View
    private lateinit var mPosterImg: QAdImageView
    private lateinit var mAdTitle: SpanSequenceTextView
    private lateinit var mActionButtonView: QAdActionButtonView
    private lateinit var mMoreIcon: ImageView
    private lateinit var mAutoDismissView: View
    private lateinit var mTimeTextview: TimeTextView
    /**
     * Set by initView(config) and read by setRootViewSkinType to choose the root color; null
     * selects the default color.
     */
    private var mIFeedLayoutConfig: IFeedLayoutConfig? = null

    /**
     * When mPosterItem is null nothing is touched, so the image and duration from an earlier bind
     * stay on screen.
     */
    fun bindAdPosterView(qAdFeedInfo: QAdFeedDataInfo) {
        val poster = qAdFeedInfo.mPosterItem
        if (poster != null) {
            mPosterImg.updateImage(poster.mPosterImgUrl, scaleType, R.drawable.qad_photo_default_bkg)
            //时间的显示
            mTimeTextview.setTime(poster.playDuration)
            // A duration of 95 shows the badge, while 0 or any negative value hides it.
            mTimeTextview.visibility = if (poster.playDuration > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Title and button are refreshed only when a bottom item exists, while the feedback icon is
     * handled separately, so either part can update without the other.
     */
    private fun bindAdBottomView(qAdFeedInfo: QAdFeedDataInfo) {
        val bottomItem = qAdFeedInfo.mBottomItem
        if (bottomItem != null) {
            bindTitleView(bottomItem.title)
            mActionButtonView.updateActionTv(bottomItem.actionTitle)
            mActionButtonView.updateActionIcon(bottomItem.actionIcon, bottomItem.defaultIcon)
        }
        //bottombar 根据点击图标类型展现对应的图标
        val feedbackItem = qAdFeedInfo.mFeedbackItem
        if (feedbackItem != null) {
            // Only the close style value selects the close icon; every other value, including
            // unknown ones, gets the more icon.
            if (feedbackItem.feedbackIconStyle == AdFeedBackIconStyle.AD_FEED_BACK_ICON_STYLE_CLOSE.value) {
                // 关闭图标
                mMoreIcon.setImageResource(R.drawable.ad_feedback_close)
            } else {
                // 反馈图标
                mMoreIcon.setImageResource(R.drawable.feed_ad_more_h)
            }
        }
    }

    /**
     * 设置带广告标签的标题
     */
    private fun bindTitleView(title: String?) {
        // The title is built as two spans in order, the ad tag drawable first and then the text,
        // and it replaces the whole title each time.
        val marginSpans: MutableList<SpanSequenceTextView.MarginSpan> = ArrayList()
        //增加iconSpan
        val iconColor = ColorUtils.getColor(R.color.skin_c2_ui90)
        // mutate() gives this drawable its own state, so the color filter below does not tint
        // other users of the same resource.
        val backgroundDrawable = getDrawable(R.drawable.ad_tag_black_transparent_bg)
        if (backgroundDrawable != null) {
            backgroundDrawable.mutate()
        }
        if (backgroundDrawable != null) {
            // SRC_ATOP paints iconColor only where the drawable is opaque, keeping its shape. A
            // null drawable is still wrapped in the span.
            backgroundDrawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        }
        val iconSpan = SpanSequenceTextView.DrawableMarginSpan(0, size28, size16, backgroundDrawable)
        marginSpans.add(iconSpan)

        //增加标题文本,并且设置前缀间隔
        val textMarginSpan = SpanSequenceTextView.TextMarginSpan(size06, title, ColorUtils.getColor(R.color.skin_c1))
        marginSpans.add(textMarginSpan)
        mAdTitle.setRichText(marginSpans)
    }
    /**
     * 获取指定id的drawable
     * @param drawableResId
     * @return
     */
    private fun getDrawable(drawableResId: Int): Drawable? {
        return resources.getDrawable(drawableResId)
    }
    /**
     * 根据场景设置根布局背景颜色
     */
    private fun setRootViewSkinType(skinType: FeedViewSkinType?) {
        // Only a GradientDrawable background is recolored, in place. The download-page scene gets
        // skin_cbg2_ui90, and any other scene or a null config gets skin_cbg1_2_ui90.
        val drawable = mAdRootView.background
        if (drawable is GradientDrawable) {
            if (mIFeedLayoutConfig != null && mIFeedLayoutConfig?.adFeedSceneType == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) {
                drawable.setColor(ColorUtils.getColor(R.color.skin_cbg2_ui90))
            } else {
                drawable.setColor(ColorUtils.getColor(R.color.skin_cbg1_2_ui90))
            }
        }
        if (mAdRootView != null) {
            mAdRootView.setBackground(drawable)
        }
    }
    /**
     * 更新actionbutton参数，非标样式
     */
    private fun updateActionButtonViewStyle() {
        //设置文本字号12，icon大小15
        if (mActionButtonView != null) {
            // The 12dp size is truncated to Int for the text size, the icon gets 15 by 15, and the
            // last argument 0 is passed as is.
            mActionButtonView.updateTextSizeAndIconSize(size12.toInt(), size15, size15, 0)
        }
        //设置文本和icon的间距4
        mActionButtonView.setTextMarginLeft(size04)
    }
    /**
     * Null data returns with no change to the views; otherwise the poster and the bottom bar are
     * bound independently.
     */
    override fun bindData(qAdFeedInfo: QAdFeedDataInfo?) {
        if (qAdFeedInfo == null) {
            return
        }
        //封面渲染
        bindAdPosterView(qAdFeedInfo)
        //底部渲染
        bindAdBottomView(qAdFeedInfo)
    }
    /**
     * Open so a subclass can supply another layout, which must still contain every id looked up in
     * initView or those lookups throw.
     */
    open fun getResourceId(): Int {
        return R.layout.qad_feed_user_center_38_percent
    }
    /**
     * Reads the lateinit views, so it has to follow initView(context).
     */
    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener?) {
        setOnFeedClickListener(onFeedClickListener)
        setViewOnClickListener(mPosterImg, mAdTitle, mActionButtonView, mMoreIcon, mAdRootView)
    }
    override fun initView(context: Context) {
        // Inflating with this as root attaches the layout's views directly under this view.
        LayoutInflater.from(context).inflate(getResourceId(), this)
        //根布局
        mAdRootView = (findViewById<View>(R.id.ad_feed_root))!!
        //封面显示区域
        mPosterImg = findViewById<View>(R.id.ad_img) as QAdImageView
        //卡片title
        mAdTitle = findViewById<View>(R.id.feed_ad_title) as SpanSequenceTextView
        //按钮
        mActionButtonView = findViewById<View>(R.id.feed_action_btn) as QAdActionButtonView
        //更多
        mMoreIcon = findViewById<View>(R.id.feed_icon) as ImageView
        //自动关闭view
        mAutoDismissView = findViewById<View>(R.id.auto_dismiss_view)!!
        //封面中下部时间显示
        mTimeTextview = findViewById<View>(R.id.player_total_time) as TimeTextView

        //icon与文案间距为4
        updateActionButtonViewStyle()
    }
    /**
     * The feedback icon tint and the title text share skin_c1_ui90; the icon call takes it as a
     * hex string from getHexColorString.
     */
    override fun setSkinType(type: FeedViewSkinType?) {
        setRootViewSkinType(type)
        if (mMoreIcon != null) {
            mMoreIcon.setImageColor(QAdStringUtil.getHexColorString(ColorUtils.getColor(R.color.skin_c1_ui90)))
        }
        if (mAdTitle != null) {
            mAdTitle.setTextColor(ColorUtils.getColor(R.color.skin_c1_ui90))
        }
    }
    /**
     * A null entry gets no click listener but is still passed to bindClickVRParamsOpt.
     */
    open fun setViewOnClickListener(vararg views: View?) {
        for (view in views) {
            view?.let {
                it.setOnClickListener(mOnClickListener)
            }
            bindClickVRParamsOpt(view);
        }

    }

    /**
     * The EventCollector calls wrap the feed callback before and after it; when
     * onFeedClickListener is null, only those two calls run.
     */
    private val mOnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            onFeedClickListener?.onClick(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * This and the next three overrides pass straight to the action button, so values set after
     * bindData replace those from bindAdBottomView.
     */
    override fun updateActBtnBgColor(@ColorInt color: Int, alpha: Float) {
        if (mActionButtonView != null) {
            mActionButtonView.updateActionBgColor(color, alpha)
        }
    }
    override fun updateActBtnColor(actBtnColor: String?) {
        if (mActionButtonView != null) {
            mActionButtonView.updateActionColor(actBtnColor)
        }
    }
    override fun updateActBtnIcon(actBtnUrl: String?, defaultIcon: Int) {
        if (mActionButtonView != null) {
            mActionButtonView.updateActionIcon(actBtnUrl, defaultIcon)
        }
    }
    override fun updateActBtnText(text: String?) {
        if (mActionButtonView != null) {
            mActionButtonView.updateActionTv(text)
        }
    }
    /**
     * The config is stored even when null, but a null config changes no layout.
     */
    override fun initView(iFeedLayoutConfig: IFeedLayoutConfig?) {
        mIFeedLayoutConfig = iFeedLayoutConfig
        if (iFeedLayoutConfig != null) {
            //根布局设置
            val feedUIParams = iFeedLayoutConfig.feedUIParams
            if (feedUIParams != null) {
                val rootLayoutParams = mAdRootView.layoutParams
                var rootParams: RelativeLayout.LayoutParams? = null

                // Margins are applied only when the root sits in a RelativeLayout; padding below
                // is applied either way.
                if (rootLayoutParams is RelativeLayout.LayoutParams) {
                    rootParams = rootLayoutParams as RelativeLayout.LayoutParams?
                    rootParams!!.setMargins(feedUIParams.marginLeft, feedUIParams.marginTop,
                            feedUIParams.marginRight, feedUIParams.marginBottom)
                }
                if (rootParams != null) {
                    // Assigning the params back makes the root request a new layout with the new
                    // margins.
                    mAdRootView.layoutParams = rootParams
                }
                mAdRootView.setPadding(feedUIParams.paddingLeft, feedUIParams.paddingTop,
                        feedUIParams.paddingRight, feedUIParams.paddingBottom)
                //封面背景
                val posterUIParams = iFeedLayoutConfig.posterUIParams;
                if (posterUIParams != null) {
                    if (mPosterImg != null) {
                        var posterParams = mPosterImg.getLayoutParams()
                        // The rounded corners, the action text size and the download background
                        // below all depend on the poster having layout params.
                        if (posterParams != null) {
                            posterParams.width = posterUIParams.width
                            posterParams.height = posterUIParams.height
                            mPosterImg.setLayoutParams(posterParams)
                            // 设置圆角
                            mPosterImg.setImageShape(QAdImageShape.ROUND_CORNER)
                            mPosterImg.setCornersRadii(floatArrayOf(size12, 0f, 0f, size12))
                            mActionButtonView.setActionTvSize(size12)
                            if(iFeedLayoutConfig.adFeedSceneType==AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE){
                                // The download page swaps the root background for a resource;
                                // setRootViewSkinType recolors it later only if it is a
                                // GradientDrawable.
                                mAdRootView.setBackgroundResource(R.drawable.qad_usercenter_download_radius_bg)
                            }
                        }
                    }
                }
            }
        }
    }
}
