/*
 * Forwards a play notification for one render to the event handler under the "@play" name.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

internal class VideoStartEvent(
    private val handler: TDFEventHandler, private val render: ITDFRender<*>, private val funcName: String
) {
    fun execute() {
        handler.triggerEvent(render, "@play", null, funcName)
    }
}
