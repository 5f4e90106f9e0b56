/*
 * Holds one vl:if chain made by IFNodePartitionUtil and turns it into a VLIfNode, which chooses
 * and shows the matching branch.
 */
package com.tencent.vectorlayout.vlcomponent.ifnode;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.data.keypath.VLForContext;

import java.util.ArrayList;

// vl:if 语句中的 if 配置合集
public class IfNodePartition implements INodePartition {
    // 节点信息
    private ArrayList<IVLCardNodeInfo> mIfNodeList;

    public IfNodePartition(ArrayList<IVLCardNodeInfo> ifNodeInfoList) {
        // The list is stored by reference and handed to every VLIfNode this partition creates.
        this.mIfNodeList = ifNodeInfoList;
    }

    @Override
    public IVLNode createNode(VLContext vlContext, VLForContext forData, IVLNode parent) {
        return new VLIfNode(vlContext, forData, mIfNodeList, parent);
    }

}
