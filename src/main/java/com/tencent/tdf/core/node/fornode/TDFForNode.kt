/*
 * Represents a for control-flow node: it produces no view of its own, and its children are
 * created, removed and reindexed by a TDFNodeForController from the array that the for property
 * evaluates to. Each time the child list changes, the controller calls back into this node, which
 * pushes the new renderable children to the parent render node's view and invalidates.
 */
package com.tencent.tdf.core.node.fornode

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.vectorlayout.core.widget.IVLScriptElement
import java.util.ArrayDeque

/**
 * For 控制流节点
 */
class TDFForNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {
    /**
     * Lazy so the controller is built on first use, after construction; by then
     * childrenNodeObserver, declared below, is already set and is not passed as null.
     */
    private val forController: TDFNodeForController by lazy {
        TDFNodeForController(this, parentRenderNode, childrenObserver = childrenNodeObserver)
    }

    private val childrenNodeObserver: TDFNodeForController.IChildrenNodeObserver =
        object : TDFNodeForController.IChildrenNodeObserver {
            override fun onChildrenChanged(childrenNode: ArrayList<TDFNode>) {
                // While the node tree is still expanding, updates are skipped, so the parent's
                // children are not set from a half-built list.
                if (isExpandingNodeTree()) return
                parentRenderNode?.let { it.viewRender.setChildren(it.renderableChildren) }
                invalidate(2)
            }
        }


    /**
     * Adds the children to the search deque so the search goes on into them, and returns null
     * because this node holds no script element.
     */
    override fun findScriptElement(id: String, deque: ArrayDeque<TDFNode>): IVLScriptElement? {
        deque.addAll(childrenNode)
        return null
    }

    override fun performCalculateDynamicProperties() {
        // The list is emptied before the for property is recalculated, so stale entries are not
        // kept alongside the new result.
        childrenNode.clear()
        forController.forProperty.performCalculate(this)
    }

    override fun performChildrenNodeTreeExpansion() {
        forController.performChildrenNodeTreeExpansion()
    }

    /**
     * for 节点仅用于控制流，不附加样式
     */
    override fun performAttachStyle() {

    }

    override fun performRefreshStyle() {
        for (child in childrenNode) {
            child.performRefreshStyle()
        }
    }
}
