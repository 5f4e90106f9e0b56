package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

/**
 * 用于 List Detach 事件处理的任务
 *
 * @param handler            TDF 事件Handler
 * @param position           对应数据的 index
 * @param cellRender         子 Render 对象，不为空时设置到 scriptObject 的 cell 字段
 * @param render             Render 对象
 * @param funcName           事件回调函数名
 */
class TDFEventHandlerListItemDetachTask(
    private val handler: TDFEventHandler,
    private val position: Int,
    private val cellRender: ITDFRender<*>?,
    private val render: ITDFRender<*>,
    private val funcName: String,
) {

    fun execute() {
        val scriptObject = handler.cardContext.scriptEnv.createObject()
        // A null object drops the detach event. Unlike attach, no direction field is set here.
        if (scriptObject != null) {
            scriptObject.set("position", position)
            // Cell is added only when a child render was passed.
            cellRender?.let {
                scriptObject.set("cell", it.asScriptObject())
            }
            handler.triggerEvent(render, "@itemdetach", scriptObject, funcName)
            // Released after dispatch, never before.
            scriptObject.release()
        }
    }
}
