package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

/**
 * 用于 List Cell 点击事件处理的任务
 *
 * @param handler            TDF 事件Handler
 * @param position           Cell 在 List 中的位置
 * @param render             Render 对象
 * @param funcName           事件回调函数名
 */
class TDFEventHandlerListItemClickTask(
    private val handler: TDFEventHandler,
    private val position: Int,
    private val render: ITDFRender<*>,
    private val funcName: String
) {

    fun execute() {
        val event = handler.cardContext.scriptEnv.createObject()
        // No script object means @itemtap is skipped entirely rather than sent without a position.
        if (event != null) {
            event.set("position", position)
            handler.triggerEvent(render, "@itemtap", event, funcName)
            // Release must follow triggerEvent.
            event.release()
        }
    }

}
