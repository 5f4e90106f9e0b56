/*
 * Cell node for a refresh header; it creates a VLRefreshHeaderWidget and, after the normal widget
 * tree expansion, detaches that widget from its parent widget.
 */
package com.tencent.vectorlayout.vlcomponent.layout;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;

public class VLRefreshHeaderNode extends VLCellNode {
    public VLRefreshHeaderNode(VLContext vlContext, VLForContext vlForContext, IVLCardNodeInfo pageNodeInfo, IVLNode parent) {
        super(vlContext, vlForContext, pageNodeInfo, parent);
    }

    @Override
    public IVLWidget createVLWidget() {
        return new VLRefreshHeaderWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType());
    }

    /**
     * Expansion by the parent comes first so the widget exists; with no widget or no parent the
     * removal is skipped.
     */
    @Override
    public void performExpandWidgetTree(int maxExpandTimes) {
        super.performExpandWidgetTree(maxExpandTimes);
        //展开后将自身的widget从父widget中移除
        if (mVLWidget != null) {
            IVLWidget parent = mVLWidget.getParent();
            if (parent != null) {
                parent.removeChild(mVLWidget);
            }
        }
    }
}
