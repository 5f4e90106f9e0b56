/*
 * Reports an image load result to JS on the DOM thread under an event name the caller chooses,
 * attaching the dimensions only when loading succeeded.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.vectorlayout.easyscript.EasyScript

/**
 * Notify image load result to js
 */
internal fun TDFEventHandler.notifyImageLoad(success: Boolean, width: Int, height: Int, render: ITDFRender<*>, eventName: String, funcName: String) {
    executeInDomThread {
        cardContext.scriptEnv.createObject().also { eventArg ->
            if (success) {
                cardContext.styleSheet.cssContext.run {
                    // Pixel sizes go through the style sheet's px2Target conversion before
                    // reaching JS.
                    eventArg.set("width", px2Target(width.toFloat()))
                    eventArg.set("height", px2Target(height.toFloat()))
                }
            }
            triggerEvent(render, eventName, eventArg, funcName)
            EasyScript.release(eventArg)
        }
    }
}
