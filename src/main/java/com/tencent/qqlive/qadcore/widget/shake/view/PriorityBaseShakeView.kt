/*
 * Shows a shake icon over an ad's target view and lets a priority scheme swap between such views.
 * setData takes the target from QAdShakeData. A plain View is swapped out of its parent for a new
 * FrameLayout at the same index, while a ViewGroup is used as the root directly. This view then
 * inflates the subclass layout into itself and attaches to that root. The dynamic
 * OlympicShakeIconView and the static TXImageView placeholder alternate: startShake hides the
 * placeholder and starts the dynamic icon, and stopShake does the reverse, as does any change away
 * from VISIBLE.
 */
package com.tencent.qqlive.qadcore.widget.shake.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.ams.fusion.widget.olympicshake.OlympicShakeIconView
import com.tencent.ams.fusion.widget.olympicshake.OnShakeListener
import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker
import com.tencent.qqlive.qadcore.R
import com.tencent.qqlive.qadcore.widget.shake.QAdShakeConfig
import com.tencent.qqlive.qadcore.widget.shake.QAdShakeData
import com.tencent.qqlive.qadcore.widget.shake.ShakeCenter
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass

/**
 * 一个优先级摇一摇View的抽象，包含了通用的ShakeView的繁琐操作，与具体view业务无关，方便实现替换
 */
abstract class PriorityBaseShakeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IPriorityShakeView {

    companion object {
        private const val TAG = "PriorityBaseShakeView"

        /**
         * Tells ViewHooker about the removal and then calls removeView on the receiver; both
         * replaceView overloads remove the target view through this.
         */
        @JvmStatic
        @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
        @HookCaller("removeView")
        fun ViewGroup.INVOKEVIRTUAL_com_tencent_qqlive_qadcore_widget_shake_view_PriorityBaseShakeView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(view: View) {
            ViewHooker.onRemoveView(this, view)
            removeView(view)
        }
    }

    /**
     * 做过抽象后，实际代理的target view，可能是外部传入的，可能是包了一层用于复写点击的
     */
    var mRootView: ViewGroup? = null

    /**
     * 优先级替换的view
     */
    var mTargetView: View? = null

    /**
     * 摇一摇的图标布局
     */
    var mShakeLayout: RelativeLayout? = null

    /**
     * 静态Icon view
     */
    var mFakeShakeView: TXImageView? = null

    /**
     * 替换view后的原始尺寸
     */
    private var mReplaceSize: Pair<Float, Float>? = null

    /**
     * 点击事件上报点（view）
     */
    private var mReportClickView: View? = null

    /**
     * 摇一摇事件上报点（view）
     */
    private var mReportShakeView: View? = null

    /**
     * 动态Icon view
     */
    val mShakeView: OlympicShakeIconView = OlympicShakeIconView(context)

    /**
     * Set from the shake data in initShakeParams; while it is null, getPriority falls back to
     * getViewDefaultPriority.
     */
    var mPriority: Int? = null

    private var mShakeData: QAdShakeData? = null
    /**
     * Called with this view each time it or an ancestor turns VISIBLE; it does nothing until a
     * listener is set.
     */
    private var mReVisibleListener: ((IPriorityShakeView) -> Unit) = {}
    /**
     * Called with this view from onDetachedFromWindow; it does nothing until a listener is set.
     */
    private var mOnDetachFromWindow: ((IPriorityShakeView) -> Unit) = {}


    /**
     * 子类返回布局资源id
     */
    abstract val layoutResId: Int

    /**
     * 子类声明默认的优先级。
     * 用于当QAdShakeData中不指定优先优先级时的fallback值
     */
    abstract fun getViewDefaultPriority(): Int

    open fun updateBgShapeColor(color: Int) {}

    /**
     * For example, when the data carries no priority, a RoundShakeView reports 200.
     */
    override fun getPriority(): Int {
        return mPriority?: getViewDefaultPriority()
    }

    override fun getShakeReportView(): View? {
        return mReportShakeView
    }

    override fun getTargetView(): View? {
        return mTargetView
    }

    override fun isShown(): Boolean {
        return mShakeView.isShown || mFakeShakeView?.isShown == true
    }

    /**
     * Stricter than isShown: it also requires some part of the dynamic icon to be on screen, as
     * reported by getGlobalVisibleRect.
     */
    override fun isVisible(): Boolean {
        return mShakeView.getGlobalVisibleRect(Rect())
                && (mShakeView.isShown || mFakeShakeView?.isShown == true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        QAdLog.d(TAG, "onDetachedFromWindow")
        mOnDetachFromWindow.invoke(this)
    }

    /**
     * Fires for changes on this view or any ancestor; any state other than VISIBLE stops shaking
     * and brings back the static placeholder.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            mReVisibleListener.invoke(this)
        } else {
            stopShake()
        }
    }

    /**
     * Attaches to mRootView, not to this view, so it does nothing before setData has produced a
     * root. The callback gets mReportClickView when the layout has one, otherwise the clicked
     * root. It is wrapped by EventCollector's before-click and after-click hooks.
     */
    override fun setOnClickListener(clickListener: (View) -> Unit) {
        mRootView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            clickListener.invoke(mReportClickView ?: it)
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    override fun setOnViewDetachListener(detachListener: (IPriorityShakeView) -> Unit) {
        mOnDetachFromWindow = detachListener
    }

    override fun setOnViewReVisibleListener(reVisibleListener: (IPriorityShakeView) -> Unit) {
        mReVisibleListener = reVisibleListener
    }

    override fun setShakeConfig(shakeConfig: QAdShakeConfig) {
        val factor = shakeConfig.shakeFactor
        // shakeFactor is unpacked as three components; the icon's alpha animation is switched off.
        mShakeView.setShakeFactor(factor.first, factor.second, factor.third)
        mShakeView.setShakeValue(shakeConfig.shakeThreshold, shakeConfig.shakeCount)
        mShakeView.setNeedAlphaAnimate(false)
    }

    override fun setShakeListener(onShakeListener: OnShakeListener) {
        mShakeView.setOnShakeListener(onShakeListener)
    }

    /**
     * Synchronized with stopShake on the same instance, so one call's swap between placeholder and
     * dynamic icon is not interleaved with the other's.
     */
    @Synchronized
    override fun startShake() {
        mFakeShakeView?.hide()
        mShakeView.start()
    }

    /**
     * By default there is no entrance animation and completion is reported at once; RoundShakeView
     * overrides this.
     */
    override fun startShakingAnimation(onShakingEnd: () -> Unit) {
        onShakingEnd()
    }

    @Synchronized
    override fun stopShake() {
        // show also resets alpha to 1, so the placeholder always comes back fully opaque.
        mFakeShakeView?.show()
        mShakeView.stop()
    }

    override fun reBindView(shakeData: QAdShakeData, showShakeIcon: Boolean) {
        // nothing for default
    }


    /**
     * Records the size the icon falls back to when the data gives none. A container that has not
     * been measured yet reports 0 for both sizes. In that case the size is read after its first
     * layout: the one-shot listener removes itself and reruns position and size setup with the
     * stored mShakeData. Otherwise the measured size is used immediately.
     */
    private fun recordViewSize(targetView: View) {
        if (targetView.measuredWidth == 0 && targetView.measuredHeight == 0) {
            targetView.addOnLayoutChangeListener (object : OnLayoutChangeListener {
                override fun onLayoutChange(view : View, l : Int, t : Int, r : Int, b : Int, oldL : Int, oldT : Int, oldR : Int, oldB : Int) {
                    targetView.removeOnLayoutChangeListener(this)
                    mReplaceSize = Pair(targetView.width.toFloat(), targetView.height.toFloat())
                    mShakeData?.run { initViewPositionAndSize(this) }
                }
            })
        } else {
            mReplaceSize = Pair(targetView.measuredWidth.toFloat(), targetView.measuredHeight.toFloat())
        }
    }

    /**
     * Runs after initView, so an override of updateBgShapeColor can use mShakeLayout; the color is
     * applied only when the data has one.
     */
    private fun initShakeParams(shakeData: QAdShakeData) {
        mPriority = shakeData.priority
        shakeData.backgroundColor?.let {
            updateBgShapeColor(it)
        }
    }

    /**
     * Inflating with this view as the attached root returns this view itself, so this view is what
     * gets added under mRootView. The lookups then search rootView, which now contains the
     * inflated layout. The dynamic icon and both report views depend on rl_shake_layout being
     * found.
     */
    private fun initView(rootView: ViewGroup) {
        val shakeLayoutInflateView = LayoutInflater.from(context)
            .inflate(layoutResId, this)
        mRootView?.addView(shakeLayoutInflateView)
        mShakeLayout = rootView.findViewById(R.id.rl_shake_layout)
        mShakeLayout?.addView(mShakeView)
        mReportShakeView = mShakeLayout?.findViewById(R.id.shake_report_view)
        mReportClickView = mShakeLayout?.findViewById(R.id.shake_click_report_view)

        // 占位图
        mFakeShakeView = rootView.findViewById(R.id.tv_fake_shake_view)
        // The dynamic icon is always given the bundled shake drawable here.
        mShakeView.setIconBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.qad_immersive_shake_icon))
    }

    /**
     * Position is always applied. If neither the data's iconSize nor the recorded mReplaceSize
     * exists, the method returns early and leaves size, center offset and placeholder layout to
     * the later call from recordViewSize.
     */
    private fun initViewPositionAndSize(shakeData: QAdShakeData) {
        val iconPosition = shakeData.iconPosition

        // view 的位置和尺寸
        mShakeView.setIconPosition(iconPosition.first, iconPosition.second)
        val iconSize = shakeData.iconSize ?: mReplaceSize ?: return
        mShakeView.setIconSize(iconSize.first, iconSize.second)
        if (shakeData.shakeCenter == ShakeCenter.CENTER) {
            // For CENTER the icon is shifted by fractions of its size; for example, a 100x60 icon
            // gets an offset of (-43, -16.2).
            mShakeView.setOffsetCenter(-iconSize.first * 0.43f, - iconSize.second * 0.27f)
        }

        (mFakeShakeView?.layoutParams as? RelativeLayout.LayoutParams)?.let { layoutParams ->
            layoutParams.width = iconSize.first.toInt()
            layoutParams.height = iconSize.second.toInt()
            layoutParams.marginStart = iconPosition.first.toInt()
            layoutParams.topMargin = iconPosition.second.toInt()
            // Layout is requested from a task posted to the placeholder's queue, so the new width,
            // height and margins are picked up on a following pass.
            mFakeShakeView?.post { mFakeShakeView?.requestLayout() }
        }
    }

    /**
     * 将用于展示ShakeView的新容器插入到target view的父view中，顶替target view
     */
    open fun replaceView(targetView: View): FrameLayout? {
        // Returns null when the target has no ViewGroup parent, and setData then stops without
        // building anything.
        val parentView = targetView.parent as? ViewGroup ?: return null
        val targetChildIndex = parentView.indexOfChild(targetView)
        // 新建容器，提供给ShakeView用于展示
        val copyShakeView = FrameLayout(context)
        // Sharing the target's layout params makes the container take exactly the target's slot.
        copyShakeView.layoutParams = targetView.layoutParams

        // 将targetView从父view中移除
        parentView.addView(copyShakeView, targetChildIndex)
        targetView.hide()
        // Inserting at the target's index first pushes the target one place along, so removing it
        // leaves the container in the old slot. For example, a target at index 2 moves to 3 and is
        // removed, while the container stays at 2.
        parentView.INVOKEVIRTUAL_com_tencent_qqlive_qadcore_widget_shake_view_PriorityBaseShakeView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(targetView)

        // The new container has not been measured yet, so its size is recorded later through the
        // layout listener.
        recordViewSize(copyShakeView)
        return copyShakeView
    }

    /**
     * 用replaceView顶替targetView在父view中的位置，并将targetView从父view中移除
     */
    fun replaceView(targetView: View?, replaceView: View?, replaceVisibility: Int = View.VISIBLE) {
        // Does nothing if either view is null or if the target has no ViewGroup parent.
        if (targetView == null || replaceView == null) return
        val parentView = targetView.parent as? ViewGroup ?: return
        val targetChildIndex = parentView.indexOfChild(targetView)
        replaceView.layoutParams = targetView.layoutParams //复用targetView的布局参数

        replaceView.visibility = replaceVisibility
        targetView.hide()

        // Inserting and then removing keeps the replacement at the target's old index, as in the
        // other overload.
        parentView.addView(replaceView, targetChildIndex)
        parentView.INVOKEVIRTUAL_com_tencent_qqlive_qadcore_widget_shake_view_PriorityBaseShakeView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(targetView)
    }

    private fun View.show() {
        alpha = 1f
        visibility = VISIBLE
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
     */
    private fun View.hide() {
        visibility = GONE
    }

    /**
     * Target and data are stored before any early return, because the deferred layout callback
     * reads mShakeData. The order then matters: get a root, inflate into it, apply position and
     * size (which needs the placeholder found by initView), and finally apply priority and color.
     */
    override fun setData(shakeData: QAdShakeData) {
        mTargetView = shakeData.targetView
        mShakeData = shakeData
        val targetView = mTargetView  ?: return
        if (targetView !is ViewGroup) {
            mRootView = replaceView(targetView)
        } else {
            mRootView = targetView
        }
        if (mRootView == null) {
            return
        }
        
        initView(mRootView!!)

        initViewPositionAndSize(shakeData)

        initShakeParams(shakeData)
    }

}
