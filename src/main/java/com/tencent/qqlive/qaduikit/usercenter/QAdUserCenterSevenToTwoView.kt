/*
 * Builds a feed ad card with a poster image above a bottom row, which holds a tinted tag plus
 * title text, an action button and a feedback icon. initView(Context) inflates the layout and
 * fills the lateinit view fields, so it must run before any other member touches them.
 * initView(IFeedLayoutConfig) applies margins, poster size and corner radius, and stores the
 * config. bindBottomTitle and setRootViewSkinType read that config to pick download-page styling,
 * so it should be set before bindData and setSkinType. All clicks go through one listener that
 * wraps the feed click callback with EventCollector reporting.
 */
package com.tencent.qqlive.qaduikit.usercenter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.ColorInt

import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.protocol.pb.AdFeedBackIconStyle
import com.tencent.qqlive.qadcommon.util.QAdStringUtil
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundFrameLayout
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedbackItem
import com.tencent.qqlive.qaduikit.feed.model.QAdPosterItem
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonView
import com.tencent.qqlive.qaduikit.feed.uiconfig.AdFeedScene
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView
import com.tencent.qqlive.qaduikit.feed.view.bindClickVRParamsOpt
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.setImageColor
import com.tencent.qqlive.qadview.image.QAdImageView
import com.tencent.qqlive.utils.ColorUtils

import kotlin.jvm.JvmOverloads

open class QAdUserCenterSevenToTwoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QAdFeedBaseView(context, attrs, defStyleAttr) {


    /**
     * The sizes are converted from dp to px once, when the class loads, and every instance then
     * shares the same values.
     */
    companion object {
        private const val TAG = "QAdUserCenterSevenToTwoView"
        /**
         * FIT_XY stretches the poster to exactly the width and height set in
         * initView(layoutConfig), ignoring its aspect ratio.
         */
        private val scaleType = ImageView.ScaleType.FIT_XY


        private const val AD_POSTER_RADIUS = 12F
        private var size04 = QAdUIUtils.dip2px(4F)
        private var size06 = QAdUIUtils.dip2px(6F)
        /**
         * size12 is stored as a Float because setActionTvSize takes a float size; other callers
         * convert it back with toInt().
         */
        private var size12 =  QAdUIUtils.dip2px(12F).toFloat()
        private var size15 = QAdUIUtils.dip2px(15F)
        private val size16 = QAdUIUtils.dip2px(16F)
        private val size28 = QAdUIUtils.dip2px(28F)

        private val size220 = QAdUIUtils.dip2px(220F)

        private val size190 = QAdUIUtils.dip2px(190F)

    }

    lateinit var mAdTitle: SpanSequenceTextView

    lateinit var mActionButtonView: QAdActionButtonView

    lateinit var mAdRootView: View
    lateinit var mPosterImg: QAdImageView
    lateinit var mBottomRoot: View
    lateinit var mMoreIcon: ImageView
    lateinit var mPosterImgRoot: RoundFrameLayout

    /**
     * Set only when initView(layoutConfig) gets feed UI params; while it is null, every scene
     * check falls into the non-download-page branch.
     */
    private var mIFeedLayoutConfig: IFeedLayoutConfig? = null

    /**
     * Registers the single mOnClickListener on all six views, so clicks from any of them reach the
     * feed listener with the clicked view as the argument.
     */
    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener) {
        setOnFeedClickListener(onFeedClickListener)
        setViewOnClickListener(
            mPosterImg,
            mAdTitle,
            mActionButtonView,
            mMoreIcon,
            mAdRootView,
            mBottomRoot
        )
    }

    /**
     * The inflated layout is attached to this view as its parent, and a subclass may supply
     * another layout through getResourceId. The !! calls throw at once if that layout lacks one of
     * the required ids.
     */
    override fun initView(context: Context) {
        LayoutInflater.from(context).inflate(
            getResourceId(),
            this
        )
        mAdRootView = findViewById<View>(R.id.ad_feed_root)!!
        mBottomRoot = findViewById<View>(R.id.ad_bottom_root)!!
        mPosterImg = findViewById<QAdImageView>(R.id.ad_img)!!
        mAdTitle = findViewById<SpanSequenceTextView>(R.id.feed_ad_title)!!
        mMoreIcon = findViewById<ImageView>(R.id.feed_icon)!!

        mActionButtonView = findViewById<QAdActionButtonView>(R.id.feed_action_btn)!!

        mPosterImgRoot = findViewById<RoundFrameLayout>(R.id.ad_img_root)!!

        // Clips the card's children to the outline of the root's background, so content follows
        // its shape, for example rounded corners.
        mAdRootView.clipToOutline = true

        // Must come after the lookups above, because initActionButton configures
        // mActionButtonView.
        initActionButton()
    }


    /**
     * Returns early without storing the config when feed params are missing. If the root's params
     * are not RelativeLayout params, it returns after storing the config but before applying
     * margins and poster sizing. Missing poster params still leave the margins applied.
     */
    override fun initView(layoutConfig: IFeedLayoutConfig?) {
        if (layoutConfig == null || layoutConfig.getFeedUIParams() == null) {
            return
        }

        mIFeedLayoutConfig = layoutConfig

        val lp = mAdRootView.layoutParams as? RelativeLayout.LayoutParams ?: return
        val uiParams = layoutConfig.getFeedUIParams()
        lp.setMargins(uiParams.marginLeft, uiParams.marginTop, uiParams.marginRight, uiParams.marginBottom)
        mAdRootView.layoutParams = lp

        if (layoutConfig.getPosterUIParams() == null) {
            return
        }

        val posterLp = mPosterImg.layoutParams as? FrameLayout.LayoutParams
        if (posterLp != null) {
            val posterUiParams = layoutConfig.getPosterUIParams()
            QAdLog.d(TAG, "setLp: height=${posterUiParams.height}, width=${posterUiParams.width}")
            posterLp.height = posterUiParams.height
            posterLp.width = posterUiParams.width
            mPosterImg.layoutParams = posterLp

            // The download page gets a 12dp rounded poster frame. Every other scene gets radius 0,
            // which resets a radius left on a reused view.
            if (mIFeedLayoutConfig?.getAdFeedSceneType() == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE ) {
                QAdLog.d(TAG, "setBackground radius 12")
                mPosterImgRoot?.setRadius(QAdUIUtils.dip2px(AD_POSTER_RADIUS))
            } else {
                QAdLog.d(TAG, "setBackground radius 0")
                mPosterImgRoot?.setRadius(QAdUIUtils.dip2px(0F))
            }

        }
    }


    private fun bindAdPosterView(feedItem: QAdFeedDataInfo) {
        // poster 图
        val posterItem: QAdPosterItem? = feedItem.mPosterItem
        // A null poster item passes a null url to updateImage.
        mPosterImg.updateImage(
            posterItem?.mPosterImgUrl,
            scaleType,
            0
        )
    }

    /**
     * 广告底部信息区域，Cpc 信息、行动按钮、反馈按钮
     */
    private fun bindAdBottomView(feedItem: QAdFeedDataInfo) {
        // 反馈图标
        val feedbackItem: QAdFeedbackItem? = feedItem.mFeedbackItem
        // The icon changes only when a feedback item exists; otherwise it keeps whatever image it
        // already showed. The close style shows the close drawable and any other style shows the
        // "more" drawable.
        if (feedbackItem != null) {
            if (feedbackItem.getFeedbackIconStyle() == AdFeedBackIconStyle.AD_FEED_BACK_ICON_STYLE_CLOSE.value) {
                mMoreIcon.setImageResource(R.drawable.ad_feedback_close)
            } else {
                mMoreIcon.setImageResource(
                    R.drawable.feed_ad_more_h
                )
            }
        }
        // 广告文案描述
        val bottomItem: QAdBottomItem? = feedItem.mBottomItem
        // The title and the action button are updated only when a bottom item is present.
        if (bottomItem != null) {
            bindBottomTitle(bottomItem.title)
            mActionButtonView?.updateActionTv(bottomItem.actionTitle)
            mActionButtonView?.updateActionIcon(bottomItem.actionIcon, bottomItem.defaultIcon)
        }
    }

    private fun bindBottomTitle(adTitle: String?) {
        // Builds two spans in order: a 28x16dp tag drawable with margin 0, then the title text. On
        // the download page the text margin is 4dp, with no padding and a 220dp max width;
        // elsewhere the margin is 6dp, with 12dp left padding and a 190dp max width.
        val bottomSpanList = arrayListOf<SpanSequenceTextView.MarginSpan>()
        // cpc 文案
        var cpcColor: Int = ColorUtils.getColor(R.color.skin_c2_ui90)
        val cpcStyleTxt = getDrawable(R.drawable.ad_tag_black_transparent_bg)
        // mutate() gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource.
        cpcStyleTxt?.mutate()
        cpcStyleTxt?.setColorFilter(cpcColor, PorterDuff.Mode.SRC_ATOP)
        bottomSpanList.add(
            SpanSequenceTextView.DrawableMarginSpan(
                0,
                size28, size16,
                cpcStyleTxt
            )
        )

        // 描述文案
        bottomSpanList.add(
            SpanSequenceTextView.TextMarginSpan(
                if (mIFeedLayoutConfig?.getAdFeedSceneType() == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) {
                    size04
                } else{
                    size06
                },
                adTitle,
                ColorUtils.getColor(R.color.skin_c1)
            )
        )

        if (mIFeedLayoutConfig?.getAdFeedSceneType() == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) {
            mAdTitle.setPadding(0,0,0,0)
            mAdTitle.maxWidth =  size220
        } else {
            mAdTitle.setPadding(size12.toInt(),0,0,0)
            mAdTitle.maxWidth =  size190
        }


        mAdTitle.setRichText(bottomSpanList)
    }


    /**
     * 获取 Drawable
     */
    private fun getDrawable(resId: Int): Drawable? {
        return resources.getDrawable(resId)
    }


    private fun initActionButton() {
        // 行动按钮初始化
        mActionButtonView.setActionTvSize(size12)
        // Sets a 12dp text size, 15dp by 15dp icon dimensions and 0 for the last argument.
        mActionButtonView.updateTextSizeAndIconSize(
            size12.toInt(), size15, size15, 0)
        // Places a 4dp gap before the button text.
        mActionButtonView.setTextMarginLeft(size04)
    }

    /**
     * 设置跟布局的皮肤样式
     */
    private fun setRootViewSkinType(skinType: FeedViewSkinType?) {
        // Only a GradientDrawable background is recolored, keeping its shape: transparent on the
        // download page and the skin background color elsewhere. Any other background is assigned
        // back unchanged.
        val background: Drawable? = mAdRootView.background
        if (background is GradientDrawable) {

            if (mIFeedLayoutConfig != null && mIFeedLayoutConfig?.getAdFeedSceneType() == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) {
                background.setColor(ColorUtils.getColor(R.color.transparent))
            } else {
                background.setColor(ColorUtils.getColor(R.color.skin_cbg1_2_ui90))
            }
        }
        mAdRootView.background = background
    }

    override fun bindData(feedItem: QAdFeedDataInfo?) {
        // A null item leaves every view showing its previous content.
        if (feedItem == null) return

        // 图片区域
        bindAdPosterView(feedItem)

        // 文案与反馈区域
        bindAdBottomView(feedItem)

        // postInvalidate() only schedules a redraw, so the view is not redrawn immediately.
        postInvalidate()
    }

    override fun setSkinType(skinType: FeedViewSkinType?) {
        setRootViewSkinType(skinType)

        // The icon is tinted by turning the skin color int into a hex string for setImageColor.
        if (mMoreIcon != null) {
            mMoreIcon.setImageColor(
                QAdStringUtil.getHexColorString(
                    ColorUtils.getColor(R.color.skin_c1_ui90)
                )
            )
        }

        // Overrides any title text color, but colors already applied inside the rich-text spans
        // may still show.
        mAdTitle?.setTextColor(ColorUtils.getColor(R.color.skin_c1_ui90))
    }

    override fun updateActBtnColor(hexColorStr: String?) {
        mActionButtonView?.updateActionColor(hexColorStr)
    }

    override fun updateActBtnText(text: String?) {
        mActionButtonView?.updateActionTv(text)
    }

    override fun updateActBtnIcon(url: String?, defaultId: Int) {
        mActionButtonView?.updateActionIcon(url, defaultId)
    }

    override fun updateActBtnBgColor(
        @ColorInt color: Int,
        alpha: Float
    ) {
        mActionButtonView?.updateActionBgColor(color, alpha)
    }

    /**
     * Subclasses override this to inflate a different layout; it must still contain every id
     * looked up in initView(Context).
     */
    open fun getResourceId(): Int {
        return R.layout.qad_feed_user_center_7_to_2
    }

    open fun setViewOnClickListener(vararg views: View?) {
        // Null entries skip setOnClickListener through the safe call, but they are still passed to
        // bindClickVRParamsOpt.
        for (view in views) {
            view?.setOnClickListener(mOnClickListener)
            bindClickVRParamsOpt(view)
        }
    }

    /**
     * The feed listener call sits between the before and after EventCollector calls, so the click
     * is reported around it. When no feed listener is set, only the reporting calls run.
     */
    val mOnClickListener = OnClickListener { v ->
        EventCollector.getInstance().onViewClickedBefore(v)
        getOnFeedClickListener()?.onClick(v)
        EventCollector.getInstance().onViewClicked(v)
    }
}
