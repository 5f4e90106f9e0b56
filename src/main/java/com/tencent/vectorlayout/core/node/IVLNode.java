/*
 * Contract for a node in the render tree. It links a node to its root, parent, widget and loop
 * context, and adds staged methods that expand, evaluate, refresh, detach and release the node.
 */
package com.tencent.vectorlayout.core.node;

import com.tencent.vectorlayout.core.root.VLNodeRootImpl;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;

public interface IVLNode {

    /**
     * Refresh reasons are single bits that can be OR-combined, for example RPX | DP = 0x3.
     */
    int REFRESH_REASON_RPX = 0x1;
    int REFRESH_REASON_DP = 0x2;
    int REFRESH_REASON_PT = 0x4;
    int REFRESH_REASON_OTHER = 0x8;

    VLNodeRootImpl getRoot();

    IVLNode getParentNode();

    String getNodeType();

    String getNodeID();

    void attachRoot(VLNodeRootImpl widgetRoot);

    IVLWidget getVLWidget();

    VLForContext getVLForContext();

    void performRefreshNode(int refreshReason, boolean isForce);

    void performExpandNodeTree();

    void performCalculateNodeTreeExpression();

    void performDetachNode();

    void performExpandWidgetTree(int index);

    void performApplyPropertyToWidgetTree();

    void release();
}
