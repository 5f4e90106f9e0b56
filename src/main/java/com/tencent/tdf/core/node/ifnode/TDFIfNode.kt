/*
 * Shows one of two template branches depending on a boolean expression, and rebuilds that branch
 * when the expression's value changes. The first build comes from
 * performChildrenNodeTreeExpansion. Later rebuilds come from the ifProperty change callback, whose
 * expression is computed in performCalculateDynamicProperties. The chosen branch becomes the only
 * child node. Its parent is this node, but its render parent is the enclosing render node, and its
 * render nodes are passed up through renderableChildren.
 */
package com.tencent.tdf.core.node.ifnode

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeFactory
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.property.TDFPropertyValue
import com.tencent.vectorlayout.core.widget.IVLScriptElement
import com.tencent.vectorlayout.expression.ValueConverter

import java.util.ArrayDeque

class TDFIfNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {

    private val ifNodeParams = nodeInfo.params as TDFIfNodeParams

    /**
     * Null when the params carry no expression id, so there is then no change callback.
     */
    private val ifProperty =
        ifNodeParams.ifExprId?.let { ifExprId ->
            TDFPropertyValue(IF_TDFCONDITION_NODE_FIELD, ifExprId) { _, value ->
                if (expandingNodeTree) {
                    return@TDFPropertyValue
                }
                // A rebuild happens only after the first expansion has stored a condition, only
                // while not released, and only when the new value differs from the stored one.
                if (currIfCondition != null && !isReleased() && currIfCondition != value) {
                    updateCurrNode()
                }
            }
        }

    private var currNode: TDFNode? = null
    private var currIfCondition: Boolean? = null

    /**
     * The old branch is released before the new one is created. A flip from true to false with no
     * alternate therefore leaves currNode null and renderableChildren empty.
     */
    private fun updateCurrNode() {
        // 1. 清除 childrenNode
        childrenNode.clear()

        currIfCondition = ValueConverter.getBoolean(ifProperty?.getFinalValue())
        // 2. 移除 currNode
        currNode?.release()
        currNode = null

        // 3. 拷贝template到currNode（if或者else）
        val nodeInfo = if (currIfCondition!!) {
            ifNodeParams.consequent
        } else {
            ifNodeParams.alternate
        }
        if (nodeInfo != null) {
            currNode = TDFNodeFactory.createNode(
                cardContext, nodeInfo, forContext, this, parentRenderNode
            )?.let {
                childrenNode.add(it)
                it
            }
            currNode?.performNodeTreeExpansion()
        }

        // 3. 子节点改变时调绑定的render.setChildren
        parentRenderNode?.let {
            it.viewRender.setChildren(it.renderableChildren)
        }

        // 4. 触发 invalidate
        invalidate(2)
    }

    override fun performCalculateDynamicProperties() {
        ifProperty?.performCalculate(this)
    }

    override fun performChildrenNodeTreeExpansion() {
        updateCurrNode()
    }

    override fun performRefreshStyle() {
        currNode?.performRefreshStyle()
    }

    override fun performAttachStyle() {
        // if节点本身不关联Style
    }

    /**
     * Finds no match itself; it pushes the branch node onto the caller's deque so the search
     * continues there.
     */
    override fun findScriptElement(id: String, deque: ArrayDeque<TDFNode>): IVLScriptElement? {
        deque.addAll(childrenNode)
        return null
    }

    /**
     * A render-node branch is returned alone. A non-render branch, such as a nested if,
     * contributes its own renderable children.
     */
    override val renderableChildren: List<TDFRenderNode> get() {
        val node = currNode ?: return emptyList()
        return if (node is TDFRenderNode) {
            listOf(node)
        } else {
            node.renderableChildren
        }
    }

    companion object {
        private const val IF_TDFCONDITION_NODE_FIELD = "vl:if"
    }
}
