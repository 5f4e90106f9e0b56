/*
 * Litho render for cell nodes. It hands component creation and child wiring to the cell attribute
 * helper, and it applies styles through a cell visitor bound to this render's Litho tree.
 */
package com.tencent.tdf.core.node.cell

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender

class TDFLithoCellRender constructor(renderNode: TDFRenderNode) :
    TDFLithoRender(renderNode) {

    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        return TDFCellAttributeHelper.createComponentBuilder(
            componentContext,
            this
        )
    }

    override fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: MutableList<Component.Builder<*>>?
    ) {
        TDFCellAttributeHelper.updateChildrenAttribute(
            childrenBuilders,
            lithoBuilder
        )
    }

    /**
     * Each call makes a new visitor over the render's current lithoTree.
     */
    override fun createAttributeVisitor(): TDFLithoCellVisitor {
        val lithoTree = this.lithoTree
        return TDFLithoCellVisitor(lithoTree)
    }
}
