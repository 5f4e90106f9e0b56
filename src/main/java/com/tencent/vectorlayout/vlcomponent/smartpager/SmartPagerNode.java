/*
 * Render node for a smart-pager element. Its only addition to the scalable base node is creating a
 * SmartPagerWidget for itself from its context, its for-context and the type in its node info; the
 * widget, not this node, builds the pager component.
 */
package com.tencent.vectorlayout.vlcomponent.smartpager;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.render.VLScalableNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.VLScalableWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;

/**
 * Node of a "smart-pager": one page per cell of its vl:for data.
 */
public class SmartPagerNode extends VLScalableNode {

    public SmartPagerNode(VLContext vlContext, VLForContext forContext, IVLCardNodeInfo pageNodeInfo, IVLNode parentNode) {
        super(vlContext, forContext, pageNodeInfo, parentNode);
    }

    @Override
    public VLScalableWidget createVLWidget() {
        return new SmartPagerWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType());
    }
}
