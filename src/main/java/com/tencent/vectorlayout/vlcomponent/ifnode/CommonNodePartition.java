/*
 * Wraps one card node description that has no vl:if, vl:elif or vl:else key, and builds its node
 * through the context's rich node factory on each createNode call.
 */
package com.tencent.vectorlayout.vlcomponent.ifnode;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.data.keypath.VLForContext;

// 非 vl:if 结构的单卡逻辑单元
public class CommonNodePartition implements INodePartition {
    // 节点信息
    private IVLCardNodeInfo mChildNodeInfo;

    public CommonNodePartition(IVLCardNodeInfo nodeInfo) {
        this.mChildNodeInfo = nodeInfo;
    }

    @Override
    public IVLNode createNode(VLContext vlContext, VLForContext forData, IVLNode parent) {
        // Each call makes a fresh node, and the partition keeps no reference to it.
        IVLNode node = vlContext.getRichNodeFactory().createRichNode(vlContext, forData, mChildNodeInfo, parent);
        return node;
    }

}
