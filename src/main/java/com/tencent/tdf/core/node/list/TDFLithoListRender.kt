/*
 * Builds a VLList component for a TDFListNode and passes RecyclerView and pull-to-refresh events
 * on to the render's eventHandler. onCreateComponentBuilder creates the builder and attaches the
 * scroll, item-click and attach listeners only when the handler declares a matching function. It
 * keeps that builder so updateChildrenAttribute can later set the item components, with the header
 * placed before them and the footer after. The scroll listener records scrollDirection, attach
 * events report it, and it resets when scrolling goes idle. Offsets and positions are read through
 * the RecyclerView held by recyclerController, so those events are skipped while no view is bound.
 */
package com.tencent.tdf.core.node.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.sections.widget.LinearLayoutInfoFactory
import com.facebook.litho.sections.widget.RecyclerCollectionEventsController
import com.facebook.litho.widget.LinearLayoutInfo
import com.facebook.litho.widget.PullToRefreshDelegate
import com.facebook.litho.widget.PullToRefreshEventsController
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.vectorlayout.vlcomponent.list.OnItemClickListener
import com.tencent.vectorlayout.vlcomponent.list.VLLinearLayoutManager
import com.tencent.vectorlayout.vlcomponent.list.VLList
import com.tencent.vectorlayout.vnutil.tool.VLLogger

/**
 * [TDFListNode]对应的[TDFLithoRender]，负责生成对应的[VLList]
 */
class TDFLithoListRender(val node: TDFListNode) : TDFLithoRender(node) {
    companion object {
        private const val TAG = "TDFLithoListRender"

        /**
         * Direction codes carried by attach events; the value is NONE before the first scroll and
         * again once the list settles idle.
         */
        private const val SCROLL_DIRECTION_NONE = 0
        private const val SCROLL_DIRECTION_UP = 1
        private const val SCROLL_DIRECTION_DOWN = 2
        private const val SCROLL_DIRECTION_LEFT = 3
        private const val SCROLL_DIRECTION_RIGHT = 4

        /**
         * Only the order of these codes matters here: a footer state at or above RELEASED counts
         * as after release, and from then on the footer's moves are also reported as list scrolls.
         */
        private const val FOOTER_STATE_IDLE = 0
        private const val FOOTER_STATE_DRAGGING = 1
        private const val FOOTER_STATE_RELEASED = 2
        private const val FOOTER_STATE_REFRESHING = 3
        private const val FOOTER_STATE_REFRESHED = 4
    }

    /**
     * Builder from the latest onCreateComponentBuilder call. updateChildrenAttribute writes to
     * this field, not to its own parameter, so it has an effect only after a builder has been
     * created; while the field is null those writes do nothing.
     */
    private var lithoBuilder : VLList.Builder? = null
    /**
     * Written by onScrolled and reset on idle; read when an item-attach event is sent.
     */
    private var scrollDirection = SCROLL_DIRECTION_NONE

    /**
     * Controller shared with the VLList. Header and footer move and state events go to those
     * nodes' own handlers, while refreshing events go to this list render's handler.
     */
    internal val pullToRefreshController = PullToRefreshEventsController().apply {
        setOnHeaderChangeListener(object : PullToRefreshEventsController.OnHeaderChangeListener {
            override fun onHeaderMove(dy: Int) {
                // With no header node, header moves are dropped.
                node.headerNode?.let {
                    it.eventHandler.notifyHeaderMoved(it.viewRender, dy)
                }
            }

            override fun onHeaderStateChange(state: Int) {
                node.headerNode?.let {
                    it.eventHandler.notifyHeaderStateChanged(it.viewRender, state)
                }
            }

            override fun onHeaderRefreshing() {
                eventHandler?.notifyHeaderRefreshing(this@TDFLithoListRender)
            }
        })

        setOnFooterChangeListener(object : PullToRefreshEventsController.OnFooterChangeListener {
            // Belongs to this listener object. It is updated only while a footer node exists, so
            // otherwise it stays IDLE and no scroll events come from the footer.
            private var footerState: Int = FOOTER_STATE_IDLE

            override fun onFooterMove(dy: Int) {
                node.footerNode?.let {
                    it.eventHandler.notifyFooterMoved(it.viewRender, dy)
                    // 页脚松手后的移动也作为列表滑动通知出去
                    if(footerState >= FOOTER_STATE_RELEASED){
                        // The horizontal delta is sent as 0 and the footer's dy as the vertical
                        // delta. Nothing is sent while no RecyclerView or layout manager is bound.
                        getScrollDirectionOffset()?.let { offset ->
                            eventHandler?.notifyScrolled(this@TDFLithoListRender, 0f, dy.toFloat(), offset.offsetX, offset.offsetY)
                        }
                    }
                }
            }

            override fun onFooterStateChange(state: Int) {
                node.footerNode?.let {
                    footerState = state
                    it.eventHandler.notifyFooterStateChanged(it.viewRender, state)
                }
            }

            override fun onFooterRefreshing() {
                eventHandler?.notifyFooterRefreshing(this@TDFLithoListRender)
            }
        })

        setPullToRefreshDelegate(PullToRefreshDelegate())
    }

    /**
     * Makes a VLLinearLayoutManager with the measurement cache turned off; the fourth boolean
     * argument of the factory is ignored.
     */
    private val layoutFactory =
            LinearLayoutInfoFactory { context: Context?, orientation: Int, reverseLayout: Boolean, _: Boolean ->
                val layoutManager =
                        VLLinearLayoutManager(context, orientation, reverseLayout)
                layoutManager.setMeasurementCacheEnabled(false)
                LinearLayoutInfo(layoutManager)
            }

    /**
     * Gives access to the mounted RecyclerView; every offset and position lookup in this class
     * goes through it and returns early while it is null.
     */
    val recyclerController = RecyclerCollectionEventsController()

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            eventHandler?.notifyScrollStateChanged(this@TDFLithoListRender, newState)

            // Resetting on idle means an item that attaches after scrolling stops reports NONE,
            // not the direction of the last fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollDirection = SCROLL_DIRECTION_NONE
            }

            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG,
                        "notify js list onScrollStateChanged, newState = $newState")
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With no bound RecyclerView or layout manager, neither scrollDirection nor the scroll
            // event is updated.
            val scrollDirectionOffset = getScrollDirectionOffset() ?: return
            scrollDirection =
                    if (scrollDirectionOffset.horizontal) {
                        // A zero delta counts as LEFT or UP; for example, dy = 0 in a vertical
                        // list records UP.
                        if (dx > 0) SCROLL_DIRECTION_RIGHT else SCROLL_DIRECTION_LEFT
                    } else {
                        if (dy > 0) SCROLL_DIRECTION_DOWN else SCROLL_DIRECTION_UP
                    }
            eventHandler?.notifyScrolled(this@TDFLithoListRender,
                    dx.toFloat(),
                    dy.toFloat(),
                    scrollDirectionOffset.offsetX,
                    scrollDirectionOffset.offsetY)

            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG,
                        "notify js list onScrolled, dx = $dx, dy = $dy, offsetX = ${scrollDirectionOffset.offsetX}, offsetY = ${scrollDirectionOffset.offsetY}")
            }
        }
    }

    private val onItemClickListener =
            OnItemClickListener { position ->
                eventHandler?.notifyListItemClick(this@TDFLithoListRender, position)
                if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                    VLLogger.v(TAG, "notify js list onItemClick, position = $position")
                }
            }

    private val itemStateListener: RecyclerView.OnChildAttachStateChangeListener =
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(itemView: View) {
                    val recyclerView: RecyclerView =
                            recyclerController.recyclerView ?: return
                    // A view without a layout position gives a negative value, and such views are
                    // skipped.
                    val position: Int = recyclerView.getChildLayoutPosition(itemView)
                    if (position >= 0) {
                        // The position indexes childrenList directly; if no child render matches
                        // that index, nothing is sent.
                        val cellRender: ITDFRender<*> = getItemCellRender(position) ?: return
                        eventHandler?.notifyListItemAttach(this@TDFLithoListRender,
                                position,
                                cellRender,
                                scrollDirection)
                        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                            VLLogger.v(TAG, "notify js list onItemAttach, position = $position")
                        }
                    }
                }

                override fun onChildViewDetachedFromWindow(itemView: View) {
                    val recyclerView: RecyclerView =
                            recyclerController.recyclerView ?: return
                    val position: Int = recyclerView.getChildLayoutPosition(itemView)
                    if (position >= 0) {
                        val cellRender: ITDFRender<*> = getItemCellRender(position) ?: return
                        eventHandler?.notifyListItemDetach(this@TDFLithoListRender,
                                position,
                                cellRender)
                        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                            VLLogger.v(TAG, "notify js list onItemDetach, position = $position")
                        }
                    }
                }
            }

    private val itemClickListener: OnItemClickListener?
        get() {
            val currentEventHandler = eventHandler

            return currentEventHandler?.hasFunction("@itemtap")?.let {
                if (it) {
                    onItemClickListener
                } else {
                    null
                }
            }
        }

    private fun getItemStateListener(): RecyclerView.OnChildAttachStateChangeListener? {
        val currentEventHandler = eventHandler

        return currentEventHandler?.let {
            val isAttachEnabled = it.hasFunction("@itemattach")
            val isDetachEnabled = it.hasFunction("@itemdetach")
            isAttachEnabled || isDetachEnabled
        }?.let {
            if (it) {
                itemStateListener
            } else {
                null
            }
        }
    }

    // 列表项挂载事件依赖滑动方向，因此也需要监听滑动
    private fun getOnScrollListener(): RecyclerView.OnScrollListener? {
        val currentEventHandler = eventHandler

        // A null handler gives null, so no scroll listener is attached.
        return currentEventHandler?.let {
            val isScrollEnabled = it.hasFunction("@scroll")
            val isScrollStateChangeEnabled = it.hasFunction("@scrollstatechange")
            val isItemAttachEnabled = it.hasFunction("@itemattach")

            isScrollEnabled ||
                    isScrollStateChangeEnabled ||
                    isItemAttachEnabled
        }?.let {
            if (it) {
                onScrollListener
            } else {
                null
            }
        }
    }

    /**
     * Scroll offset along the layout's scroll axis; the value for the other axis is always 0.
     */
    data class DirectionOffset(
            val horizontal: Boolean,
            val offsetX: Float,
            val offsetY: Float
    )

    private fun getScrollDirectionOffset(): DirectionOffset? {
        val recyclerView = recyclerController.recyclerView ?: return null
        val layoutManager = recyclerView.layoutManager ?: return null

        /**
         * Any layout manager that cannot scroll horizontally is treated as vertical, so offsetY is
         * read even if it cannot scroll vertically either.
         */
        val horizontal = layoutManager.canScrollHorizontally()
        val offsetX =
                if (horizontal) {
                    recyclerView.computeHorizontalScrollOffset().toFloat()
                } else 0f
        val offsetY =
                if (!horizontal) {
                    recyclerView.computeVerticalScrollOffset().toFloat()
                } else 0f

        return DirectionOffset(horizontal, offsetX, offsetY)
    }

    /**
     * Every child is mapped to its render before the bounds check, so each call is linear in the
     * list size. A negative or out-of-range position, or a null childrenList, gives null.
     */
    fun getItemCellRender(position: Int): ITDFRender<*>? {
        return childrenList?.map { it.render }?.let {
            if (position >= 0 && it.size > position) {
                it[position]
            } else {
                null
            }
        }
    }

    /**
     * The listener getters are read only here, so a change in the handler's declared functions
     * takes effect at the next build.
     */
    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        val newLithoBuilder = VLList.create(componentContext).apply {
            eventCallback(lithoEventCallback)

            layoutInfoFactory(layoutFactory)
            scrollListener(getOnScrollListener())
            itemClickListener(itemClickListener)
            childAttachStateListener(getItemStateListener())

            controller(pullToRefreshController)
            eventsController(recyclerController)
        }
        // Stored for updateChildrenAttribute and replaced on each rebuild.
        this.lithoBuilder = newLithoBuilder
        return newLithoBuilder
    }

    override fun updateChildrenAttribute(lithoBuilder: Component.Builder<*>, childrenBuilders: MutableList<Component.Builder<*>>?) {

        // The passed list is changed in place. The header goes first and the footer last, for
        // example items [A, B] become [header, A, B, footer]. Both are added only when there is at
        // least one item, so with a null or empty list neither is added and hasHeader and
        // hasFooter are left unset.
        childrenBuilders?.let {
            if(it.size > 0){
                val listNode = node
                listNode.headerNode?.let { headerNode ->
                    it.add(0, headerNode.getComponent(false))
                    // The flag comes from isShow, so a hidden header still takes index 0 while
                    // hasHeader(false) is set.
                    this.lithoBuilder?.hasHeader(headerNode.isShow)
                }
                listNode.footerNode?.let { footerNode ->
                    it.add(footerNode.getComponent(false))
                    this.lithoBuilder?.hasFooter(footerNode.isShow)
                }
            }
        }
        // Sets the items on the stored builder, not on the lithoBuilder parameter.
        this.lithoBuilder?.itemComponents(childrenBuilders)
    }

    override fun createAttributeVisitor(): TDFLithoListVisitor {
        return TDFLithoListVisitor(lithoTree)
    }
}
