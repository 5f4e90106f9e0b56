/*
 * Maps lowercase widget tag names to the custom widget classes that implement them: one vertical
 * and one horizontal loading view.
 */
package com.tencent.submarine.vectorlayout.impl

import com.tencent.submarine.vectorlayout.widget.VLHorizontalLoadingView
import com.tencent.submarine.vectorlayout.widget.VLVerticalLoadingView
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget

val NATIVE_WIDGET_MAP = mapOf<String, Class<out VLCustomWidget>>(
    "vlverticalloadingview" to VLVerticalLoadingView::class.java,
    "vlhorizontalloadingview" to VLHorizontalLoadingView::class.java,
)
