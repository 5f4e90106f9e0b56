/*
 * Forwards Litho visibility, click and clickability callbacks to the owning TDFLithoRender;
 * onTraversalVisible ignores toggleVisible and always calls onVisible.
 */
package com.tencent.tdf.core.node.render.litho

import com.tencent.vectorlayout.core.event.VLLithoEventCallback

class TDFLithoEventCallback(private val render: TDFLithoRender) :
    VLLithoEventCallback {
    override fun onTraversalVisible(toggleVisible: Boolean) {
        render.onVisible()
    }

    override fun onInvisible() {
        render.onInvisible()
    }

    override fun onClick(href: String?) {
        render.onClick(href)
    }

    override fun isClickable(): Boolean {
        return render.isClickable()
    }
}
