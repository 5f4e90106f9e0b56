/*
 * A collection node for scrolling lists. After the base tree expansion it builds separate header
 * and footer child nodes, and it registers script APIs for scrolling, reading the scroll offset
 * and visible positions, fetching a cell's script object, and controlling pull-to-refresh. Every
 * API reaches the RecyclerView or refresh controller through viewRender cast to
 * TDFLithoListRender. When that cast fails or the view does not exist yet, the API does nothing or
 * returns a default value. Calls that change the UI are posted to the main thread through
 * VLThreadManager, while reads run on the calling thread.
 */
package com.tencent.tdf.core.node.list

import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.litho.sections.widget.RecyclerCollectionEventsController
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFCollectionNode
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeFactory
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeScriptElement
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.scripting.ScriptValue
import com.tencent.vectorlayout.vlcomponent.list.PositionScroller
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager

class TDFListNode constructor(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFCollectionNode(
    cardContext,
    forContext,
    nodeInfo,
    parentNode,
    parentRenderNode
) {

    /**
     * Returns null when the view render is not a TDFLithoListRender; otherwise it delegates the
     * position lookup to that render.
     */
    private fun getItemCellRender(pos: Int): ITDFRender<*>? {
        return (viewRender as? TDFLithoListRender)?.getItemCellRender(pos)
    }

    /**
     * This is re-read on every access, so it follows the current render instead of one captured
     * earlier.
     */
    private val recyclerController: RecyclerCollectionEventsController?
        get() = (viewRender as? TDFLithoListRender)?.recyclerController

    /**
     * These are set only in performNodeTreeExpansion. They stay null if no matching tag exists or
     * if the factory returns a node of another type, because of the as? cast.
     */
    internal var headerNode: TDFListHeaderNode? = null
    internal var footerNode: TDFListFooterNode? = null

    override fun onCreateScriptElement(): TDFRenderNodeScriptElement {
        return ScriptElement(this)
    }

    /**
     * The base expansion runs first. Header and footer tags are then scanned in child order, so
     * with two header tags the later node replaces the earlier one. Each created node is expanded
     * at once, so its subtree exists before the list uses it.
     */
    override fun performNodeTreeExpansion() {
        super.performNodeTreeExpansion()
        for (nodeInfo in nodeInfo.children) {
            if (TAG_NAME_HEADER == nodeInfo.tagName) {
                headerNode = TDFNodeFactory.createNode(
                    cardContext,
                    nodeInfo,
                    forContext,
                    this, this
                ) as? TDFListHeaderNode
                if (headerNode != null) {
                    headerNode!!.performNodeTreeExpansion()
                }
            } else if (TAG_NAME_FOOTER == nodeInfo.tagName) {
                footerNode = TDFNodeFactory.createNode(
                    cardContext,
                    nodeInfo,
                    forContext,
                    this, this
                ) as? TDFListFooterNode
                if (footerNode != null) {
                    footerNode!!.performNodeTreeExpansion()
                }
            }
        }
    }

    /**
     * 脚本运行的 List 节点
     *
     */
    inner class ScriptElement(thisElement: TDFRenderNode) :
        TDFRenderNodeScriptElement(thisElement) {
        /**
         * Calling super first keeps the base element's APIs, and the list-specific ones are added
         * on top of them.
         */
        public override fun onScriptApiRegister() {
            super.onScriptApiRegister()
            registerScriptApi("scrollToPosition",
                { thisElement: ScriptValue?, argsArray: ScriptValue ->
                    val length = argsArray.length()
                    // Argument 0 is the target position. The offset defaults to -1 and animate
                    // defaults to false when fewer arguments are passed; for example,
                    // scrollToPosition(5) gives position 5, offset -1 and no animation.
                    val position = argsArray.getInteger(0)
                    val offset = if (length > 1) argsArray.getInteger(1) else -1
                    val animate = length > 2 && EasyScript.convert2Boolean(argsArray[2])
                    // The scroll runs later on the main thread. If no RecyclerView exists by then,
                    // the request is dropped.
                    VLThreadManager.getInstance().runInMain {
                        val recyclerController = recyclerController
                        val recyclerView = recyclerController?.recyclerView
                            ?: return@runInMain
                        PositionScroller.startScrollToPosition(
                            recyclerView,
                            position,
                            offset,
                            animate
                        )
                    }
                    // Returns null to the script at once, before the scroll has taken place.
                    null
                })

            registerScriptApi("getElementByPosition",
                { thisElement: ScriptValue?, argsArray: ScriptValue ->
                    val cellRender = this@TDFListNode.getItemCellRender(argsArray.getInteger(0))
                    val eventHandler = cellRender?.eventHandler
                    val scriptObject = eventHandler?.scriptObject()
                    scriptObject?.twin()
                })

            registerScriptApi("getScrollOffset",
                { thisElement: ScriptValue?, argsArray: ScriptValue? ->
                    // 无列表或无布局管理器时返回整数 0
                    val offset: Any = run {
                        val recyclerController = this@TDFListNode.recyclerController
                        val recyclerView = recyclerController?.recyclerView
                        val manager = recyclerView?.layoutManager
                        if (recyclerView != null && manager != null) {
                            val offset: Float = run {
                                // The axis is chosen by the layout manager: a vertically
                                // scrollable list reports its vertical offset, and any other list
                                // reports its horizontal offset.
                                if (manager.canScrollVertically()) {
                                    val verticalOffset = recyclerView.computeVerticalScrollOffset()
                                    verticalOffset.toFloat()
                                } else {
                                    val verticalOffset =
                                        recyclerView.computeHorizontalScrollOffset()
                                    verticalOffset.toFloat()
                                }
                            }
                            // The pixel offset is converted by px2Target and returned as a Double,
                            // while the fallback is the Int 0, so scripts can receive either
                            // number type.
                            cardContext.styleSheet.cssContext.px2Target(offset).toDouble()
                        } else {
                            0
                        }
                    }
                    offset
                })

            registerScriptApi("getVisiblePosition",
                { thisElement: ScriptValue?, argsArray: ScriptValue ->
                    val recyclerController = this@TDFListNode.recyclerController
                    val recyclerView = recyclerController?.recyclerView
                    val manager = recyclerView?.layoutManager
                    // Only LinearLayoutManager and its subclasses, such as GridLayoutManager,
                    // support this lookup. Other managers, a missing view, or a selector other
                    // than 0 or 1 all fall through to -1.
                    val layoutManager = manager as? LinearLayoutManager
                    if (layoutManager != null) {
                        when (argsArray.getInteger(0)) {
                            // Selector 0 returns the first visible adapter position and selector 1
                            // the last. RecyclerView itself reports NO_POSITION (-1) when nothing
                            // is visible.
                            FIND_FIRST_VISIBLE_ITEM -> return@registerScriptApi layoutManager.findFirstVisibleItemPosition()

                            FIND_LAST_VISIBLE_ITEM -> return@registerScriptApi layoutManager.findLastVisibleItemPosition()
                            else -> {}
                        }
                    }
                    -1
                })

            registerScriptApi("setHeaderRefreshing",
                { thisElement: ScriptValue?, argsArray: ScriptValue ->
                    val length = argsArray.length()
                    // Calls with no arguments are ignored. Otherwise argument 0 is coerced by
                    // convert2Boolean and applied on the main thread, doing nothing if the render
                    // has no pullToRefreshController.
                    if (length > 0) {
                        val enabled = EasyScript.convert2Boolean(
                            argsArray[0]
                        )
                        VLThreadManager.getInstance().runInMain(Runnable {
                            val render = viewRender as? TDFLithoListRender
                            val refreshGroup = render?.pullToRefreshController
                            refreshGroup?.setHeaderRefreshing(enabled)
                        })
                    }
                })

            registerScriptApi("setFooterRefreshing",
                { thisElement: ScriptValue?, argsArray: ScriptValue ->
                    val length = argsArray.length()
                    // This follows the same pattern as setHeaderRefreshing, but targets the
                    // footer's refreshing state.
                    if (length > 0) {
                        val enabled = EasyScript.convert2Boolean(
                            argsArray[0]
                        )
                        VLThreadManager.getInstance().runInMain(Runnable {
                            val render = viewRender as? TDFLithoListRender
                            val refreshGroup = render?.pullToRefreshController
                            refreshGroup?.setFooterRefreshing(enabled)
                        })
                    }
                })

            // This toggles whether the header can be pulled at all, as opposed to setting its
            // current refreshing state.
            registerScriptApi("setHeaderRefreshingEnabled",
                { thisElement: ScriptValue?, argsArray: ScriptValue ->
                    val length = argsArray.length()
                    if (length > 0) {
                        val enabled = EasyScript.convert2Boolean(argsArray[0])
                        VLThreadManager.getInstance().runInMain {
                            val render = viewRender as? TDFLithoListRender
                            val refreshGroup = render?.pullToRefreshController
                            refreshGroup?.setHeaderPullingEnabled(enabled)
                        }
                    }
                })

            // The script name says refreshing, but the controller call it makes is
            // setFooterLoadingEnabled.
            registerScriptApi("setFooterRefreshingEnabled",
                { thisElement: ScriptValue?, argsArray: ScriptValue ->
                    val length = argsArray.length()
                    if (length > 0) {
                        val enabled = EasyScript.convert2Boolean(
                            argsArray[0]
                        )
                        VLThreadManager.getInstance().runInMain(Runnable {
                            val render = viewRender as? TDFLithoListRender
                            val refreshGroup = render?.pullToRefreshController
                            refreshGroup?.setFooterLoadingEnabled(enabled)
                        })
                    }
                })
        }
    }

    companion object {
        /**
         * These are compared exactly, with case sensitivity, against each child's tagName during
         * expansion.
         */
        private const val TAG_NAME_HEADER = "header"
        private const val TAG_NAME_FOOTER = "footer"

        /**
         * These are the selector values a script passes as argument 0 to getVisiblePosition.
         */
        private const val FIND_FIRST_VISIBLE_ITEM = 0
        private const val FIND_LAST_VISIBLE_ITEM = 1
    }
}
