/*
 * Builds and drives the node subtree under a view container. performExpandNodeTree turns the node
 * info's children into child nodes, one per if-node partition. Each other perform pass runs this
 * node's super step and then repeats the same pass on every child in list order. Child view
 * positions count a virtual child as getViewCount slots, both when widgets are expanded and in
 * indexOfChildView, so the two counts must stay in step. release frees every child before this
 * node itself.
 */
package com.tencent.vectorlayout.vlcomponent.layout;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.IVLParenNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.render.VLRenderNode;
import com.tencent.vectorlayout.core.node.virtual.VLVirtualNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vlcomponent.ifnode.IFNodePartitionUtil;
import com.tencent.vectorlayout.vlcomponent.ifnode.INodePartition;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a "view" container: its children come from the node info, split into if-chains and
 * plain nodes, and their widgets are placed into this node's widget in order.
 */
public class VLViewNode extends VLRenderNode implements IVLParenNode {

    /**
     * Filled only by performExpandNodeTree and emptied by release; its order is the view order of
     * the children.
     */
    public final List<IVLNode> mChildNodeList = new ArrayList<>();

    public VLViewNode(VLContext vlContext, VLForContext vlForContext, IVLCardNodeInfo pageNodeInfo, IVLNode parent) {
        super(vlContext, vlForContext, pageNodeInfo, parent);
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter every later pass and
     * every index count.
     */
    public List<IVLNode> getChildNodeList() {
        return mChildNodeList;
    }

    @Override
    public IVLWidget createVLWidget() {
        // The widget is tagged with the node info's type, which is the same tag the node was built
        // from.
        return new VLViewWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType());
    }

    @Override
    public int indexOfChildView(IVLNode childNode) {
        // Counts the views of the children before childNode; a virtual child counts its views.
        int index = 0;
        // Children are matched by identity, not equals. With children [A, V with 3 views, B], B
        // gets 0 + 1 + 3 = 4; a node that is not a child gets -1.
        for (IVLNode node : mChildNodeList) {
            if (node == childNode) {
                return index;
            }
            if (node instanceof VLVirtualNode) {
                index += ((VLVirtualNode) node).getViewCount();
            } else {
                index++;
            }
        }
        return -1;
    }

    @Override
    public void performExpandNodeTree() {
        super.performExpandNodeTree();
        List<IVLCardNodeInfo> childInfoList = mPageNodeInfo.getChildNodeList();
        // A null child list leaves this node a leaf, and the later passes then reach no children.
        if (childInfoList == null) {
            return;
        }
        // Each new child is added and then expanded at once, so the tree grows depth first in
        // child order.
        for (INodePartition partition : IFNodePartitionUtil.getPartitionList(childInfoList)) {
            IVLNode node = partition.createNode(mVLContext, mVLForContext, this);
            mChildNodeList.add(node);
            node.performExpandNodeTree();
        }
    }

    @Override
    public void performCalculateNodeTreeExpression() {
        super.performCalculateNodeTreeExpression();
        for (IVLNode node : mChildNodeList) {
            node.performCalculateNodeTreeExpression();
        }
    }

    @Override
    public void performExpandWidgetTree(int childIndex) {
        super.performExpandWidgetTree(childIndex);
        // Uses the same counting as indexOfChildView: children [A, V with 2 views, B] start at 0,
        // 1 and 3.
        int index = 0;
        for (IVLNode node : mChildNodeList) {
            node.performExpandWidgetTree(index);
            if (node instanceof VLVirtualNode) {
                index += ((VLVirtualNode) node).getViewCount();
            } else {
                index++;
            }
        }
    }

    @Override
    public void performApplyPropertyToWidgetTree() {
        super.performApplyPropertyToWidgetTree();
        for (IVLNode node : mChildNodeList) {
            node.performApplyPropertyToWidgetTree();
        }
    }

    @Override
    public void performRefreshNode(int level, boolean forceCompute) {
        super.performRefreshNode(level, forceCompute);
        for (IVLNode node : mChildNodeList) {
            // level and forceCompute are passed down unchanged, so a refresh covers the whole
            // subtree alike.
            node.performRefreshNode(level, forceCompute);
        }
    }

    @Override
    public void performDetachNode() {
        super.performDetachNode();
        for (IVLNode node : mChildNodeList) {
            node.performDetachNode();
        }
    }

    @Override
    public void release() {
        // Children are released and the list is cleared before super.release, so no pass can reach
        // a released child through this node.
        for (IVLNode node : mChildNodeList) {
            node.release();
        }
        mChildNodeList.clear();
        super.release();
    }
}
