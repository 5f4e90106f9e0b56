/*
 * A list node that adds header and footer handling on top of its scalable base node. After the
 * base expands or rebuilds its children, it scans this node's child infos for the types "header"
 * and "footer" and fully expands each into a child node. It keeps those nodes for the getters.
 * Each child is expanded in a fixed order: node tree, expressions, widget tree at an index, then
 * properties applied to widgets. createVLWidget builds a VLListWidget that receives this node.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.render.VLScalableNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.VLScalableWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;

public class VLListNode extends VLScalableNode {
    private IVLNode mHeaderNode;

    private IVLNode mFooterNode;

    public VLListNode(
            VLContext VLContext,
            VLForContext forContextTemplate,
            IVLCardNodeInfo pageNodeInfo,
            IVLNode parentNode
    ) {
        super(VLContext, forContextTemplate, pageNodeInfo, parentNode);
    }

    /**
     * The child gets its own for-context, made from a shallow copy of the template with
     * mForInfo.deepCopy() pushed on top.
     */
    private IVLNode expandChildNode(IVLCardNodeInfo childNodeInfo, int index) {
        // 构造Store数据
        VLForContext forContext = mForContextTemplate.shallowCopy().push(mForInfo.deepCopy());

        // 创建ChildNode
        IVLNode vlChildNode = onCreateChildrenNode(mVLContext, forContext, childNodeInfo, this);

        // 展开节点树
        vlChildNode.performExpandNodeTree();
        // 计算Expression
        vlChildNode.performCalculateNodeTreeExpression();
        // 展开Widget树
        vlChildNode.performExpandWidgetTree(index);
        // 下推属性
        vlChildNode.performApplyPropertyToWidgetTree();

        return vlChildNode;
    }

    private void expandHeaderAndFooter() {
        // If several children share a type, the last one wins, since each match overwrites the
        // field. Other types are skipped here.
        for (IVLCardNodeInfo child : mPageNodeInfo.getChildNodeList()) {
            if ("header".equals(child.getType())) {
                // The header is expanded at widget index 0 and the footer at -1, passed as is to
                // performExpandWidgetTree.
                mHeaderNode = expandChildNode(child, 0);
            } else if ("footer".equals(child.getType())){
                mFooterNode = expandChildNode(child, -1);
            }
        }
    }

    public IVLNode getFooterNode() {
        return mFooterNode;
    }

    public IVLNode getHeaderNode() {
        return mHeaderNode;
    }

    @Override
    public void performExpandNodeTree() {
        // The base expansion runs first, and header and footer expansion follow it.
        super.performExpandNodeTree();
        expandHeaderAndFooter();
    }

    @Override
    public void rebuildChildrenTree() {
        // A rebuild repeats the header and footer expansion, so the getters return nodes made
        // after the rebuild.
        super.rebuildChildrenTree();
        expandHeaderAndFooter();
    }

    @Override
    public VLScalableWidget createVLWidget() {
        return new VLListWidget(
                this,
                mVLContext,
                mVLForContext,
                mPageNodeInfo.getType()
        );
    }
}
