/*
 * Builds a script object holding the video error code and detail text, fires "@error" through the
 * handler with it, then releases it.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

class TDFEventHandlerVideoErrorTask(
    private val handler: TDFEventHandler,
    private val what: Int,
    private val detailInfo: String,
    private val render: ITDFRender<*>,
    private val funcName: String
) {

    fun execute() {
        val value = handler.cardContext.scriptEnv.createObject()
        value.set("errorCode", what)
        value.set("errorInfo", detailInfo)
        handler.triggerEvent(render, "@error", value, funcName)
        // Released only after triggerEvent has returned.
        value.release()
    }

}
