/*
 * Builds an immersive dialog from the dialog_ad_retain layout, showing a title, a positive button,
 * a negative button and a close icon. Every click is reported to a single
 * DialogInterface.OnClickListener with the matching BUTTON_POSITIVE, BUTTON_NEGATIVE or
 * BUTTON_NEUTRAL code. Each callback is bracketed by EventCollector's before-click and after-click
 * hooks. The texts and the listener can be replaced after construction.
 */
package com.tencent.submarine.android.component.playerwithui.view.ad

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.business.framework.dialog.ImmersiveDialog

class AdRetainDialog(
    context: Context,
    private var onClickListener: DialogInterface.OnClickListener, title: String,
    positiveText: String,
    negativeText: String
) : ImmersiveDialog(
    context
) {
    /**
     * This must be declared before the view fields below. Their initializers call getContentView,
     * which returns this field, and Kotlin runs property initializers in declaration order.
     */
    private val customContentView: View =
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_ad_retain, null)
    private val textViewTitle = getContentView().findViewById<TextView>(R.id.text_ad_retain_title)
    private val positionButton =
        getContentView().findViewById<TextView>(R.id.text_ad_retain_continue)
    private val negativeButton =
        getContentView().findViewById<TextView>(R.id.text_ad_retain_abandon)

    init {
        textViewTitle?.text = title
        positionButton?.text = positiveText
        // Each click handler reads onClickListener at click time, so a listener set later through
        // setOnclickListener applies to subsequent clicks.
        positionButton?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            onClickPositive()
            EventCollector.getInstance().onViewClicked(view)
        }
        negativeButton?.text = negativeText
        negativeButton?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            onClickNegative()
            EventCollector.getInstance().onViewClicked(view)
        }
        // Unlike the title and the buttons, the close view is required, and the !! throws if the
        // layout lacks it. A click on it reports BUTTON_NEUTRAL.
        customContentView.findViewById<View>(R.id.iv_ad_retain_close)!!
            .setOnClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                onClickNeutral()
                EventCollector.getInstance().onViewClicked(view)
            }
    }

    private fun onClickNegative() {
        onClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE)
    }

    private fun onClickNeutral() {
        onClickListener.onClick(this, DialogInterface.BUTTON_NEUTRAL)
    }

    private fun onClickPositive() {
        onClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE)
    }

    override fun getContentView(): View {
        return customContentView
    }

    override fun getDimAmount(): Float {
        return 0.75f
    }

    fun setOnclickListener(onClickListener: DialogInterface.OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Passing null for any argument leaves that TextView empty.
     */
    fun setText(title: String?, positiveText: String?, negativeText: String?) {
        textViewTitle?.text = title
        positionButton?.text = positiveText
        negativeButton?.text = negativeText
    }
}
