/*
 * Sends a header state code to JS as @headerstatechange on the DOM thread, marked automatic;
 * skipped if createObject yields null.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

internal fun TDFEventHandler.notifyHeaderStateChanged(state: Int, render: ITDFRender<*>, funcName: String) {
    executeInDomThread {
        cardContext.scriptEnv.createObject()?.let { eventArg ->
            eventArg.set("state", state)
            eventArg.set("isAutomatic", true)
            // maxOffset is fixed at Int.MAX_VALUE whatever the state.
            eventArg.set("maxOffset", Int.MAX_VALUE)
            triggerEvent(render, "@headerstatechange", eventArg, funcName)
            eventArg.release()
        }
    }
}
