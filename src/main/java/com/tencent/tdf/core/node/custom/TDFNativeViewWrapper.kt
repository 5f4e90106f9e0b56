package com.tencent.tdf.core.node.custom

import android.content.Context
import android.widget.FrameLayout

/**
 * Mount content of the native components: holds the custom node's view as its only child and the
 * creator that is currently mounted into it.
 */
class TDFNativeViewWrapper(context: Context) : FrameLayout(context) {

    var customNode: ITDFCustomViewCreator? = null
}
