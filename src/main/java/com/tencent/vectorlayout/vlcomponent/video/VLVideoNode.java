/*
 * Render node for the video element: its only task beyond the base render node is to build a
 * VLVideoWidget, passing on this node, its context and loop context.
 */
package com.tencent.vectorlayout.vlcomponent.video;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.node.render.VLRenderNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;

public class VLVideoNode extends VLRenderNode {

  public VLVideoNode(VLContext vlContext, VLForContext forContext, IVLCardNodeInfo parentCardNodeInfo, IVLNode mParentNode) {
    super(vlContext, forContext, parentCardNodeInfo, mParentNode);
  }

  @Override
  public IVLWidget createVLWidget() {
    // The type from the page node info becomes the widget's name argument.
    return new VLVideoWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType());
  }
}
