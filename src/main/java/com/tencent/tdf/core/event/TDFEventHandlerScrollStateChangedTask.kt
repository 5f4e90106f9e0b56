package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

/**
 * 用于 scrollStateChanged 事件处理的任务
 *
 * @param handler            TDF 事件Handler
 * @param newState           newState 的值
 * @param render             Render 对象
 * @param funcName           事件回调函数名
 */
class TDFEventHandlerScrollStateChangedTask(
    private val handler: TDFEventHandler,
    private val newState: Int,
    private val render: ITDFRender<*>,
    private val funcName: String,
) {

    fun execute() {
        val scriptObject = handler.cardContext.scriptEnv.createObject()
        // A null script object skips @scrollstatechange completely; newState is passed through
        // unchanged.
        if (scriptObject != null) {
            scriptObject.set("newState", newState)
            handler.triggerEvent(render, "@scrollstatechange", scriptObject, funcName)
            // Release only after dispatch returns.
            scriptObject.release()
        }
    }

}
