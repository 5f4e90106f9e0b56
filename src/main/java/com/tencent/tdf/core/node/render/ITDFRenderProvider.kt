/*
 * Exposes the render owned by a node, which setChildren takes in a list.
 */
package com.tencent.tdf.core.node.render

interface ITDFRenderProvider {

    val render: ITDFRender<*>
}
