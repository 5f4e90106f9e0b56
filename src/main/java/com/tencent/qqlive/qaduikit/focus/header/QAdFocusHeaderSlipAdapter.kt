/*
 * RecyclerView adapter for the focus header's image strip. Each cell is inflated from the header
 * item binding and sized from the screen width and the current item count, then bound with the
 * item's image. Binding also attaches reporting: a touch listener reports on press through the
 * click listener's onBindReport with a 1-based position, and a click listener wraps the header
 * click in EventCollector's before and after hooks. Set data before cells are created, because the
 * item count fixes their size.
 */
package com.tencent.qqlive.qaduikit.focus.header

import android.annotation.SuppressLint
import android.content.Context
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.protocol.pb.AdFocusHeaderItem
import com.tencent.qqlive.qadfeedui.databinding.QadFocusHeaderItemBinding
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qaduikit.focus.UVFocusAdView

open class QAdFocusHeaderSlipAdapter :RecyclerView.Adapter<QAdViewHolderBinding<out ViewBinding>>() {

    var data: List<AdFocusHeaderItem>? = null

    var mClickListener: UVFocusAdView.OnUVFocusAdViewClickListener? = null

    /**
     * A null list counts as zero items.
     */
    override fun getItemCount(): Int {
        return data.let {
            return@let if (it == null) 0 else it.size
        }
    }

    override fun onBindViewHolder(holder: QAdViewHolderBinding<out ViewBinding>, position: Int) {
        // With null data the item is null, so the image is refreshed with a null URL and the
        // header click is not forwarded.
        val headerItemInfo = data.let {
            return@let it?.get(position)
        }
        refreshHeaderItem(holder, headerItemInfo)

        //对正常的view进行vr事件添加
        var btnParams = mapOf(positionVRKey to "${position + 1}")
        bindClickVRParamsOpt(holder.itemView, btnParams)
        holder.itemView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // Only items that carry a click action forward the click, while the EventCollector
            // hooks run either way.
            if (headerItemInfo?.click_action != null) {
                mClickListener?.onHeaderClick(it, position)
            }
            EventCollector.getInstance().onViewClicked(it)
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): QAdViewHolderBinding<out ViewBinding> {
        val mViewBinding = QadFocusHeaderItemBinding.inflate(
            parent.layoutInflate(), parent, false
        )
        // The size is chosen from itemCount when the holder is created, then written into the
        // existing layout params or into new ones.
        val itemWith = getItemWith(parent.context)
        val rootView = mViewBinding.root
        if (rootView.layoutParams != null) {
            rootView.layoutParams.width = itemWith.width
            rootView.layoutParams.height = itemWith.height
        } else {
            rootView.layoutParams = ViewGroup.LayoutParams(itemWith.width, itemWith.height)
        }

        return QAdFocusHeaderItemViewHolder(mViewBinding)
    }

    open inner class QAdFocusHeaderItemViewHolder(viewBinding: QadFocusHeaderItemBinding) :
        QAdViewHolderBinding<QadFocusHeaderItemBinding>(viewBinding)

    /**
     * 刷新条目
     */
    private fun refreshHeaderItem(
        holder: QAdViewHolderBinding<out ViewBinding>, headerItemInfo: AdFocusHeaderItem?) {
        /**
         * The holder arrives as the wildcard binding type, so this type check is needed to reach
         * the image view.
         */
        if (holder is QAdFocusHeaderSlipAdapter.QAdFocusHeaderItemViewHolder) {
            holder.binding?.adFocusHeaderItemImg?.updateImage(headerItemInfo?.image_url, ImageView.ScaleType.CENTER_CROP, 0)
        }
    }

    private fun bindClickVRParamsOpt(view: View?, params: Map<String, Any>?) {
        // Reporting is bound on ACTION_DOWN. No event is consumed, so the view's own touch
        // handling delivers the click, and only when released inside its bounds.
        view?.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // down打点，无法做点击回调
                        bindReportListener(v, mClickListener, params)
                    }
                }
                return false
            }
        })
    }

    fun bindReportListener(
        view: View,
        onFeedClickListener: UVFocusAdView.OnUVFocusAdViewClickListener?,
        otherParams: Map<String, Any>?
    ) {
        // Does nothing when no listener is set.
        onFeedClickListener?.onBindReport(view, otherParams)
    }


    private fun getItemWith(context: Context?): Size {
        val width =
            QAdUIUtils.getWindowScreenWidth(context) - size16 * 2
        val itemNum = itemCount
        val arScale = 0.561
        // If the screen is 1080px and size16 and size04 are 48 and 12, width is 984. One item
        // gives 984x344, two give 480x269, and three or more give 413x231, with heights truncated
        // to whole pixels.
        return when (itemNum) {
            1 -> {
                // 一张图片占满
                val itemWith = width
                val height = (width * 0.35).toInt()
                Size(itemWith, height)
            }
            2 -> {
                // 2张图片分在两边
                val itemWith = width / 2 - size04
                val height = (itemWith * arScale).toInt()
                Size(itemWith, height)
            }
            else -> {
                // 其他数量时每一张图片的显示大小都是一样的
                val itemWith = (width * 0.42).toInt()
                val height = (itemWith * arScale).toInt()
                Size(itemWith, height)
            }
        }
    }


    companion object {
        /**
         * 上报view位置的key
         */
        const val positionVRKey = "ad_scd_idx"
        /**
         * These pixel sizes are computed once, when the companion object is first initialized.
         */
        var size04 = QAdUIUtils.dip2px(4f)
        var size16 = QAdUIUtils.dip2px(16f)
    }
}
