/*
 * Scroll view node that builds its child nodes and exposes scripted scrolling. The script calls
 * scrollTo, scrollBy and getScrollOffset are registered on ScrollScriptElement and convert between
 * script units and pixels through the card's CSS context. They reach the Litho
 * ScrollEventsController held by TDFLithoScrollRender via getScrollController. Child expansion
 * rebuilds the node list from nodeInfo and hands the renderable children to the render.
 */
package com.tencent.tdf.core.node.scroll

import com.facebook.litho.widget.ScrollEventsController
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeFactory
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeScriptElement
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager

/**
 * ScrollView节点
 */
class TDFScrollNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?,
) : TDFRenderNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {
    inner class ScrollScriptElement(node: TDFRenderNode) : TDFRenderNodeScriptElement(node) {

        private fun getScrollOffset(): Int {
            // Falls back to 0 when no scroll render is attached and the offset cannot be read.
            return getScrollController { scrollOffset } ?: 0
        }

        private fun scrollBy(offset: Int, smooth: Boolean) {
            // Both branches do nothing when viewRender is not a scroll render.
            if (smooth) {
                getScrollController {
                    smoothScrollBy(offset)
                }
            } else {
                getScrollController {
                    scrollBy(offset)
                }
            }
        }

        private fun scrollTo(offset: Int, smooth: Boolean) {
            if (smooth) {
                getScrollController {
                    smoothScrollTo(offset)
                }
            } else {
                getScrollController {
                    scrollTo(offset)
                }
            }
        }

        override fun onScriptApiRegister() {
            super.onScriptApiRegister()

            registerScriptApi("scrollTo") { _, args ->
                val offsetArg = args[0]
                val offset = EasyScript.convert2Float(offsetArg)
                val smoothArg = args[1]
                val smooth = EasyScript.convert2Boolean(smoothArg)
                EasyScript.release(offsetArg)
                EasyScript.release(smoothArg)
                // The scroll is posted to the main thread, and the script call returns null
                // immediately without waiting for it.
                VLThreadManager.getInstance().runInMain {
                    scrollTo(cardContext.styleSheet.cssContext.target2Px(offset), smooth)
                }

                null
            }

            registerScriptApi("scrollBy") { _, args ->
                val offsetArg = args[0]
                val offset = EasyScript.convert2Float(offsetArg)
                val smoothArg = args[1]
                val smooth = EasyScript.convert2Boolean(smoothArg)
                EasyScript.release(offsetArg)
                EasyScript.release(smoothArg)

                VLThreadManager.getInstance().runInMain {
                    scrollBy(cardContext.styleSheet.cssContext.target2Px(offset), smooth)
                }

                null
            }

            // Reads the pixel offset synchronously and converts it back to script units, the
            // inverse of the target2Px conversion used by scrollTo and scrollBy.
            registerScriptApi("getScrollOffset") { _, _ ->
                cardContext.styleSheet.cssContext.px2Target(getScrollOffset().toFloat())
            }
        }
    }

    override fun onCreateScriptElement(): TDFRenderNodeScriptElement {
        return ScrollScriptElement(this)
    }

    private fun createChildNode(info: TDFNodeInfo): TDFNode? {
        return TDFNodeFactory.createNode(
            cardContext, info, forContext, this, this,
        )
    }

    override fun performChildrenNodeTreeExpansion() {
        // The list is cleared first so that repeated expansion does not duplicate children; infos
        // for which the factory returns null are skipped.
        childrenNode.clear()

        nodeInfo.children.forEach {
            createChildNode(it)?.also {
                it.performNodeTreeExpansion()
                childrenNode.add(it)
            }
        }
        // The render's children are replaced only after every created child subtree has been
        // expanded.
        viewRender.setChildren(renderableChildren)

        invalidate(2)
    }

    /**
     * Runs the operation on the render's scroll controller, or returns null without running it
     * when viewRender is not a TDFLithoScrollRender.
     */
    private fun <T> getScrollController(operation: ScrollEventsController.() -> T?): T? {
        return (viewRender as? TDFLithoScrollRender)?.scrollController?.operation()
    }
}
