/*
 * Node for a list footer, which TDFListNode creates from a "footer" child tag. It exposes the
 * footer's Litho component builder and whether the footer is currently shown.
 */
package com.tencent.tdf.core.node.list

import com.facebook.litho.Component
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.tdf.core.node.view.TDFViewNode

/**
 * ListFooter节点
 */
class TDFListFooterNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) :
    TDFViewNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {

    /**
     * 获取对应组件
     * @param forceUpdate 是否强制更新
     * @return 返回组件
     */
    fun getComponent(forceUpdate: Boolean): Component.Builder<*> {
        // The hard cast throws ClassCastException if this node's render is not a TDFLithoRender;
        // forceUpdate is passed straight to getUITree.
        return (render as TDFLithoRender).getUITree(forceUpdate).lithoBuilder
    }

    /**
     * 当前Footer是否展示
     */
    val isShow: Boolean
        get() = isHidden().not()
}
