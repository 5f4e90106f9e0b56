/*
 * Shows a landscape immersive ad made of a bottom action button and two floating cards, all
 * children of one ConstraintLayout. The constructor inflates the layout, finds the views and
 * styles the button. setData then picks which card becomes mFloatCardView, from the style of the
 * second horizontal card entity, and binds the shake icons. popUpBottomView slides the button in,
 * and popUpFloatCard swaps it for the chosen card; the end of each slide starts the shake
 * controller. Button text and icon changes are copied to both cards, and setShakeController must
 * be called before setData for any shake icon to be bound.
 */
package com.tencent.qqlive.qaduikit.immersive.landscape

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.protocol.pb.AdFloatCardStyle
import com.tencent.qqlive.qadcore.widget.shake.QAdPriorityShakeController
import com.tencent.qqlive.qadcore.widget.shake.QAdShakeData
import com.tencent.qqlive.qadcore.widget.shake.ShakeCenter
import com.tencent.qqlive.qadcore.widget.shake.ShakeViewType
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveBaseFloatCardView
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveThreeCardView
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker
import com.tencent.qqlive.utils.AppUIUtils
import com.tencent.qqlive.utils.ColorUtils

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

/**
 * 横屏飘屏
 */
open class QAdImmersiveHorizontalThreeCardView : QAdInteractiveImmersiveThreeCardView,
        Transition.TransitionListener {

    companion object {
        /**
         * Passed as-is as the button background radius, while the other sizes below are converted
         * from dp to pixels once, when the companion object is first used.
         */
        const val IMMERSIVE_ACT_BTN_BG_RADIUS = 18

        @JvmField
        val IMMERSIVE_ACT_BTN_TEXT_SIZE: Int = AppUIUtils.dip2px(12f)

        @JvmField
        val IMMERSIVE_ACT_BTN_ICON_WIDTH: Int = AppUIUtils.dip2px(24f)

        @JvmField
        val IMMERSIVE_ACT_BTN_ICON_HEIGHT: Int = AppUIUtils.dip2px(24f)

        // 横屏按钮文字间距
        @JvmField
        val IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT: Int = AppUIUtils.dip2px(5f)
    }

    // 三段卡的第二张浮层卡
    private lateinit var mSecondFloatCardView: QAdInteractiveImmersiveBaseFloatCardView

    // 三段卡的第三张浮层卡
    private lateinit var mThirdFloatCardView: QAdInteractiveImmersiveBaseFloatCardView

    // 所有卡片的容器——约束布局
    private lateinit var mThreeCardViewRoot: ConstraintLayout

    // 摇一摇控制器
    private var mShakeController: QAdPriorityShakeController? = null

    /**
     * JvmOverloads creates the one-, two- and three-argument constructors for Java and XML
     * inflation; initView runs only after the superclass constructor, so the lateinit fields are
     * unset until then.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
            context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    /**
     * initView inflates this layout, so any override must still contain three_card_root,
     * ad_action_btn, secondCard and thirdCard.
     */
    override fun getResourceId(): Int { // 约束布局
        return R.layout.qad_immersive_horizontal_three_card
    }

    fun initView(context: Context) { //构造布局
        LayoutInflater.from(context).inflate(getResourceId(), this)
        // A missing id makes findViewById return null, and the !! then throws during construction.
        mThreeCardViewRoot = findViewById<ConstraintLayout>(R.id.three_card_root)!!
        mAdActionBtn = findViewById(R.id.ad_action_btn)
        mSecondFloatCardView = findViewById<QAdInteractiveImmersiveBaseFloatCardView>(R.id.secondCard)!!
        mThirdFloatCardView = findViewById<QAdInteractiveImmersiveBaseFloatCardView>(R.id.thirdCard)!!
        // The second card is the default float card until setData picks one.
        mFloatCardView = mSecondFloatCardView
        initActionButton()
    }

    // 初始化动作按钮
    private fun initActionButton() {
        mAdActionBtn.updateTextSizeAndIconSize(
                IMMERSIVE_ACT_BTN_TEXT_SIZE,
                IMMERSIVE_ACT_BTN_ICON_WIDTH,
                IMMERSIVE_ACT_BTN_ICON_HEIGHT,
                IMMERSIVE_ACT_BTN_BG_RADIUS
        )
        mAdActionBtn.updateActionBgColor(ColorUtils.getColor(R.color.skin_button_bgc1))
        mAdActionBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb))
        // Progress 0 shows no highlight fill, the same state setActionButtonBgHighLight sets when
        // isHighLight is false.
        mAdActionBtn.updateBtnProgress(0f)
        mAdActionBtn.setTextMarginLeft(IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT)
    }

    /**
     * Does nothing until setShakeController has been called. Otherwise it binds three icons: the
     * bottom button's and those of both cards, whichever card is shown. Each setData call binds
     * all three again, and the controller decides what repeated bindings do.
     */
    private fun initShakeView() {
        if (mShakeController == null) {
            return
        }
        // 底部按钮的图标
        mShakeController?.bindShakeView(
                QAdShakeData(
                        mAdActionBtn?.actionIcon,
                        ShakeViewType.NORMAL,
                        shakeCenter = ShakeCenter.CENTER
                )
        )
        // 第二张浮层卡的按钮图标
        mShakeController?.bindShakeView(
                QAdShakeData(
                        mSecondFloatCardView.actionButton?.actionIcon,
                        ShakeViewType.NORMAL,
                        shakeCenter = ShakeCenter.CENTER
                )
        )
        // 第三张浮层卡的按钮图标
        mShakeController?.bindShakeView(
                QAdShakeData(
                        mThirdFloatCardView.actionButton?.actionIcon,
                        ShakeViewType.NORMAL,
                        shakeCenter = ShakeCenter.CENTER)
        )
    }

    /**
     * 优化主题风格
     *
     * @param iqAdItem 广告数据
     */
    override fun optimizationThemeStyle(iqAdItem: QAdImmersiveItem?) {}

    /**
     * 填充数据
     *
     * @param iqAdItem 广告数据
     */
    override fun setData(iqAdItem: QAdImmersiveItem) {
        // Index 1 is the second entity. getOrNull gives null when the list is null or has fewer
        // than two entries, so a one-entry list falls to the else branch and the second card is
        // used.
        val qAdFloatCardStyle =
                iqAdItem.horizontalCardEntity?.getOrNull(1)?.card_style
        when (qAdFloatCardStyle) {
            // Only style B shows the third card; any other style, or null, shows the second card.
            AdFloatCardStyle.STYLE_BIG_CARD_HORIZONTAL_CARD_B -> {
                mFloatCardView = mThirdFloatCardView
                mThirdFloatCardView.setData(iqAdItem)
                initShakeView()
            }

            else -> {
                mFloatCardView = mSecondFloatCardView
                mSecondFloatCardView.setData(iqAdItem)
                initShakeView()
            }
        }
    }

    /**
     * 设置广告信息的显示和隐藏
     *
     * @param visibility 是否显示
     */
    override fun setAdInfoVisibility(visibility: Boolean) {}

    /**
     * 开始执行动画
     */
    override fun popUpFloatCard(reverse: Boolean) {
        // The reverse argument is not used. The button fades out over 250 ms while the chosen card
        // slides in from the right over 400 ms.
        fadeOutAnimator(mAdActionBtn, 250)
        slideFromRight(mFloatCardView, View.VISIBLE, 400)
    }

    /**
     * 底部按钮显示动画
     */
    override fun popUpBottomView() {
        // The button starts GONE after reset, so setting it VISIBLE inside the slide transition
        // animates it up from the bottom.
        slideFromBottom(mAdActionBtn, View.VISIBLE, 500)
    }

    // 淡出动画
    private fun fadeOutAnimator(view: View, duration: Long) {
        // Only alpha is animated and visibility is left unchanged; reset puts alpha back to 1.
        view?.animate()?.alpha(0f)?.setDuration(duration)?.start()
    }

    // 淡入动画
    private fun fadeInAnimator(view: View, duration: Long) {
        view?.animate()?.alpha(1.0f)?.setDuration(duration)?.start()
    }

    // 从右侧滑动
    private fun slideFromRight(view: View, visibility: Int, duration: Long) {
        // The current constraints are cloned so that only the target view's visibility changes.
        // beginDelayedTransition must come before applyTo so the change is captured and animated.
        val constraintSet = ConstraintSet()
        constraintSet.clone(mThreeCardViewRoot)
        constraintSet.setVisibility(view.id, visibility)
        val transition = Slide()
        transition.duration = duration
        transition.slideEdge = Gravity.RIGHT
        // Registering this view as listener makes onTransitionEnd start the shake after the slide
        // finishes.
        transition.addListener(this)
        TransitionManager.beginDelayedTransition(mThreeCardViewRoot, transition)
        constraintSet.applyTo(mThreeCardViewRoot)
    }

    // 从底部滑动出来
    private fun slideFromBottom(view: View, visibility: Int, duration: Long) {
        // Same steps as slideFromRight, except that the view enters from the bottom edge.
        val constraintSet = ConstraintSet()
        constraintSet.clone(mThreeCardViewRoot)
        constraintSet.setVisibility(view.id, visibility)
        val transition = Slide()
        transition.duration = duration
        transition.slideEdge = Gravity.BOTTOM
        transition.addListener(this)
        TransitionManager.beginDelayedTransition(mThreeCardViewRoot, transition)
        constraintSet.applyTo(mThreeCardViewRoot)
    }

    /**
     * 设置动作按钮的背景高亮
     *
     * @param color       颜色值
     * @param isHighLight 是否高亮
     */
    override fun setActionButtonBgHighLight(@ColorInt color: Int, isHighLight: Boolean) {
        // Progress 100 fills the button with the given color. Turning the highlight off only
        // resets progress to 0 and leaves the last highlight color in place.
        if (isHighLight) {
            mAdActionBtn.updateBtnProgress(100f)
            mAdActionBtn.updateBtnHighLightColor(color)
        } else {
            mAdActionBtn.updateBtnProgress(0.0f)
        }
    }

    /**
     * 更新文字颜色
     *
     * @param color 颜色值
     */
    override fun updateActBtnColor(color: String?) {

        // 更新动作按钮的颜色
        mAdActionBtn.updateActionColor(color)
    }

    /**
     * 更新动作按钮的背景色
     *
     * @param color 更新的颜色
     */
    override fun updateActBtnBgColor(@ColorInt color: Int) {
        mAdActionBtn.updateActionBgColor(color)
    }

    /**
     * 更新大按钮图标
     *
     * @param iconUrl     图标链接
     * @param defaultIcon 默认图标
     */
    override fun updateActBtnIcon(iconUrl: String?, defaultIcon: Int) {
        // The icon is copied to both cards, so either card matches the bottom button whichever one
        // setData picked.
        mAdActionBtn.updateActionIcon(iconUrl, defaultIcon)
        // 同步更新第二、三张浮层卡的按钮图标
        mSecondFloatCardView.updateActBtnIcon(iconUrl, defaultIcon)
        mThirdFloatCardView.updateActBtnIcon(iconUrl, defaultIcon)
    }

    /**
     * 更新大按钮的高亮色
     *
     * @param color 颜色值
     */
    override fun updateHighLightBtnColor(@ColorInt color: Int) {
        mAdActionBtn.updateBtnHighLightColor(color)
    }

    /**
     * 更新按钮文案
     *
     * @param actionText 文案
     */
    override fun updateActBtnText(actionText: String) {
        // The text is set on both cards as well as the button, even though only one card is ever
        // shown.
        mAdActionBtn.updateActionTv(actionText)
        mSecondFloatCardView.updateActionTv(actionText)
        mThirdFloatCardView.updateActionTv(actionText)
    }

    /**
     * 初始化广告信息
     *
     * @param isVerticalVideo 是否是竖屏
     * @param adName          广告名称
     * @param adTitle         广告标题
     */
    override fun updateAdInfo(isVerticalVideo: Boolean, adName: String?, adTitle: String?) {}

    /**
     * 执行按钮点击动作
     */
    override fun performActionBtnClick() {
        // This fires the click listener that initFeedClickListener attached through
        // setViewOnClickListener.
        mAdActionBtn.performClick()
    }

    /**
     * 进行状态重置
     */
    override fun reset() {
        // Alpha is restored because the fade animations leave views at 0. All three views are set
        // GONE so the next pop-up slides can animate them back to VISIBLE.
        mAdActionBtn.alpha = 1.0f
        mSecondFloatCardView.alpha = 1.0f
        mThirdFloatCardView.alpha = 1.0f
        mAdActionBtn.visibility = GONE
        mSecondFloatCardView.visibility = GONE
        mThirdFloatCardView.visibility = GONE
    }

    /**
     * 初始化点击事件
     *
     * @param onFeedClickListener 点击监听器
     */
    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener) {
        // The listener is kept for the button and passed to both cards. Only the third card gets a
        // close handler, which fades out whichever card is mFloatCardView and fades the button
        // back in, wrapped in the EventCollector before and after click calls.
        mOnFeedClickListener = onFeedClickListener
        mSecondFloatCardView.initFeedClickListener(onFeedClickListener)
        mThirdFloatCardView.initFeedClickListener(onFeedClickListener)
        setViewOnClickListener(mAdActionBtn)
        onFeedClickListener.onBindReport(mAdActionBtn)
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mAdActionBtn)
        mThirdFloatCardView.setCloseListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                EventCollector.getInstance().onViewClickedBefore(v)
                fadeOutAnimator(mFloatCardView, 250)
                fadeInAnimator(mAdActionBtn, 400)
                EventCollector.getInstance().onViewClicked(v)
            }
        })
    }

    /**
     * 初始化页面
     *
     * @param context 上下文
     */
    override fun init(context: Context) {}

    override fun onTransitionStart(transition: Transition) {}
    /**
     * Runs at the end of every Slide this view starts, so showing both the button and a card calls
     * startShake twice.
     */
    override fun onTransitionEnd(transition: Transition) {
        mShakeController?.startShake()
    }

    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}

    /**
     * Must come before setData, because initShakeView returns early while the controller is null.
     */
    fun setShakeController(shakeController: QAdPriorityShakeController) {
        mShakeController = shakeController
    }
}
