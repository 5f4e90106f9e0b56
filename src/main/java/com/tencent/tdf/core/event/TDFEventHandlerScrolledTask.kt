package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender

/**
 * 用于 Scrolled 事件处理的任务
 *
 * @param handler            TDF 事件Handler
 * @param dx                 当前滚动距离 x，单位为 px
 * @param dy                 当前滚动距离 y，单位为 px
 * @param tdfContentOffsetX  当前滚动 offset x，单位为 px，传给脚本前转换为 target 单位
 * @param tdfContentOffsetY  当前滚动 offset y，单位为 px，传给脚本前转换为 target 单位
 * @param render             Render 对象
 * @param funcName           事件回调函数名
 */
class TDFEventHandlerScrolledTask(
    private val handler: TDFEventHandler,
    private val tdfContentOffsetX: Float,
    private val tdfContentOffsetY: Float,
    private val dx: Float,
    private val dy: Float,
    private val render: ITDFRender<*>,
    private val funcName: String
) {

    fun execute() {
        val scriptObject = handler.cardContext.scriptEnv.createObject()
        if (scriptObject != null) {
            // All four values are converted through the same cssContext, so offsets and deltas
            // share one unit in the script.
            val cssContext = handler.cardContext.styleSheet.cssContext
            // Offsets are the current content position, while deltaX and deltaY carry this scroll
            // step's change.
            scriptObject.set("contentOffsetX", cssContext.px2Target(tdfContentOffsetX))
            scriptObject.set("contentOffsetY", cssContext.px2Target(tdfContentOffsetY))
            scriptObject.set("deltaX", cssContext.px2Target(dx))
            scriptObject.set("deltaY", cssContext.px2Target(dy))

            // Release stays after triggerEvent so the callback reads valid fields.
            handler.triggerEvent(render, "@scroll", scriptObject, funcName)
            scriptObject.release()
        }
    }

}
