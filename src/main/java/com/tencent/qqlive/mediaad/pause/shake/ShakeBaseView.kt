/*
 * Base for a shake-style pause view: construction inflates the layout from getLayoutId() into this
 * LinearLayout and looks up a container and two text views by id. updateShakeInfo records the
 * guide style and fills or hides the texts, and showInitialView records the parent. The base
 * showDelayView and showFinalView only log the style and never run their action, so subclasses
 * override them for the staged display.
 */
package com.tencent.qqlive.mediaad.pause.shake

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.qqlive.mediaad.R
import com.tencent.qqlive.qadutils.QAdLog

/**
 * 摇一摇暂停组件基类
 * 提供通用的UI加载、初始化、样式切换流程
 * 默认使用布局 @link R.layout#qad_pause_shake_center_layout
 */
open class ShakeBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up by id after inflation and null when the layout lacks that id, which is why each
     * use goes through a safe call.
     */
    var mShakeContainer: ViewGroup?
    var mShakeText: TextView?
    private val mShakeSubText: TextView?

    var mParentView: ViewGroup? = null
    /**
     * Written by updateShakeInfo and only logged in this class.
     */
    var mGuideStyle = 0
    var mOnClickListener: ((View) -> Unit)? = null
    var mAnimationEndAction: () -> Unit = {}

    /**
     * The layout comes from the open getLayoutId() during construction, before subclass fields are
     * initialized, so an override must return a constant and read no subclass state.
     */
    init {
        LayoutInflater.from(context)
            .inflate(getLayoutId(), this)
        mShakeContainer = findViewById(R.id.iv_shake_pause_place_holder)
        mShakeText = findViewById(R.id.tv_shake_pause_title)
        mShakeSubText = findViewById(R.id.tv_shake_pause_sub_title)
    }

    /**
     * for子类覆盖，不同样式用不同layout文件
     */
    open fun getLayoutId(): Int = R.layout.qad_pause_shake_center_layout

    fun getShakeIconContainer(): ViewGroup? = mShakeContainer

    /**
     * 延迟展示相关UI
     */
    open fun showDelayView(action: () -> Unit = {}) {
        QAdLog.i(TAG, "showDelayView, mGuideStyle = $mGuideStyle")
    }

    /**
     * 展示动画结束后的最终View
     */
    open fun showFinalView(action: () -> Unit = {}) {
        QAdLog.i(TAG, "showFinalView, mGuideStyle = $mGuideStyle")
    }

    /**
     * 显示初始化View，记录父容器
     */
    open fun showInitialView(parentView: ViewGroup?) {
        QAdLog.i(TAG, "showInitialView, mGuideStyle = $mGuideStyle")
        mParentView = parentView
    }

    open fun updateShakeInfo(guideStyle: Int, text: String?, subText: String?, bgColor: Int) {
        QAdLog.i(TAG, "updateShakeInfo, guideStyle = $guideStyle, text = $text, subText = $subText")
        mGuideStyle = guideStyle
        // Title and subtitle are handled separately, so one can be hidden while the other shows.
        mShakeText?.let { shakeTextView -> initText(shakeTextView, text) }
        mShakeSubText?.let { shakeSubTextView -> initText(shakeSubTextView, subText) }
    }

    private fun initText(shakeTextView: TextView, text: String?) {
        // Null or empty text hides the view with GONE so it takes no layout space; other text is
        // set and the view made visible again, undoing an earlier hide.
        if (text.isNullOrEmpty()) {
            shakeTextView.visibility = GONE
        } else {
            shakeTextView.text = text
            shakeTextView.visibility = VISIBLE
        }
    }

    companion object {
        @Deprecated("")
        private const val TAG = "[QAd]ShakeBaseView"
    }
}
