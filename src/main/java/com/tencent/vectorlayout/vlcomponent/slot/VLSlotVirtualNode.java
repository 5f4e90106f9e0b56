package com.tencent.vectorlayout.vlcomponent.slot;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.virtual.VLVirtualNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.data.keypath.VLForContext;

/**
 * A "slot" inside a component: it has no view of its own and holds the node that the provider
 * (the component node that uses this component) creates for the slot's name.
 */
public class VLSlotVirtualNode extends VLVirtualNode {

    private final IVLCardNodeInfo mNodeInfo;
    private IVLSlotNodeProvider mSlotRichNodeProvider;

    public VLSlotVirtualNode(VLContext context, VLForContext forContext, IVLCardNodeInfo nodeInfo, IVLNode parent) {
        super(context, forContext, parent);
        mNodeInfo = nodeInfo;
    }

    public void setSlotRichNodeProvider(IVLSlotNodeProvider provider) {
        mSlotRichNodeProvider = provider;
    }

    @Override
    public void performExpandNodeTree() {
        super.performExpandNodeTree();
        if (mSlotRichNodeProvider == null) {
            return;
        }
        String name = mNodeInfo.getProperty().get("name");
        IVLNode node = mSlotRichNodeProvider.createSlotRichNode(name, this);
        if (node != null) {
            mChildNodeList.add(node);
            node.performExpandNodeTree();
        }
    }
}
