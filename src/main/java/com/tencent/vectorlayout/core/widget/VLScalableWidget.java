/*
 * Abstract widget base that adds nothing to VLBaseWidget here. Its constructor passes node,
 * context, loop context and data hash straight through.
 */
package com.tencent.vectorlayout.core.widget;

import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.data.keypath.VLForContext;

/**
 * <p>
 * 支持scaling属性的widget基类
 * </p>
 */
public abstract class VLScalableWidget extends VLBaseWidget {

    public VLScalableWidget(VLBaseNode node, VLContext VLContext,
                            VLForContext vlForContext, String dataHash) {
        super(node, VLContext, vlForContext, dataHash);
    }

}
