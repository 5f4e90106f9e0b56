/*
 * Renders a tile view node as a Litho VLTileView component. The builder is created with the shared
 * event callback and stored, because updateChildrenAttribute attaches children to that stored
 * builder rather than to its parameter. Nothing is attached if no builder exists yet. A null child
 * list yields no children, and any child that is not a VLTileCell.Builder throws
 * ClassCastException.
 */
package com.tencent.tdf.core.node.tile

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.vectorlayout.vlcomponent.tileview.VLTileCell
import com.tencent.vectorlayout.vlcomponent.tileview.VLTileView

class TDFLithoTileViewRender(renderNode: TDFRenderNode) : TDFLithoRender(renderNode) {

    private var lithoBuilder: VLTileView.Builder? = null

    override fun createAttributeVisitor(): TDFLithoTileVisitor {
        return TDFLithoTileVisitor(lithoTree)
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): VLTileView.Builder {
        return VLTileView.create(componentContext).apply {
            eventCallback(lithoEventCallback)
            lithoBuilder = this
        }
    }

    override fun updateChildrenAttribute(lithoBuilder: Component.Builder<*>, childrenBuilders: MutableList<Component.Builder<*>>?) {
        val componentList = sequence {
            childrenBuilders?.forEach {
                yield(it as VLTileCell.Builder)
            }
        }.toList()
        this.lithoBuilder?.children(componentList)
    }
}
