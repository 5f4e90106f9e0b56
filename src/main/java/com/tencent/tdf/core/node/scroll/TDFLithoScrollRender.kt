/*
 * Renders a scroll node as a Litho VLScroll component and passes its scrolling on to the node's
 * event handler. onCreateComponentBuilder wires two offset listeners, a scroll-state listener and
 * a shared ScrollEventsController into the builder. The offset listeners feed notifyScroll, which
 * turns absolute offsets into deltas, while the state listener maps Litho states to the three
 * local codes. The controller is exposed internally so the owning node can drive programmatic
 * scrolling through the same component.
 */
package com.tencent.tdf.core.node.scroll

import androidx.core.widget.NestedScrollView
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.widget.LithoHorizontalScrollView
import com.facebook.litho.widget.ScrollEventsController
import com.facebook.litho.widget.ScrollStateListener
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.vectorlayout.vlcomponent.scrollview.VLScroll
import com.tencent.vectorlayout.vnutil.tool.VLLogger

/**
 * Scrollview渲染节点
 */
class TDFLithoScrollRender(renderNode: TDFRenderNode) : TDFLithoRender(renderNode) {
    companion object {
        private const val TAG = "TDFLithoScrollRender"

        /**
         * These local codes are what the event handler receives; the state value Litho passes to
         * scrollStateListener is remapped onto them rather than forwarded.
         */
        private const val SCROLL_STATE_IDLE = 0
        private const val SCROLL_STATE_DRAGGING = 1
        private const val SCROLL_STATE_SETTLING = 2
    }

    /**
     * Handed to the component builder in onCreateComponentBuilder; TDFScrollNode reaches it
     * through getScrollController to run scroll commands.
     */
    internal val scrollController = ScrollEventsController()

    private val horizontalScrollListener =
        LithoHorizontalScrollView.OnScrollChangeListener {
            _: LithoHorizontalScrollView,
            x: Int,
            y: Int,
            oldX: Int,
            oldY: Int,
            ->
            notifyScroll(x, y, oldX, oldY)
        }

    private val verticalScrollListener =
        NestedScrollView.OnScrollChangeListener {
            _: NestedScrollView,
            x: Int,
            y: Int,
            oldX: Int,
            oldY: Int,
            ->
            notifyScroll(x, y, oldX, oldY)
        }

    /**
     * Litho state 0 becomes dragging when the scroll came from touch and settling otherwise. Any
     * other state is reported as idle, and the reporter re-checks exposure first, so visibility is
     * recomputed when scrolling ends.
     */
    private val scrollStateListener = ScrollStateListener { _, newScrollState, usingTouch ->
        val convertedState = when (newScrollState) {
            // scroll started
            0 -> {
                if (usingTouch) {
                    SCROLL_STATE_DRAGGING
                } else {
                    SCROLL_STATE_SETTLING
                }
            }

            else -> {
                reporter?.traverseExposure()
                SCROLL_STATE_IDLE
            }
        }

        VLLogger.v(TAG, "notify scroll node onScrollStateChanged: newState = $convertedState")

        eventHandler?.notifyScrollStateChanged(
            this@TDFLithoScrollRender,
            convertedState,
        )
    }

    private val horizontalListener
        get() = when (eventHandler?.hasFunction("@scroll")) {
            null -> null
            true -> horizontalScrollListener
            false -> null
        }

    private val verticalListener
        get() = when (eventHandler?.hasFunction("@scroll")) {
            null -> null
            true -> verticalScrollListener
            false -> null
        }

    /**
     * 将offset信息通知给js
     * @param x: 新的水平offset
     * @param y: 新的垂直offset
     * @param oldX: 旧的水平offset
     * @param oldY: 旧的垂直offset
     */
    private fun notifyScroll(x: Int, y: Int, oldX: Int, oldY: Int) {
        // Deltas are derived from the absolute offsets. For example, x = 120 and oldX = 100 give
        // dx = 20, and the new position 120 is passed along as well.
        val dx = x - oldX
        val dy = y - oldY

        eventHandler?.notifyScrolled(this, dx.toFloat(), dy.toFloat(), x.toFloat(), y.toFloat())
        // Guarded so that the log message string is only built when verbose logging is enabled.
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v(TAG, "notify js horizontal scrollview onScrolled: dy = $dy, dx = $dx")
        }
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        return VLScroll.create(componentContext)
            .horizontalListener(horizontalListener)
            .verticalListener(verticalListener)
            .scrollStateListener(scrollStateListener)
            .eventsController(scrollController)
            .eventCallback(lithoEventCallback)
    }

    override fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: MutableList<Component.Builder<*>>?,
    ) {
        (lithoBuilder as? VLScroll.Builder)?.let {
            it.children(childrenBuilders)
        }
    }

    override fun createAttributeVisitor(): TDFLithoScrollVisitor {
        return TDFLithoScrollVisitor(lithoTree)
    }
}
