/*
 * Litho render for a list footer. Its overrides supply a TDFLithoCellVisitor for attributes, build
 * a VLListCell flagged as full-span that forwards events through lithoEventCallback, and attach
 * the child builders to that cell. The full-span flag is what distinguishes it from an ordinary
 * cell when the list uses multiple columns.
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
 * litho平台Footer的Render类
 * @property renderNode 对应Render节点
 */
class TDFLithoFooterRender(renderNode: TDFRenderNode) : TDFLithoRender(renderNode) {

    /**
     * 获取UItree时创建自定义的AttributesVisitor
     * @return 返回自定义的AttributesVisitor
     */
    override fun createAttributeVisitor(): TDFLithoAttributesVisitor {
        // The visitor is built over this render's own lithoTree.
        return TDFLithoCellVisitor(lithoTree)
    }

    /**
     * 获取对应组件
     * @param componentContext 组件上下文
     * @return 返回对应组件
     */
    override fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*> {
        // isFullSpan(true) asks the cell to span every column instead of taking a single slot.
        return VLListCell.create(componentContext)
            .isFullSpan(true)
            .eventCallback(lithoEventCallback)
    }

    /**
     * 给对应组件更新子组件数据
     * @param lithoBuilder 对应组件
     * @param childrenBuilders 子组件数组
     */
    override fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: MutableList<Component.Builder<*>>?
    ) {
        (lithoBuilder as VLListCell.Builder).children(childrenBuilders)
    }
}
