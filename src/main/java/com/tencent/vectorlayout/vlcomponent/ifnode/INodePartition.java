/*
 * A unit that builds one node under a parent for a given context and for-loop data.
 */
package com.tencent.vectorlayout.vlcomponent.ifnode;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.data.keypath.VLForContext;

// 节点分割
public interface INodePartition {

    IVLNode createNode(VLContext context, VLForContext forData, IVLNode parent);

}
