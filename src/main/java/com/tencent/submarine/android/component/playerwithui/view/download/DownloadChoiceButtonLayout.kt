/*
 * A horizontal bar with a cancel and a confirm button that passes taps to an optional listener.
 * Each tap is wrapped in the event collector's before and after click hooks. The layout it
 * inflates depends on whether the quarter player panel is active when the view is built. Confirm
 * sends the current adSceneType and needWatchAmount, which callers set beforehand through the
 * property and through setAmount or resetAmount. All three constructors repeat the same setup.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater
import com.tencent.submarine.business.report.VideoReportUtils

class DownloadChoiceButtonLayout : LinearLayout, IDownloadChoiceAmount {

    private val cancelText: TextView

    private val confirmText: TextView

    /**
     * Nullable: with no listener, a tap still reaches both event collector hooks but does nothing
     * else.
     */
    var listener: OnDownloadChoiceButtonsListener? = null

    /**
     * Read when confirm is tapped, not when the listener is attached, so setAmount must run before
     * the tap to take effect; it starts at 0 and returns to 0 on resetAmount.
     */
    private var needWatchAmount = 0

    /**
     * Stays -1 until a caller assigns it and is passed to onConfirm unchanged.
     */
    var adSceneType = -1

    interface OnDownloadChoiceButtonsListener {
        fun onCancel()
        fun onConfirm(adSceneType: Int, needWatchAmount: Int)
    }

    constructor(context: Context?) : super(context) {
        orientation = HORIZONTAL
        // The panel mode is checked only here, so a view built in one mode keeps that layout even
        // if the mode changes later.
        val layout = if (PlayerPanelTab.isQuarterPlayerPanel()) {
            R.layout.quarter_layout_download_buttons
        } else R.layout.layout_download_buttons
        BasicInflater(getContext()).inflate(
            layout,
            this
        )
        // Both layout variants must define tv_cancel and tv_confirm, or the !! throws a
        // NullPointerException during construction.
        cancelText = findViewById(R.id.tv_cancel)!!
        confirmText = findViewById(R.id.tv_confirm)!!
        cancelText.setOnClickListener(View.OnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            // The listener call sits between onViewClickedBefore and onViewClicked, so the
            // collector's hooks bracket the app's own handling of the click.
            listener?.onCancel()
            EventCollector.getInstance().onViewClicked(v)
        })
        confirmText.setOnClickListener(View.OnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            listener?.onConfirm(adSceneType, needWatchAmount)
            EventCollector.getInstance().onViewClicked(v)
        })
        // Only the confirm button gets a report element id; cancel taps pass through the collector
        // without it.
        VideoReportUtils.setElementId(confirmText, "ad_download")
    }

    /**
     * Repeats the first constructor's body, so a change to the setup must be copied into all three
     * constructors.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        val layout = if (PlayerPanelTab.isQuarterPlayerPanel()) {
            R.layout.quarter_layout_download_buttons
        } else R.layout.layout_download_buttons
        BasicInflater(getContext()).inflate(
            layout,
            this
        )
        cancelText = findViewById(R.id.tv_cancel)!!
        confirmText = findViewById(R.id.tv_confirm)!!
        cancelText.setOnClickListener(View.OnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            listener?.onCancel()
            EventCollector.getInstance().onViewClicked(v)
        })
        confirmText.setOnClickListener(View.OnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            listener?.onConfirm(adSceneType, needWatchAmount)
            EventCollector.getInstance().onViewClicked(v)
        })
        VideoReportUtils.setElementId(confirmText, "ad_download")
    }

    /**
     * Same setup as the other constructors, with defStyleAttr passed through to LinearLayout.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        val layout = if (PlayerPanelTab.isQuarterPlayerPanel()) {
            R.layout.quarter_layout_download_buttons
        } else R.layout.layout_download_buttons
        BasicInflater(getContext()).inflate(
            layout,
            this
        )
        cancelText = findViewById(R.id.tv_cancel)!!
        confirmText = findViewById(R.id.tv_confirm)!!
        cancelText.setOnClickListener(View.OnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            listener?.onCancel()
            EventCollector.getInstance().onViewClicked(v)
        })
        confirmText.setOnClickListener(View.OnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            listener?.onConfirm(adSceneType, needWatchAmount)
            EventCollector.getInstance().onViewClicked(v)
        })
        VideoReportUtils.setElementId(confirmText, "ad_download")
    }

    /**
     * Called by the IDownloadChoiceAmount owner to clear the amount, so a later confirm reports 0
     * until setAmount is called again.
     */
    override fun resetAmount() {
        needWatchAmount = 0
    }

    override fun setAmount(needWatchAmount: Int) {
        this.needWatchAmount = needWatchAmount
    }
}
