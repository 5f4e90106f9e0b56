/*
 * Forwards native render events (taps, scrolling, list items, refresh header and footer, image
 * loads, video playback, animation state) to functions bound in the card's script. Each notify
 * method first reads the bound function name from the render node's attributes and returns with
 * nothing scheduled when none is bound. Otherwise it hops to a DOM thread through
 * executeInDomThread, builds a payload object and calls triggerEvent. triggerEvent wraps the
 * payload in an envelope, and callJSEvent runs the function on the card script. Script objects
 * created inside a step are released at its end.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.card.TDFMultiDomThreadHolder
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFScriptElement
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.lazyPrint
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.scripting.JavaCallback
import com.tencent.vectorlayout.scripting.ScriptValue
import com.tencent.vectorlayout.vnutil.constant.VLConstants
import com.tencent.vectorlayout.vnutil.dispatcher.VLDomCoroutineThread
import com.tencent.vectorlayout.vnutil.dispatcher.VLMultiDomManager
import com.tencent.vectorlayout.vnutil.tool.Utils
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager
import kotlinx.coroutines.launch

/**
 * 将渲染节点上的事件转发给卡片脚本
 */
public class TDFEventHandler(
    internal val renderNode: TDFRenderNode,
    private val scriptElement: TDFScriptElement,
) {
    /**
     * Helpers that read the render attribute of a given node; every instance call here passes this
     * handler's own renderNode, so lookups never reach other nodes.
     */
    companion object {
        private const val TAG = "TDFEventHandler"

        /**
         * Returns the name of the script function bound to functionKey, or null when none is
         * bound; the notify methods treat null as "skip all work".
         */
        private fun getEventFunction(renderNode: TDFRenderNode, functionKey: String): String? =
            renderNode.renderAttribute.getEventFunction(functionKey)

        private fun hasFunction(renderNode: TDFRenderNode, functionKey: String): Boolean =
            renderNode.renderAttribute.hasFunction(functionKey)
    }

    /**
     * Captured once from the render node at construction; the card script and scriptEnv are read
     * through it at each call, so they may differ between calls.
     */
    val cardContext: TDFCardLikeContext = renderNode.cardContext

    fun scriptObject(): ScriptValue = scriptElement.asScriptObject()

    /**
     * True when a tap handler is bound in any of the bind, capture or bubble forms that
     * hasEventHandler checks.
     */
    val isClickable: Boolean get() = hasEventHandler("tap")

    private fun assembleEventHandlerArg(
        arg: ScriptValue,
        targetRender: ITDFRender<*>,
        eventName: String,
        eventObj: ScriptValue?,
    ) {
        arg.set("type", eventName)
        arg.set("timestamp", System.currentTimeMillis())

        val targetReferenceObject = targetRender.asScriptObject()
        arg.set("target", targetReferenceObject)

        if (eventObj != null) {
            arg.set("event", eventObj)
        }
    }

    /**
     * Returns null without calling anything when render is null, eventName is empty, no function
     * name resolves, or the card script is missing or released. A missing script counts as
     * released through the "?: true" default. With voidCall true, executeVoidFunction is used and
     * the result stays null, so the debug log also shows null for void calls.
     */
    private fun callJSEvent(
        render: ITDFRender<*>?,
        eventName: String,
        handlerArg: ScriptValue,
        funcNameArg: String?,
        voidCall: Boolean,
    ): Any? {
        val shouldCall = render != null && !Utils.isEmpty(eventName)
        if (!shouldCall) {
            return null
        }
        // A caller-supplied name wins over the attribute lookup; the notify methods always pass
        // the name they already looked up, so no second lookup happens for them.
        val funcName = funcNameArg ?: getEventFunction(renderNode, eventName)
        val scriptReleased = cardContext.cardScript?.isReleased ?: true
        if (Utils.isEmpty(funcName) || scriptReleased) {
            TDFLogger.i(TAG, "callJSEvent:getPropertyValue: could not find $eventName")
            return null
        }
        var result: Any? = null
        if (voidCall) {
            cardContext.cardScript?.executeVoidFunction(funcName, handlerArg)
        } else {
            result = cardContext.cardScript?.executeFunction(funcName, handlerArg)
        }
        TDFLogger.d(
            TAG,
            "callJSEvent:callJsFunction: eventFunctionName = ", funcName,
            ", functionParam = ", lazyPrint { handlerArg.toString() },
            ", result = ", result
        )
        return result
    }

    /**
     * Chooses the thread for script work from the card's scriptEnv. A thread id of -1 means no
     * dedicated thread is mapped, so the block goes to the shared DOM thread of VLThreadManager.
     * Otherwise it is launched in VLMultiDomManager.domScope on the VLDomCoroutineThread for that
     * id, e.g. id 3 runs on VLDomCoroutineThread(3). launch does not wait for the block, so a
     * notify method returns before the script runs on that path.
     */
    internal fun executeInDomThread(block: () -> Unit) {
        val scriptEnv = renderNode.cardContext.scriptEnv
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId == -1) {
            VLThreadManager.getInstance().executeInDomThread { block.invoke() }
        } else {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                block.invoke()
            }
        }
    }

    /**
     * Null or empty names return false. Otherwise three keys are derived through VLConstants
     * (bind, capture and bubble forms), and the method is true when any one of them is present on
     * the node.
     */
    fun hasEventHandler(eventName: String?): Boolean {
        if (eventName == null || eventName.isEmpty()) {
            return false
        }
        return hasFunction(renderNode, VLConstants.getBindEvent(eventName)) ||
            hasFunction(renderNode, VLConstants.getCaptureEvent(eventName)) ||
            hasFunction(renderNode, VLConstants.getBubbleEvent(eventName))
    }

    /**
     * Unlike hasEventHandler, checks the key exactly as given, with no bind, capture or bubble
     * forms derived from it.
     */
    fun hasFunction(eventName: String?): Boolean {
        if (eventName == null || eventName.isEmpty()) {
            return false
        }
        return hasFunction(renderNode, eventName)
    }

    /**
     * 通知动画状态变化
     * - @param animName: 动画名
     * - @param state: 动画状态
     */
    public fun notifyAnimationStateChanged(animName: String, state: String) {
        // The lookup happens on the calling thread before the hop, so an unbound event never
        // schedules a block on the DOM thread.
        val funcName = getEventFunction(renderNode, "@animationstate") ?: return
        executeInDomThread {
            // createObject can yield null here; the event is then dropped without calling the
            // script.
            val handlerArg = cardContext.scriptEnv.createObject() ?: return@executeInDomThread
            handlerArg.set("animation", animName)
            handlerArg.set("state", state)
            // Fires on the node's own render rather than a render supplied by the caller, since
            // this method takes none.
            triggerEvent(renderNode.render, "@animationstate", handlerArg, funcName)
            // The payload is released only after triggerEvent returns; by then the envelope that
            // referenced it has already been released inside triggerEvent.
            handlerArg.release()
        }
    }

    /**
     * 通知被点击
     */
    public fun notifyClicked(render: ITDFRender<*>, href: String?) {
        val eventName = "@tap"
        val funcName = getEventFunction(renderNode, eventName) ?: return
        executeInDomThread {
            val handlerArg = cardContext.scriptEnv.createObject() ?: return@executeInDomThread
            // "href" is set only when the caller passes one, so the script sees no "href" key when
            // it is null.
            href?.let {
                handlerArg.set("href", it)
            }
            triggerEvent(render, eventName, handlerArg, funcName)
            handlerArg.release()
        }
    }

    /**
     * 通知 footer 内容移动
     *
     * - @param render: 事件对应的 Render
     * - @param dy: 移动距离
     */
    public fun notifyFooterMoved(render: ITDFRender<*>, dy: Int) {
        val funcName = getEventFunction(renderNode, "@footermove") ?: return
        executeInDomThread {
            val handlerArg = cardContext.scriptEnv.createObject() ?: return@executeInDomThread
            // Footer moves always report hasRefreshed and isAutomatic as false, and "offset" is
            // the raw dy, not converted through px2Target as the scroll values are.
            handlerArg.set("hasRefreshed", false)
            handlerArg.set("isAutomatic", false)
            handlerArg.set("offset", dy)
            triggerEvent(render, "@footermove", handlerArg, funcName)
            handlerArg.release()
        }
    }

    /**
     * 通知 FooterRefreshing
     * - @param render: 事件对应的 Render
     */
    public fun notifyFooterRefreshing(render: ITDFRender<*>) {
        val funcName = getEventFunction(renderNode, "@footerrefreshing") ?: return
        executeInDomThread {
            // No payload is built, so the envelope carries only type, timestamp and target.
            triggerEvent(render, "@footerrefreshing", null, funcName)
        }
    }

    /**
     * 通知 FooterStateChanged
     * - @param state: 刷新状态
     */
    public fun notifyFooterStateChanged(render: ITDFRender<*>, state: Int) {
        val funcName = getEventFunction(renderNode, "@footerstatechange") ?: return
        executeInDomThread {
            val handlerArg = cardContext.scriptEnv.createObject() ?: return@executeInDomThread
            // The state integer is forwarded unchanged; isAutomatic is fixed to true and maxOffset
            // to Int.MAX_VALUE (2147483647).
            handlerArg.set("state", state)
            handlerArg.set("isAutomatic", true)
            handlerArg.set("maxOffset", Int.MAX_VALUE)
            this.triggerEvent(render, "@footerstatechange", handlerArg, funcName)
            handlerArg.release()
        }
    }

    /**
     * 通知 header 内容移动
     * - @param render: 事件对应的 Render
     * - @param dy: 移动距离
     */
    public fun notifyHeaderMoved(render: ITDFRender<*>, dy: Int) {
        // Same payload shape as the footer move: both flags are false and the offset is the
        // unconverted dy.
        val funcName = getEventFunction(renderNode, "@headermove") ?: return
        executeInDomThread {
            val handlerArg = cardContext.scriptEnv.createObject() ?: return@executeInDomThread
            handlerArg.set("hasRefreshed", false)
            handlerArg.set("isAutomatic", false)
            handlerArg.set("offset", dy)
            this.triggerEvent(render, "@headermove", handlerArg, funcName)
            handlerArg.release()
        }
    }

    /**
     * 通知 HeaderRefreshing
     * - @param render: 事件对应的 Render
     */
    public fun notifyHeaderRefreshing(render: ITDFRender<*>) {
        val funcName = getEventFunction(renderNode, "@headerrefreshing") ?: return
        executeInDomThread {
            this.triggerEvent(render, "@headerrefreshing", null, funcName)
        }
    }

    /**
     * 通知 HeaderStateChanged
     * - @param state: 刷新状态
     */
    public fun notifyHeaderStateChanged(render: ITDFRender<*>, state: Int) {
        val funcName = getEventFunction(renderNode, "@headerstatechange") ?: return
        executeInDomThread {
            val handlerArg = cardContext.scriptEnv.createObject() ?: return@executeInDomThread
            handlerArg.set("state", state)
            handlerArg.set("isAutomatic", true)
            // Same fixed values as the footer state change: isAutomatic true and maxOffset
            // 2147483647.
            handlerArg.set("maxOffset", Int.MAX_VALUE)
            triggerEvent(render, "@headerstatechange", handlerArg, funcName)
            handlerArg.release()
        }
    }

    /**
     * 通知 image 加载结果
     * - @param render: 事件对应的 Render
     * - @param success: 加载结果
     * - @param width: 宽度
     * - @param height: 高度
     */
    public fun notifyImageLoad(render: ITDFRender<*>, success: Boolean, width: Int, height: Int) {
        // The load result chooses the key: true looks up "@load", false looks up "@error". Only
        // the chosen key's binding matters, so a node bound to "@load" alone ignores failures.
        val eventName = if (success) { "@load" } else { "@error" }
        val funcName = getEventFunction(renderNode, eventName) ?: return
        executeInDomThread {
            val handlerArg = cardContext.scriptEnv.createObject()
            // Width and height are converted from pixels through the style sheet's px2Target only
            // for a successful load; a failed load gets an empty payload.
            if (success) {
                val cssContext = cardContext.styleSheet.cssContext
                handlerArg.set("width", cssContext.px2Target(width.toFloat()))
                handlerArg.set("height", cssContext.px2Target(height.toFloat()))
            }
            triggerEvent(render, eventName, handlerArg, funcName)
            EasyScript.release(handlerArg)
        }
    }

    /**
     * 通知列表条目附加
     *
     * - @param render: 列表对应的 Render
     * - @param position: 当前条目顺序
     * - @param cellRender: 当前条目 Render
     * - @param scrollDirection: 当前 attach 滑动方向
     */
    public fun notifyListItemAttach(
        render: ITDFRender<*>,
        position: Int,
        cellRender: ITDFRender<*>?,
        scrollDirection: Int
    ) {
        val funcName = getEventFunction(renderNode, "@itemattach") ?: return
        executeInDomThread {
            val handlerArg = cardContext.scriptEnv.createObject()
            if (handlerArg != null) {
                // "direction" is the caller's scrollDirection integer, passed through unchanged.
                handlerArg.set("direction", scrollDirection)
                handlerArg.set("position", position)
                // "cell" is present only when a cell render is given, and then it holds that
                // render's script object.
                cellRender?.let {
                    val cellObjects = it.asScriptObject()
                    handlerArg.set("cell", cellObjects)
                }
                triggerEvent(render, "@itemattach", handlerArg, funcName)
                handlerArg.release()
            }
        }
    }

    /**
     * 通知列表条目点击
     *
     * - @param render: 列表对应的 Render
     * - @param position: 当前条目顺序
     */
    public fun notifyListItemClick(render: ITDFRender<*>, position: Int) {
        val eventName = "@itemtap"
        // Unlike attach and detach, the tap payload carries only the position and no cell object.
        val funcName = getEventFunction(renderNode, eventName) ?: return
        executeInDomThread {
            val event = cardContext.scriptEnv.createObject()
            if (event != null) {
                event.set("position", position)
                triggerEvent(render, eventName, event, funcName)
                event.release()
            }
        }
    }

    /**
     * 通知列表条目脱离
     *
     * - @param render: 列表对应的 Render
     * - @param position: 当前条目顺序
     * - @param cellRender: 当前条目 Render
     */
    public fun notifyListItemDetach(
        render: ITDFRender<*>,
        position: Int,
        cellRender: ITDFRender<*>?,
    ) {
        val eventName = "@itemdetach"
        val funcName = getEventFunction(renderNode, eventName) ?: return
        executeInDomThread {
            val event = cardContext.scriptEnv.createObject()
            if (event != null) {
                event.set("position", position)
                // As with attach, the "cell" key is omitted when cellRender is null.
                cellRender?.let {
                    val cellObjects = it.asScriptObject()
                    event.set("cell", cellObjects)
                }
                triggerEvent(render, eventName, event, funcName)
                event.release()
            }
        }
    }

    /**
     * 通知分页切换
     * - @param render: 事件对应的 Render
     * - @param pageIndex: 当前page index
     */
    public fun notifyPageChange(render: ITDFRender<*>, pageIndex: Int) {
        val eventName = "@pagechange"
        val funcName = getEventFunction(renderNode, eventName) ?: return
        executeInDomThread {
            val event = cardContext.scriptEnv.createObject()
            if (event != null) {
                // pageIndex is forwarded as given; no range check against the page count happens
                // here.
                event.set("pageIndex", pageIndex)
                triggerEvent(render, eventName, event, funcName)
                event.release()
            }
        }
    }

    /**
     * 通知滚动状态改变
     * - @param render: 事件对应的 Render
     * - @param newState: 滚动状态
     */
    public fun notifyScrollStateChanged(render: ITDFRender<*>, newState: Int) {
        val eventName = "@scrollstatechange"
        val funcName = getEventFunction(renderNode, eventName) ?: return
        executeInDomThread {
            val event = cardContext.scriptEnv.createObject()
            if (event != null) {
                // newState is the caller's integer, passed through unchanged.
                event.set("newState", newState)
                triggerEvent(render, eventName, event, funcName)
                event.release()
            }
        }
    }

    /**
     * 通知滚动
     *
     * - @param render: 事件对应的 Render
     * - @param dx: x轴变化量
     * - @param dy: y轴变化量
     * - @param offsetX: x轴内容偏移量
     * - @param offsetY: y轴内容偏移量
     */
    public fun notifyScrolled(
        render: ITDFRender<*>,
        dx: Float,
        dy: Float,
        offsetX: Float,
        offsetY: Float
    ) {
        val eventName = "@scroll"
        val funcName = getEventFunction(renderNode, eventName) ?: return
        executeInDomThread {
            val event = cardContext.scriptEnv.createObject()
            if (event != null) {
                // All four values go through px2Target, so the script receives offsets and deltas
                // in the style sheet's target unit, not raw pixels.
                val cssContext = cardContext.styleSheet.cssContext
                event.set("contentOffsetX", cssContext.px2Target(offsetX))
                event.set("contentOffsetY", cssContext.px2Target(offsetY))
                event.set("deltaX", cssContext.px2Target(dx))
                event.set("deltaY", cssContext.px2Target(dy))
                triggerEvent(render, eventName, event, funcName)
                event.release()
            }
        }
    }

    /**
     * 通知视频播放结束
     * - @param render: 事件对应的 Render
     */
    public fun notifyVideoEnded(render: ITDFRender<*>) {
        val functionKey = "@ended"
        // The playback events start, pause, stop, ended and waiting carry no payload; only error
        // and timeupdate build one.
        val funcName = getEventFunction(renderNode, functionKey) ?: return
        executeInDomThread {
            this.triggerEvent(render, functionKey, null, funcName)
        }
    }

    /**
     * 通知视频播放错误
     *
     * - @param render: 事件对应的 Render
     * - @param what: 错误 code
     * - @param detailInfo: 错误详情
     */
    public fun notifyVideoError(render: ITDFRender<*>, what: Int, detailInfo: String?) {
        val functionKey = "@error"
        val funcName = getEventFunction(renderNode, functionKey) ?: return
        executeInDomThread {
            val event = cardContext.scriptEnv.createObject()
            // detailInfo may be null and is set as passed, and the error code is the caller's
            // integer unchanged.
            event.set("errorCode", what)
            event.set("errorInfo", detailInfo)
            this.triggerEvent(render, functionKey, event, funcName)
            event.release()
        }
    }

    /**
     * 通知视频暂停播放
     * - @param render: 事件对应的 Render
     */
    public fun notifyVideoPause(render: ITDFRender<*>) {
        val functionKey = "@pause"
        val funcName = getEventFunction(renderNode, functionKey) ?: return
        executeInDomThread {
            triggerEvent(render, functionKey, null, funcName)
        }
    }

    /**
     * 通知视频开始播放
     * - @param render: 事件对应的 Render
     */
    public fun notifyVideoStart(render: ITDFRender<*>) {
        val functionKey = "@play"
        val funcName = getEventFunction(renderNode, functionKey) ?: return
        executeInDomThread {
            triggerEvent(render, functionKey, null, funcName)
        }
    }

    /**
     * 通知视频停止播放
     * - @param render: 事件对应的 Render
     */
    public fun notifyVideoStop(render: ITDFRender<*>) {
        val functionKey = "@stop"
        val funcName = getEventFunction(renderNode, functionKey) ?: return
        executeInDomThread {
            triggerEvent(render, functionKey, null, funcName)
        }
    }

    /**
     * 通知视频进度更新
     *
     * - @param render: 事件对应的 Render
     * - @param position: 当前播放位置
     * - @param duration: 总时长
     */
    public fun notifyVideoTimeUpdate(render: ITDFRender<*>, position: Long, duration: Int) {
        val functionKey = "@timeupdate"
        val funcName = getEventFunction(renderNode, functionKey) ?: return
        executeInDomThread {
            val event = cardContext.scriptEnv.createObject()
            // position is a Long and duration an Int; both are forwarded unchanged, with no unit
            // conversion.
            event.set("currentTime", position)
            event.set("duration", duration)
            triggerEvent(render, functionKey, event, funcName)
            event.release()
        }
    }

    /**
     * 通知视频等待数据
     */
    public fun notifyVideoWaiting(render: ITDFRender<*>) {
        val functionKey = "@waiting"
        val funcName = getEventFunction(renderNode, functionKey) ?: return

        executeInDomThread {
            triggerEvent(render, functionKey, null, funcName)
        }
    }

    /**
     * Delegates to the script element, so the method becomes callable from the card script under
     * the given name.
     */
    public fun registerScriptApi(method: String, callback: JavaCallback) {
        scriptElement.registerScriptApi(method, callback)
    }

    /**
     *
     * @param render 事件响应对象的render
     * @param eventName JS事件名称
     * @param event JS事件对象
     * @param funcName 想触发的JS函数
     */
    public fun triggerEvent(
        render: ITDFRender<*>,
        eventName: String,
        event: ScriptValue?,
        funcName: String?,
    ) {
        // A fresh envelope is created for every call and released after callJSEvent returns. Every
        // notify method calls this from inside an executeInDomThread block, so the script runs on
        // the DOM thread chosen there.
        val handlerArg = cardContext.scriptEnv.createObject()
        assembleEventHandlerArg(handlerArg, render, eventName, event)
        callJSEvent(render, eventName, handlerArg, funcName, true)
        handlerArg.release()
    }

    /**
     * Same envelope and lookup as triggerEvent, but the function runs through executeFunction. Its
     * result is returned, or null when callJSEvent skips the call.
     */
    public fun triggerEventWithReturn(
        render: ITDFRender<*>,
        eventName: String,
        event: ScriptValue?,
        funcName: String?,
    ): Any? {
        val handlerArg = cardContext.scriptEnv.createObject()
        assembleEventHandlerArg(handlerArg, render, eventName, event)
        val result = callJSEvent(render, eventName, handlerArg, funcName, false)
        handlerArg.release()
        return result
    }
}
