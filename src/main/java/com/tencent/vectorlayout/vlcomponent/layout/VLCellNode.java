/*
 * Node for a list cell; its only added behavior is creating a VLCellWidget whose tag name is the
 * node info's type.
 */
package com.tencent.vectorlayout.vlcomponent.layout;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;

public class VLCellNode extends VLViewNode {

    public VLCellNode(VLContext vlContext, VLForContext vlForContext, IVLCardNodeInfo pageNodeInfo, IVLNode parent) {
        super(vlContext, vlForContext, pageNodeInfo, parent);
    }

    /**
     * Passes the node info's type as the tag name.
     */
    @Override
    public IVLWidget createVLWidget() {
        return new VLCellWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType());
    }
}
