/*
 * Reports a header drag offset to JS as @headermove on the DOM thread, flagged as not automatic
 * and not yet refreshed; nothing fires if no script object is created.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

internal fun TDFEventHandler.notifyHeaderMoved(dy: Int, render: ITDFRender<*>, funcName: String) {
    executeInDomThread {
        cardContext.scriptEnv.createObject()?.let { eventArg ->
            eventArg.set("hasRefreshed", false)
            eventArg.set("isAutomatic", false)
            eventArg.set("offset", dy)
            triggerEvent(render, "@headermove", eventArg, funcName)
            eventArg.release()
        }
    }
}
