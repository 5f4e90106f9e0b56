package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

/**
 * 用于 pageChange 事件处理的任务
 *
 * @param handler            TDF 事件Handler
 * @param pageIndex          当前页索引
 * @param render             Render 对象
 * @param funcName           事件回调函数名
 */
class TDFEventHandlerPageChangeTask(
    private val handler: TDFEventHandler,
    private val pageIndex: Int,
    private val render: ITDFRender<*>,
    private val funcName: String
) {

    fun execute() {
        val scriptObject = handler.cardContext.scriptEnv.createObject()
        // When createObject returns null, @pagechange is not fired at all.
        if (scriptObject != null) {
            scriptObject.set("pageIndex", pageIndex)
            handler.triggerEvent(render, "@pagechange", scriptObject, funcName)
            // Release stays after triggerEvent so the callback reads a valid pageIndex.
            scriptObject.release()
        }
    }
}
