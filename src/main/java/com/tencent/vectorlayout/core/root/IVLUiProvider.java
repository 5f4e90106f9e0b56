/*
 * Supplies the Litho context and root component that VLNodeRootImpl wraps into a ComponentTree on
 * the DOM thread.
 */
package com.tencent.vectorlayout.core.root;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.vectorlayout.vnutil.annotation.DomThread;

public interface IVLUiProvider {

    ComponentContext getLithoContext();

    @DomThread
    Component getUiTree(boolean async);
}
