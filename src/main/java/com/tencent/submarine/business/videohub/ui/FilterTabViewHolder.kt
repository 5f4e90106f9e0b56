package com.tencent.submarine.business.videohub.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * ui布局的容器
 */
class FilterTabViewHolder(view: FilterTabView) : RecyclerView.ViewHolder(view)
