/*
 * Shows a focus ad header's pictures in a horizontal list in normal order. The layout is inflated
 * into this view, and the adapter is attached once at construction. Each bindData call hands the
 * adapter the current click listener and the new picture list, then redraws every row.
 */
package com.tencent.qqlive.qaduikit.focus.header

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.qqlive.protocol.pb.AdFocusHeaderContent
import com.tencent.qqlive.qadfeedui.databinding.QadFocusHeaderLayoutBinding
import com.tencent.qqlive.qaduikit.focus.UVFocusAdView

/**
 * Focus ad header that shows the header pictures in a horizontal list.
 */
class QAdFocusHeaderSlipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : QAdFocusHeaderBaseView(context, attrs) {

    private val binding = QadFocusHeaderLayoutBinding.inflate(layoutInflate(), this)

    private val adapter = QAdFocusHeaderSlipAdapter()

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun bindData(headerContent: AdFocusHeaderContent?) {
        adapter.mClickListener = itemClickListener
        // Null header content gives the adapter null data.
        adapter.data = headerContent?.focus_header_list
        adapter.notifyDataSetChanged()
    }
}
