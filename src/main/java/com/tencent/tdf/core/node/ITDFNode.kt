/*
 * Declares the lifecycle steps of a node tree: expansion, detaching children, refreshing style and
 * release, plus its renderable children.
 */
package com.tencent.tdf.core.node

import com.tencent.tdf.core.node.render.TDFRenderNode

interface ITDFNode {
    val renderableChildren: List<TDFRenderNode>

    fun release()

    // 包括当前节点和子节点的添加
    fun performNodeTreeExpansion()

    // 主要包括子节点的移除
    fun performDetachNode()

    // 属性设置，状态分发
    fun performRefreshStyle()
}
