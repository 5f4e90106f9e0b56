/*
 * Fires @headerrefreshing at the named JS callback on the DOM thread, with no event argument.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

internal fun TDFEventHandler.notifyHeaderRefreshing(render: ITDFRender<*>, funcName: String) {
    executeInDomThread {
        triggerEvent(render, "@headerrefreshing", null, funcName)
    }
}
