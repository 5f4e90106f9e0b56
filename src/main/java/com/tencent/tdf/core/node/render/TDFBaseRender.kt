/*
 * Shared base for renders that keeps the hidden flag and a visibility state, and holds the
 * lifecycle callback. Event, reporting and id queries are forwarded to the delegate, with
 * fallbacks when no delegate is set. onVisible and onInvisible notify the callback only when the
 * visibility state actually changes.
 */
package com.tencent.tdf.core.node.render

import com.tencent.tdf.core.event.TDFEventHandler
import com.tencent.tdf.core.node.TDFReportController
import com.tencent.vectorlayout.core.widget.IVLWidgetLifecycleCallback
import com.tencent.vectorlayout.scripting.ScriptValue

abstract class TDFBaseRender<T>(override val renderNode: TDFRenderNode) : ITDFRender<T> {

    override var isHidden: Boolean = false

    /**
     * 是否可见
     */
    override fun isVisible() = _isVisible

    /**
     * The state starts as not visible, so a first onInvisible call does nothing and a first
     * onVisible call fires the callback.
     */
    private var _isVisible = false

    override var delegate: ITDFRenderDelegate? = null

    override fun asScriptObject(): ScriptValue? {
        return delegate?.asScriptObject()
    }

    override val eventHandler: TDFEventHandler?
        get() = delegate?.eventHandler

    fun getId(): String {
        // Without a delegate or a delegate id, the result is an empty string.
        return delegate?.id ?: ""
    }

    override val reporter: TDFReportController? get() = delegate?.reporter

    fun isClickable(): Boolean {
        // This is false when there is no delegate or no event handler.
        return eventHandler?.isClickable ?: false
    }

    fun isReportable(): Boolean {
        return reporter?.needReport() ?: false
    }

    fun needLifeCallback(): Boolean {
        return lifecycleCallback != null
    }

    fun onClick(
        extraData: String?
    ) {
        // This render is passed as the source of the click.
        eventHandler?.notifyClicked(this, extraData)
    }

    /**
     * A repeated call while already invisible returns early, so the callback fires once per
     * transition.
     */
    internal fun onInvisible() {
        if (!_isVisible) {
            return
        }
        _isVisible = false
        lifecycleCallback?.onInvisible()
    }

    internal fun onVisible() {
        if (_isVisible) {
            return
        }
        _isVisible = true
        lifecycleCallback?.onVisible()
    }

    /**
     * Only the lifecycle callback is dropped; the delegate and visibility state are kept.
     */
    override fun release() {
        lifecycleCallback = null
    }

    override fun setLifecycleCallback(callback: IVLWidgetLifecycleCallback) {
        this.lifecycleCallback = callback
    }

    private var lifecycleCallback: IVLWidgetLifecycleCallback? = null
}
