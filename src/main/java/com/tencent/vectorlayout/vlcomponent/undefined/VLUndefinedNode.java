/*
 * A virtual node in the layout tree that carries the view type string it was built with. It adds
 * no behaviour of its own to tree expansion.
 */
package com.tencent.vectorlayout.vlcomponent.undefined;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.virtual.VLVirtualNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.data.keypath.VLForContext;

public class VLUndefinedNode extends VLVirtualNode {

    private String mViewType;

    public VLUndefinedNode(VLContext context,
                           VLForContext forContext,
                           IVLNode parentNode,
                           String viewType) {
        super(context, forContext, parentNode);
        this.mViewType = viewType;
    }

    /**
     * Only delegates, so expansion follows the base virtual node unchanged; viewType does not
     * affect it.
     */
    @Override
    public void performExpandNodeTree() {
        super.performExpandNodeTree();
    }

    public String getViewType() {
        return this.mViewType;
    }
}
