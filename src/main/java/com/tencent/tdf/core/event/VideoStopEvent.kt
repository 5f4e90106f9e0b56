/*
 * Forwards a stop notification for one render to the event handler under the "@stop" name.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

internal class VideoStopEvent(
    private val handler: TDFEventHandler, private val render: ITDFRender<*>, private val funcName: String
) {
    fun execute() {
        handler.triggerEvent(render, "@stop", null, funcName)
    }
}
