/*
 * Tree node for a view-pager element; it keeps the scalable node's behaviour and only decides
 * which widget renders it.
 */
package com.tencent.vectorlayout.vlcomponent.viewpager;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.render.VLScalableNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.VLScalableWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;

/**
 * Node of a "view-pager": one page per cell of its vl:for data.
 */
public class VLViewPagerNode extends VLScalableNode {

    public VLViewPagerNode(VLContext vlContext, VLForContext forContext, IVLCardNodeInfo pageNodeInfo, IVLNode parentNode) {
        super(vlContext, forContext, pageNodeInfo, parentNode);
    }

    @Override
    public VLScalableWidget createVLWidget() {
        // Each call builds a new VLViewPagerWidget, and each such widget has its own page
        // controller and page-change listener.
        return new VLViewPagerWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType());
    }
}
