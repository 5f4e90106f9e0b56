/*
 * Floating card shown over the horizontal immersive ad. The constructor inflates the layout from
 * getResourceId into this view and finds the icon, title, subtitle, card container, close button
 * and progress action button; it then rounds the icon and styles the button. setData fills icon,
 * title and subtitle from a QAdImmersiveItem. initFeedClickListener wires clicks, report binding
 * and the click checker, while setCloseListener gives the close button its own handler.
 * getActionButton returns the progress button as the action button.
 */
package com.tencent.qqlive.qaduikit.immersive.landscape

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonProgressView
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonView
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveBaseFloatCardView
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker
import com.tencent.qqlive.utils.AppUIUtils

/**
 * 横版沉浸式--浮窗card
 */
open class QAdImmersiveHorizontalThirdBigCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    QAdInteractiveImmersiveBaseFloatCardView(context, attrs, defStyleAttr) {

    private val mInteractiveImmersiveProgressBtn: QAdActionButtonProgressView
    private val mInteractiveImmersiveIcon: TXImageView
    private val mInteractiveImmersiveTitle: TextView
    private var mInteractiveImmersiveSubTitle: SpanSequenceTextView
    private val mFloatCard: View
    private var mInteractiveImmersiveClose: ImageView
    /**
     * Passed as is to updateTextSizeAndIconSize, with no dip2px conversion, unlike the sizes
     * below.
     */
    private val ACT_BTN_OPTIMIZATION_BG_RADIUS = 18
    private val ICON_RADIUS = AppUIUtils.dip2px(12.0f)
    /**
     * ARGB hex: alpha 0x20 (32 of 255, about 12%) over white, so the button fill is a faint
     * translucent white.
     */
    private val ACTION_BUTTON_COLOR = "#20FFFFFF"
    private val DEFAULT_ACT_TEXT_COLOR = "#FFFFFFFF"
    private val IMMERSIVE_ACT_BTN_TEXT_SIZE = AppUIUtils.dip2px(12f)
    private val IMMERSIVE_ACT_BTN_TEXT_MARGIN = AppUIUtils.dip2px(12f)
    private val ACTION_BUTTON_ICON_SIZE = AppUIUtils.dip2px(16f)

    init {
        // Inflation has to come first: before it the lookups below find nothing and each !! would
        // throw.
        LayoutInflater.from(context).inflate(getResourceId(), this)
        mInteractiveImmersiveProgressBtn = findViewById<QAdActionButtonProgressView>(R.id.immersive_float_card_action_btn)!!
        mInteractiveImmersiveIcon = findViewById<TXImageView>(R.id.immersive_float_card_icon)!!
        mInteractiveImmersiveTitle = findViewById<TextView>(R.id.immersive_float_card_title)!!
        mInteractiveImmersiveSubTitle = findViewById<SpanSequenceTextView>(R.id.immersive_float_card_subtitle)!!
        mFloatCard = findViewById<View>(R.id.float_card)!!
        mInteractiveImmersiveClose = findViewById<ImageView>(R.id.immersion_float_card_close)!!
        // Both helpers read the fields just assigned, so they must follow the lookups.
        initIcon()
        initActionButton()
    }

    private fun initActionButton() {
        mInteractiveImmersiveProgressBtn.run {
            updateActionColor(ACTION_BUTTON_COLOR)
            updateActionTvColor(DEFAULT_ACT_TEXT_COLOR)
            updateTextSizeAndIconSize(
                IMMERSIVE_ACT_BTN_TEXT_SIZE, ACTION_BUTTON_ICON_SIZE, ACTION_BUTTON_ICON_SIZE,
                ACT_BTN_OPTIMIZATION_BG_RADIUS
            )
            // The progress is set to 100 once here and is not changed anywhere in this class.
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

    /**
     * Not open, so a subclass cannot change the layout that init inflates.
     */
    fun getResourceId(): Int {
        return R.layout.qad_immersive_horizontal_third_card
    }

    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener?) {
        // Five views share the base click handler. Six views, the close button included, are bound
        // for reporting when a listener is given. Only four go through the click checker, which
        // leaves out the subtitle and the close button.
        super.initFeedClickListener(onFeedClickListener)
        setViewOnClickListener(mInteractiveImmersiveIcon, mInteractiveImmersiveTitle,
                mInteractiveImmersiveProgressBtn, mFloatCard, mInteractiveImmersiveSubTitle)
        onFeedClickListener?.run {
            onBindReport(mInteractiveImmersiveIcon)
            onBindReport(mInteractiveImmersiveTitle)
            onBindReport(mInteractiveImmersiveProgressBtn)
            onBindReport(mFloatCard)
            onBindReport(mInteractiveImmersiveSubTitle)
            onBindReport(mInteractiveImmersiveClose)
        }
        // 处理uiviewpager抢了viewpager的点击事件
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(
                mInteractiveImmersiveIcon, mInteractiveImmersiveTitle,
                mInteractiveImmersiveProgressBtn, mFloatCard)
    }

    override fun setCloseListener(closeListener: OnClickListener?) {
        // In this class the close button gets a click handler only here, and a new call replaces
        // the earlier listener.
        mInteractiveImmersiveClose.setOnClickListener(closeListener)
    }

    /**
     * Takes a non-null item and updates only icon, title and subtitle; this method leaves the
     * action button as init styled it.
     */
    override fun setData(iqAdItem: QAdImmersiveItem) {
        updateIconImage(iqAdItem)
        updateTitleAndSubTitle(iqAdItem)
    }
}
