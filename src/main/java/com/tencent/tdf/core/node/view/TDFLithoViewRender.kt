/*
 * Litho render for plain view nodes. It builds its component through ViewFlatterHelper and passes
 * it the shared event callback and the attributes visitor, which createAttributeVisitor supplies
 * as a TDFLithoViewVisitor over the same Litho tree. Children are attached later to a builder
 * through the same helper.
 */
package com.tencent.tdf.core.node.view

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.vectorlayout.vlcomponent.layout.ViewFlatterHelper

class TDFLithoViewRender(
    renderNode: TDFRenderNode,
) : TDFLithoRender(renderNode) {

    private var lithoBuilder: Component.Builder<*>? = null

    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        // The non-null assertion throws if the helper returns no builder; otherwise the builder is
        // also kept in lithoBuilder.
        return ViewFlatterHelper.getBuilder(componentContext, lithoEventCallback, attributesVisitor)!!
            .also {
                lithoBuilder = it
            }
    }

    override fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: MutableList<Component.Builder<*>>?
    ) {
        ViewFlatterHelper.setChildren(lithoBuilder, childrenBuilders)
    }


    override fun createAttributeVisitor(): TDFLithoViewVisitor {
        return TDFLithoViewVisitor(lithoTree)
    }

}
