/*
 * A clickable pendant card showing an image, a title and optional tips from a PendantItemState.
 * bind fills the views, rebuilds the report map from the state, and installs a click listener. On
 * click, the listener reports the event and opens the state's jump URL.
 */
package com.tencent.submarine.promotionevents.pendant.layout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.utils.Utils
import com.tencent.submariene.data.Action
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager
import com.tencent.submarine.basic.imageloaderimpl.TXImageInfo
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.route.ActionUtils
import com.tencent.submarine.promotionevents.R
import com.tencent.submarine.promotionevents.pendant.data.PendantItemState

/*
    * Pendant 活动title样式的通用布局
    * */
open class PendantLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A transparent placeholder shown while an image loads.
     */
    private val drawable = ColorDrawable(Color.TRANSPARENT)

    private val imageView: TXImageView
    private val descView: TextView

    private val tipsView: TextView

    open var reportList: Map<String, Any?>? = null

    init {
        // The lookups below use `!!`, so this call must have attached the layout into this view
        // before it returns.
        AsyncInflateManager.getInstance().getInflatedView(context, R.layout.layout_pendant, this, null)
        imageView = findViewById<TXImageView>(R.id.tx_lottery)!!
        descView = findViewById<TextView>(R.id.desc)!!
        tipsView = findViewById<TextView>(R.id.tips)!!
    }

    private fun doJumpAction(url: String?) {
        val action = Action()
        action.url = url
        ActionUtils.doAction(context, action)
    }

    /**
     * Overwrites reportList, so any map assigned earlier is replaced on each bind.
     */
    private fun updateReportMap(pendantState: PendantItemState) {
        reportList = mapOf(
            "activity_title" to pendantState.title,
            "dt_pgid" to "page_play_home",
            "eid" to "prize_activity"
        )
    }

    /**
     * Skips the reload when the URL is already showing, so the image does not flash on repeated
     * updates.
     */
    fun updateImage(imageUrl: String) {
        imageView.let {
            if (it.getImageUrlString() != imageUrl) {
                TXImageViewUtil.updateImageView(it, TXImageInfo(imageUrl).apply { defaultDrawable = drawable })
            }
        }
    }

    fun updateDesc(text: String) {
        descView?.let { it.text = text }
    }

    /**
     * Call again for each new state. Each call replaces the previous click listener.
     */
    fun bind(state: PendantItemState) {
        if (imageView.imageUrlString != state.imageUrl) {
            TXImageViewUtil.updateImageView(imageView, TXImageInfo(state.imageUrl).apply { defaultDrawable = drawable })
        }

        descView.text = state.title
        // Empty tips remove the tips view from layout rather than showing a blank line.
        if (Utils.isEmpty(state.tips)) {
            tipsView.visibility = GONE
        } else {
            tipsView.visibility = VISIBLE
            tipsView.text = state.tips
        }

        updateReportMap(state)
        // The listener captures this state's jumpUrl. It reads reportList when the click happens,
        // so a later reassignment of reportList is what gets reported.
        setOnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            // The report is sent before the jump, between the collector's before- and after-click
            // hooks.
            VideoReportUtils.reportEventInNewThread("clck", reportList)
            doJumpAction(state.jumpUrl)
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    companion object {
        private const val TAG = "PendantLayout"
    }
}
