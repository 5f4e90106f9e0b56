/*
 * Builds the Litho component for a list header: a VLListCell that always spans the full row and is
 * wired to this render's event callback. Its children are the builders passed in, and its
 * attributes are applied through a cell visitor over the same litho tree.
 */
package com.tencent.tdf.core.node.list

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.cell.TDFLithoCellVisitor
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.vectorlayout.vlcomponent.list.VLListCell

/**
 * 列表头部对应的[TDFLithoRender]，负责生成对应的[VLListCell]，其[VLListCell.Builder.isFullSpan]为True
 */
class TDFLithoHeaderRender(
    renderNode: TDFRenderNode
) : TDFLithoRender(renderNode) {

    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        return VLListCell.create(componentContext)
            .isFullSpan(true)
            .eventCallback(lithoEventCallback)
    }

    /**
     * The cast assumes the builder came from onCreateComponentBuilder above; a builder of any
     * other type would throw ClassCastException here.
     */
    override fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: MutableList<Component.Builder<*>>?
    ) {
        (lithoBuilder as VLListCell.Builder).children(childrenBuilders)
    }

    override fun createAttributeVisitor(): TDFLithoAttributesVisitor {
        return TDFLithoCellVisitor(lithoTree)
    }
}
