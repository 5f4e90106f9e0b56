/*
 * Fires the "@pause" event for the render's funcName callback through the handler, passing no
 * event object.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

class TDFEventHandlerVideoPauseTask(
    private val handler: TDFEventHandler,
    private val render: ITDFRender<*>,
    private val funcName: String
) {

    fun execute() {
        handler.triggerEvent(render, "@pause", null, funcName)
    }

}
