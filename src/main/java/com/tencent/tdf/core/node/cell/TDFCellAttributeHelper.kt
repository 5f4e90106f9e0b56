/*
 * Chooses and fills the Litho component used for a cell. A tile cell is used when the cell's
 * render node sits directly under a tile view node, and a list cell is used otherwise. Both are
 * wired to the render's event callback.
 */
package com.tencent.tdf.core.node.cell

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.tile.TDFTileViewNode
import com.tencent.vectorlayout.vlcomponent.list.VLListCell
import com.tencent.vectorlayout.vlcomponent.tileview.VLTileCell

object TDFCellAttributeHelper {

    internal fun createComponentBuilder(
        componentContext: ComponentContext,
        cellRender: TDFLithoCellRender
    ): Component.Builder<*> {
        val node = cellRender.delegate as? TDFRenderNode
        // A delegate that is not a render node gives null here, so it falls through to the list
        // branch.
        if (node?.parentRenderNode is TDFTileViewNode) {
            return VLTileCell.create(componentContext)
                .eventCallback(cellRender.lithoEventCallback)
        }
        // list
        return VLListCell.create(componentContext)
            .eventCallback(cellRender.lithoEventCallback)
    }

    /**
     * 更新子节点
     */
    internal fun updateChildrenAttribute(
        children: List<Component.Builder<*>>?,
        lithoBuilder: Component.Builder<*>
    ) {
        // Builders of any other type get no children set.
        if (lithoBuilder is VLTileCell.Builder) {
            lithoBuilder.children(children)
        }else if (lithoBuilder is VLListCell.Builder){
            lithoBuilder.children(children)
        }
    }
}
