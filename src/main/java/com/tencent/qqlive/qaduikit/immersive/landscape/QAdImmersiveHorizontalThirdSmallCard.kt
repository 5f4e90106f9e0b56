/*
 * Smaller floating card over the horizontal immersive ad, built like the big card. init inflates
 * the layout from getResourceId and finds the icon, title, subtitle, card container and progress
 * action button; it then rounds the icon and styles the button. It has no close view and hides the
 * button's icon. Icon updates are ignored, while action text is forwarded to the progress button.
 * setData skips a null item and otherwise fills icon, title and subtitle.
 */
package com.tencent.qqlive.qaduikit.immersive.landscape

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonProgressView
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonView
import com.tencent.qqlive.qaduikit.immersive.QAdImmersiveView
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveBaseFloatCardView
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker
import com.tencent.qqlive.utils.AppUIUtils

/**
 * 横版沉浸式--浮窗card
 */
open class QAdImmersiveHorizontalThirdSmallCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    QAdInteractiveImmersiveBaseFloatCardView(context, attrs, defStyleAttr) {

    private val mInteractiveImmersiveProgressBtn: QAdActionButtonProgressView
    private val mInteractiveImmersiveIcon: TXImageView
    private val mInteractiveImmersiveTitle: TextView
    private var mInteractiveImmersiveSubTitle: SpanSequenceTextView
    private val mFloatCard: View
    /**
     * Radius value handed raw to the button with no dip2px conversion, three times the big card's
     * 18.
     */
    private val ACT_BTN_OPTIMIZATION_BG_RADIUS = 54
    private val ICON_RADIUS = AppUIUtils.dip2px(8.0f)
    private val ACTION_BUTTON_COLOR = "#20FFFFFF"
    private val DEFAULT_ACT_TEXT_COLOR = "#FFFFFFFF"
    private val IMMERSIVE_ACT_BTN_TEXT_SIZE = AppUIUtils.dip2px(12f)
    private val IMMERSIVE_ACT_BTN_TEXT_MARGIN = AppUIUtils.dip2px(12f)

    init {
        // getResourceId is final and gives the second_card layout. It must be inflated before the
        // !! lookups, which would throw on a missing id.
        LayoutInflater.from(context).inflate(getResourceId(), this)
        mInteractiveImmersiveProgressBtn = findViewById<QAdActionButtonProgressView>(R.id.immersive_float_card_action_btn)!!
        mInteractiveImmersiveIcon = findViewById<TXImageView>(R.id.immersive_float_card_icon)!!
        mInteractiveImmersiveTitle = findViewById<TextView>(R.id.immersive_float_card_title)!!
        mInteractiveImmersiveSubTitle = findViewById<SpanSequenceTextView>(R.id.immersive_float_card_subtitle)!!
        mFloatCard = findViewById<View>(R.id.float_card)!!
        // Styling follows the lookups because both helpers use those fields.
        initIcon()
        initActionButton()
    }

    private fun initActionButton() {
        mInteractiveImmersiveProgressBtn.run {
            updateActionColor(ACTION_BUTTON_COLOR)
            updateActionTvColor(DEFAULT_ACT_TEXT_COLOR)
            // Icon sizes come from QAdImmersiveView's shared constants rather than local fields,
            // though the icon is hidden right after.
            updateTextSizeAndIconSize(
                IMMERSIVE_ACT_BTN_TEXT_SIZE,
                QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_WIDTH,
                QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_HEIGHT,
                ACT_BTN_OPTIMIZATION_BG_RADIUS)
            // With the icon view GONE, the button shows text only and the icon sizes above take no
            // layout space.
            actionIcon.visibility = View.GONE
            // Fixed at 100 at creation; this class never changes it.
            updateBtnProgress(100f)
        }
    }

    private fun initIcon() {
        mInteractiveImmersiveIcon.apply {
            setImageShape(TXImageView.TXImageShape.ROUND_CORNER)
            setCornersRadius(ICON_RADIUS.toFloat())
        }
    }

    private fun updateIconImage(iqAdItem: QAdImmersiveItem) {
        mInteractiveImmersiveIcon.updateImageView(iqAdItem.floatCardImageUrl, 0)
    }

    private fun updateTitleAndSubTitle(iqAdItem: QAdImmersiveItem) {
        mInteractiveImmersiveTitle.text = iqAdItem.floatCardTitle
        mInteractiveImmersiveSubTitle.setText(iqAdItem.floatCardSubTitle)
    }

    override fun getActionButton(): QAdActionButtonView? {
        return mInteractiveImmersiveProgressBtn
    }

    fun getResourceId(): Int {
        return R.layout.qad_immersive_horizontal_second_card
    }

    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener?) {
        // Five views share the base click handler and are bound for reporting when a listener is
        // given. The click checker gets only four of them, leaving out the subtitle.
        super.initFeedClickListener(onFeedClickListener)
        setViewOnClickListener(mInteractiveImmersiveIcon, mInteractiveImmersiveTitle,
                mInteractiveImmersiveProgressBtn, mFloatCard, mInteractiveImmersiveSubTitle)
        onFeedClickListener?.run {
            onBindReport(mInteractiveImmersiveIcon)
            onBindReport(mInteractiveImmersiveTitle)
            onBindReport(mInteractiveImmersiveProgressBtn)
            onBindReport(mFloatCard)
            onBindReport(mInteractiveImmersiveSubTitle)
        }
        // 处理uiviewpager抢了viewpager的点击事件
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(
                mInteractiveImmersiveIcon, mInteractiveImmersiveTitle,
                mInteractiveImmersiveProgressBtn, mFloatCard)
    }

    /**
     * Empty override, so any icon URL or default id passed in is ignored and the icon stays
     * hidden.
     */
    override fun updateActBtnIcon(iconUrl: String?, defaultId: Int) {
    }

    /**
     * Forwards the text, null included, to the progress button's own updateActionTv.
     */
    override fun updateActionTv(text: String?) {
        mInteractiveImmersiveProgressBtn.updateActionTv(text)
    }

    /**
     * A null item is ignored, and the previous icon, title and subtitle stay on screen.
     */
    override fun setData(iqAdItem: QAdImmersiveItem?) {
        if (iqAdItem != null) {
            updateIconImage(iqAdItem)
            updateTitleAndSubTitle(iqAdItem)
        }
    }
}
