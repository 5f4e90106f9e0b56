/*
 * Builds a render node whose children come from array data, and rebuilds all of them whenever that
 * array changes. Each dynamic-property pass empties the child list and recalculates the loop
 * property through a lazily created controller. That controller later expands the children. When
 * it reports changed children, the observer passes the renderable children to the view render and
 * invalidates the node.
 */
package com.tencent.tdf.core.node

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.fornode.TDFNodeForController
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.vectorlayout.data.reactivity.VLJSONArray

abstract class TDFCollectionNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?,
) : TDFRenderNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {
    private val childrenNodeObserver: TDFNodeForController.IChildrenNodeObserver =
        object : TDFNodeForController.IChildrenNodeObserver {
            override fun onChildrenChanged(childrenNode: ArrayList<TDFNode>) {
                viewRender.setChildren(renderableChildren)
                invalidate(2)
            }
        }
    private val forController: TDFCollectionForController by lazy {
        TDFCollectionForController(
            this,
            this,
            childrenNodeObserver
        )
    }

    override fun performCalculateDynamicProperties() {
        super.performCalculateDynamicProperties()
        // Empties the child list before the loop property is recalculated, so each pass starts
        // with no children.
        childrenNode.clear()
        forController.forProperty.performCalculate(this)
    }

    override fun performChildrenNodeTreeExpansion() {
        forController.performChildrenNodeTreeExpansion()
    }

    /**
     * 数组数据更新时重建全部子节点
     */
    class TDFCollectionForController(
        node: TDFNode, parentRenderNode: TDFRenderNode?,
        childrenObserver: IChildrenNodeObserver?
    ) :
        TDFNodeForController(node, parentRenderNode, childrenObserver) {
        override fun onArrayDataUpdate(forValue: VLJSONArray?) {
            // 删除之前的
            for (i in node.childrenNode.size - 1 downTo 0) {
                handleDeleteNode(i)
            }
            // A null array counts as empty, so every child is removed and none is made.
            val count = if (forValue == null) 0 else forValue.length()
            if (count > 0) {
                for (i in 0..<count) {
                    handleMakeNode(i, forValue!!, curForInfo)
                }
            }
        }
    }
}
