/*
 * Base for reusable views: callOnCreate inflates layoutResId into this view and runs onCreate
 * once, and callDestroy detaches the view, runs onDestroy, points a MutableContextWrapper context
 * back at the app context and clears isUsed.
 */
package com.tencent.qqlive.qadcore.webview.preload

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig

abstract class QADPreloadView : RelativeLayout {
    var isPreLoaded = false
    var isUsed = false
    private var autoDestroyPreLoading = false

    constructor(context: Context) : super(context)

    open fun updateData(data: Any?) {}

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onDestroy() {}

    open fun onPreAttachToActivity() {}

    abstract fun layoutResId(): Int

    /**
     * isPreLoaded guards this, so a repeated call neither inflates twice nor reruns onCreate;
     * callDestroy leaves it true.
     */
    open fun callOnCreate(savedInstanceState: Bundle?) {
        if (!isPreLoaded) {
            LayoutInflater.from(context).inflate(layoutResId(), this)
            onCreate(savedInstanceState)
            isPreLoaded = true
        }
    }

    fun callDestroy() {
        if (autoDestroyPreLoading) {
            QADViewPreloadManager.removeCacheView(this::class.java)
        }
        // Removing the view from its parent first lets it be attached elsewhere later.
        val parent = parent
        if (parent is ViewGroup) {
            parent.removeView(this)
        }
        onDestroy()
        (context as? MutableContextWrapper)?.baseContext = QADUtilsConfig.getAppContext()
        isUsed = false
    }

}
