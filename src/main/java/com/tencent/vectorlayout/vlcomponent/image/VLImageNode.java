/*
 * Render node for an image element that adds only a widget factory: createVLWidget returns a
 * VLImageWidget. The widget is bound to this node, its VLContext and loop context, and the element
 * type taken from the page node info.
 */
package com.tencent.vectorlayout.vlcomponent.image;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.render.VLRenderNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;

/**
 * Render node of an "image" element; its widget builds the Litho image.
 */
public class VLImageNode extends VLRenderNode {

    public VLImageNode(VLContext vlContext, VLForContext forContext, IVLCardNodeInfo pageNodeInfo, IVLNode parentNode) {
        super(vlContext, forContext, pageNodeInfo, parentNode);
    }

    @Override
    public IVLWidget createVLWidget() {
        return new VLImageWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType());
    }
}
