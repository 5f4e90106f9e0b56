/*
 * Creates nodes from card node info, given the page context, the loop context and a parent node,
 * in two variants: a rich node and a render rich node.
 */
package com.tencent.vectorlayout.core.node;

import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.data.keypath.VLForContext;

public interface IVLNodeFactory {


    IVLNode createRichNode(VLContext vlContext, VLForContext vlForContext, IVLCardNodeInfo cardNodeInfo, IVLNode parentNode);

    IVLNode createRenderRichNode(VLContext vlContext, VLForContext vlForContext, IVLCardNodeInfo cardNodeInfo, IVLNode parentNode);
}
