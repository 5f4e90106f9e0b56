package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

/**
 * 用于 List Attach 事件处理的任务
 *
 * @param handler            TDF 事件Handler
 * @param scrollDirection    Scroll 的方向
 * @param position           对应数据的 index
 * @param cellRender         子 Render 对象，不为空时设置到 scriptObject 的 cell 字段
 * @param render             Render 对象
 * @param funcName           事件回调函数名
 */
class TDFEventHandlerListItemAttachTask(
    private val handler: TDFEventHandler,
    private val scrollDirection: Int,
    private val position: Int,
    private val cellRender: ITDFRender<*>?,
    private val render: ITDFRender<*>,
    private val funcName: String,
) {

    fun execute() {
        val scriptObject = handler.cardContext.scriptEnv.createObject()
        // When the script environment returns no object, the attach event is dropped and the
        // callback is never triggered.
        if (scriptObject != null) {
            scriptObject.set("direction", scrollDirection)
            scriptObject.set("position", position)
            // The cell field is set only when a child render exists, so scripts must allow for it
            // being absent.
            cellRender?.let {
                scriptObject.set("cell", it.asScriptObject())
            }
            handler.triggerEvent(render, "@itemattach", scriptObject, funcName)
            // Released only after triggerEvent returns, so the callback sees a live object.
            scriptObject.release()
        }
    }
}
