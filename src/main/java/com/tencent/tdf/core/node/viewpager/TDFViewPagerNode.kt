/*
 * Backs a viewpager element by exposing setPageIndex and getPageIndex to scripts through its
 * script element. Both calls go through runWithPageController, which reaches the pager controller
 * only when the view render is a TDFLithoViewPagerRender that has a controller. setPageIndex moves
 * the scroll to the main thread and returns at once, while getPageIndex reads the position on the
 * calling thread.
 */
package com.tencent.tdf.core.node.viewpager

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFCollectionNode
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeScriptElement
import com.tencent.vectorlayout.scripting.ScriptValue
import com.tencent.vectorlayout.vlcomponent.viewpager.ViewPagerEventsController
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager

/**
 *
 * Render node for <viewpager>
 *
 */
internal class TDFViewPagerNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFCollectionNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {

    /**
     * Calls operation only when viewRender is a TDFLithoViewPagerRender with a non-null
     * pageController; otherwise it returns null, so each caller must accept a null result.
     */
    private fun <T> runWithPageController(operation: (pageController: ViewPagerEventsController) -> T): T? {
        val lithoRender = this.viewRender as? TDFLithoViewPagerRender
        return lithoRender?.pageController?.let {
            operation(it)
        }
    }


    /**
     * Returns the subclass below so the pager's script APIs are registered on top of the base
     * ones.
     */
    override fun onCreateScriptElement(): TDFRenderNodeScriptElement {
        return ScriptElement(this)
    }

    inner class ScriptElement(node: TDFRenderNode) : TDFRenderNodeScriptElement(node) {
        override fun onScriptApiRegister() {
            super.onScriptApiRegister()
            // scroll control api
            registerScriptApi("setPageIndex") { _, parameters: ScriptValue ->
                val index = parameters.getInteger(0)
                // Smooth scrolling is the default: with one argument smooth is true, and with two
                // the second argument decides, e.g. setPageIndex(2, false) jumps to page 2 without
                // animation.
                val smooth: Boolean = parameters.length() <= 1 || parameters.getBoolean(1)
                VLThreadManager.getInstance().runInMain {
                    runWithPageController { controller ->
                        controller.requestScrollToPage(index, smooth)
                    }
                }
                // The scroll runs later on the main thread, so the script always receives null
                // here rather than a result.
                null
            }
            // get page index api
            registerScriptApi("getPageIndex") { _, _: ScriptValue ->
                runWithPageController { controller ->
                    controller.getCurrentPosition()
                }
            }
        }
    }

}
