/*
 * Node of a tile-view element: it keeps the behaviour of the view node it extends and only
 * supplies a VLTileViewWidget as its widget.
 */
package com.tencent.vectorlayout.vlcomponent.tileview;

import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vlcomponent.layout.VLViewNode;

/**
 * Node of a "tile-view": a container whose children are laid out as tiles in lines.
 */
public class VLTileViewNode extends VLViewNode {

    public VLTileViewNode(VLContext vlContext, VLForContext forContext, IVLCardNodeInfo pageNodeInfo, IVLNode parentNode) {
        super(vlContext, forContext, pageNodeInfo, parentNode);
    }

    @Override
    public IVLWidget createVLWidget() {
        // Creates a new widget on each call. It passes this node, its VLContext and VLForContext,
        // and uses the type from the page node info as the tag name.
        return new VLTileViewWidget(this, mVLContext, mVLForContext, mPageNodeInfo.getType());
    }
}
