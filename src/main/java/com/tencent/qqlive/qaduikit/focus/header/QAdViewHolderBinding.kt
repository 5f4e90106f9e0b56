package com.tencent.qqlive.qaduikit.focus.header

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView holder around a view binding; its item view is the binding's root.
 */
open class QAdViewHolderBinding<T : ViewBinding>(val binding: T?) :
    RecyclerView.ViewHolder(binding!!.root)
