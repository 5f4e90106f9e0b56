/*
 * Virtual node for one vl:if/vl:elif/vl:else chain that keeps at most one child, built from the
 * first branch whose condition holds. initNode makes one property value per branch: expression
 * branches share one observer, and branches with no expression get ELSE_PROPERTY_VALUE.
 * performExpandNodeTree evaluates the values and creates the first child. Later value changes call
 * updateValidChildNode, which replaces and renders the child. release removes the observers.
 */
package com.tencent.vectorlayout.vlcomponent.ifnode;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.virtual.VLVirtualNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.expression.MustacheExpand;
import com.tencent.vectorlayout.vnutil.tool.Utils;

import java.util.ArrayList;
import java.util.Map;

/**
 * IFElseIf 单元节点
 */
public class VLIfNode extends VLVirtualNode {
    /**
     * Compared by identity, so only this instance marks an else branch; it never gets an observer.
     */
    private static final VLPropertyValue ELSE_PROPERTY_VALUE = new VLPropertyValue("", "", null);

    // 节点信息
    private ArrayList<IVLCardNodeInfo> mNodeInfoList;
    // 缓存信息
    // 各分支的条件，无表达式的分支用 ELSE_PROPERTY_VALUE 占位
    private ArrayList<VLPropertyValue> mMustacheList = new ArrayList<>();
    // 已经挂出去的序号，-1是没有挂出任何一个
    private int mValidNodeIndex = -1;

    /**
     * Set while performExpandNodeTree refreshes conditions, so observer callbacks from those
     * refreshes do not swap children during expansion.
     */
    private boolean mExpandingNodeTree;

    public VLIfNode(VLContext vlContext, VLForContext forData, ArrayList<IVLCardNodeInfo> nodeInfoList, IVLNode parent) {
        super(vlContext, forData, parent);
        this.mNodeInfoList = nodeInfoList;
        initNode();
    }

    // ------------------------------------------
    //
    // 节点操作
    //
    // ------------------------------------------

    private void addNewNode(int validNodeIndex) {
        // -1 means no branch matched, so the old child is removed and nothing takes its place.
        if (validNodeIndex < 0) {
            return;
        }

        // 创建 Node
        IVLCardNodeInfo nodeInfo = mNodeInfoList.get(validNodeIndex);
        IVLNode vlNode = mVLContext.getRichNodeFactory().createRichNode(mVLContext, mVLForContext, nodeInfo, this);
        mChildNodeList.add(vlNode);

        // 挂载到真正 view树
        int numberOfChild = indexInParent();
        renderNode(vlNode, numberOfChild);
    }

    private String getIfKey(IVLCardNodeInfo nodeInfo) {
        Map<String, String> flowStatement = nodeInfo.getFlowStatement();
        if (flowStatement.containsKey("vl:if")) {
            return "vl:if";
        }
        if (flowStatement.containsKey("vl:elif")) {
            return "vl:elif";
        }
        if (flowStatement.containsKey("vl:else")) {
            return "vl:else";
        }
        return null;
    }

    private int getValidChildIndex() {
        // Tests branches in order, and the else sentinel or the first truthy value wins. For
        // example, [false, true, else] gives 1 and [false, false] gives -1.
        for (int i = 0; i < mMustacheList.size(); i++) {
            VLPropertyValue if_pv = mMustacheList.get(i);
            if (if_pv == ELSE_PROPERTY_VALUE) {
                return i;
            }
            Object expandValue = if_pv.getFinalValue();
            boolean expandValueBoolean = MustacheExpand.convertToBoolean(expandValue);
            if (expandValueBoolean) {
                return i;
            }
        }
        return -1;
    }

    // 初始化节点默认资源
    private void initNode() {
        VLPropertyValue.Observer observer = null;
        for (IVLCardNodeInfo nodeInfo : mNodeInfoList) {
            // 准备 PV
            String ifKey = getIfKey(nodeInfo);
            // Positions in mMustacheList index mNodeInfoList, so the two stay aligned only while
            // every node has one of the keys, as lists from IFNodePartitionUtil do.
            if (ifKey == null) {
                continue;
            }
            String propertyValue = nodeInfo.getFlowStatement().get(ifKey);
            // A branch with an empty expression, as vl:else normally has, is treated as always
            // true.
            if (Utils.isEmpty(propertyValue)) {
                // 如果是 vl:else
                mMustacheList.add(ELSE_PROPERTY_VALUE);
                continue;
            }
            // Created on first use and shared by all expression branches; any change reruns the
            // whole selection.
            if (observer == null) {
                observer = new VLPropertyValue.Observer() {
                    @Override
                    public void onValueChanged(VLPropertyValue pv) {
                        updateValidChildNode();
                    }
                };
            }
            VLPropertyValue pv = new VLPropertyValue(ifKey, propertyValue, observer);
            mMustacheList.add(pv);
        }
    }

    private void removeOldNode() {
        if (mChildNodeList.isEmpty()) {
            return;
        }

        // At most one child is kept, so the first entry is the current branch node.
        IVLNode removeNode = mChildNodeList.remove(0);
        removeNode.performDetachNode();
        removeNode.release();
    }

    private void updateValidChildNode() {
        if (mExpandingNodeTree) {
            return;
        }
        if (mVLContext == null || mVLForContext == null) {
            return;
        }

        int validIndex = getValidChildIndex();
        // The child is rebuilt only when the chosen index changes; a change that keeps the same
        // branch leaves it in place.
        if (validIndex != mValidNodeIndex) {
            removeOldNode();
            addNewNode(validIndex);
            mValidNodeIndex = validIndex;
        }
    }

    // ------------------------------------------
    //
    // IVLNode
    //
    // ------------------------------------------

    @Override
    public void performExpandNodeTree() {
        super.performExpandNodeTree();

        // 直接刷新 mustacheList
        mExpandingNodeTree = true;
        for (VLPropertyValue pv : mMustacheList) {
            refreshPropertyValue(pv);
        }
        mExpandingNodeTree = false;

        // 找 validIndex
        int validIndex = getValidChildIndex();
        // Stored before the child is made, so later updateValidChildNode calls compare against
        // this branch.
        mValidNodeIndex = validIndex;
        if (validIndex == -1) {
            return;
        }

        // 创建 Node
        IVLCardNodeInfo nodeInfo = mNodeInfoList.get(validIndex);
        IVLNode vlNode = mVLContext.getRichNodeFactory().createRichNode(mVLContext, mVLForContext, nodeInfo, this);
        // The child is expanded with this tree here, not rendered directly as in addNewNode.
        vlNode.performExpandNodeTree();
        mChildNodeList.add(vlNode);
    }

    @Override
    public void release() {
        super.release();

        for (VLPropertyValue pv : mMustacheList) {
            // The shared sentinel is skipped because it never gets observers.
            if (pv == ELSE_PROPERTY_VALUE) {
                continue;
            }
            pv.removeAllObservers();
        }
        mMustacheList.clear();
    }
}
