/*
 * Builds the view of type T lazily on the first read of view, stores it, and passes it to
 * onViewCreated before returning it.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.container

import android.content.Context

abstract class BaseContainer<T : Any>(val context: Context) : IView<T> {
    private var rootView: T? = null

    abstract fun buildView(): T

    override val view: T
        get() {
            if (rootView == null) {
                initView()
            }
            return rootView!!
        }

    open fun onViewCreated(root: T) {

    }

    /**
     * Calling this again builds a new root, replaces the stored one, and runs onViewCreated again.
     */
    fun initView() {
        val root = buildView()
        rootView = root
        onViewCreated(root)
    }
}
