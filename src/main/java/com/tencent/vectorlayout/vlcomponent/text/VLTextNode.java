/*
 * Render node for a text element. createVLWidget returns a new VLTextWidget built from this node,
 * its context, its for-context and the type in its node info; that widget, not the node, produces
 * the Litho text.
 */
package com.tencent.vectorlayout.vlcomponent.text;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.render.VLRenderNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;

/**
 * Render node of a "text" element; its widget builds the Litho text.
 */
public class VLTextNode extends VLRenderNode {

    public VLTextNode(VLContext vlContext, VLForContext forContext, IVLCardNodeInfo pageNodeInfo, IVLNode parentNode) {
        super(vlContext, forContext, pageNodeInfo, parentNode);
    }

    @Override
    public IVLWidget createVLWidget() {
        return new VLTextWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType());
    }
}
