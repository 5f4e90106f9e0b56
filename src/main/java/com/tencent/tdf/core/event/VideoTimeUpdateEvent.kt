/*
 * Packs a playback position and duration into a script object, then forwards it to the event
 * handler as "@timeupdate".
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.vectorlayout.scripting.ScriptValue

internal class VideoTimeUpdateEvent(
    private val handler: TDFEventHandler,
    private val position: Long,
    private val duration: Int,
    private val render: ITDFRender<*>,
    private val funcName: String
) {
    fun execute() {
        val value: ScriptValue = handler.cardContext.scriptEnv.createObject()
        value.set("currentTime", position)
        value.set("duration", duration)
        this.handler.triggerEvent(this.render, "@timeupdate", value, funcName)
        // Releases the script object as soon as triggerEvent returns, so the handler has it only
        // during that call.
        value.release()
    }
}
