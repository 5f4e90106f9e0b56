/*
 * A scroll-view node that reuses the generic view node's construction and differs only in the
 * widget it creates: a VLScrollViewWidget built from the node's context, its loop context and the
 * type from its page node info.
 */
package com.tencent.vectorlayout.vlcomponent.scrollview;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vlcomponent.layout.VLViewNode;

/**
 * Node of ScrollView
 */
public class VLScrollViewNode extends VLViewNode {

    public VLScrollViewNode(VLContext context, VLForContext forContext, IVLCardNodeInfo nodeInfo, IVLNode parentNode) {
        super(context, forContext, nodeInfo, parentNode);
    }

    @Override
    public IVLWidget createVLWidget() {
        return new VLScrollViewWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType());
    }
}
