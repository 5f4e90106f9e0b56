/*
 * Fires a @tap event at the named JS callback on the DOM thread, adding href only when it is
 * non-null; nothing fires if createObject yields null.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

internal fun TDFEventHandler.notifyClicked(href: String?, render: ITDFRender<*>, funcName: String) {
    executeInDomThread {
        cardContext.scriptEnv.createObject()?.let { eventArg ->
            href?.let { eventArg.set("href", href) }
            triggerEvent(render, "@tap", eventArg, funcName)
            eventArg.release()
        }
    }
}
