/*
 * VL-side name for the TDF native render view pool, adding no members.
 */
package com.tencent.vectorlayout.core.page;

import com.tencent.tdf.core.node.ITDFNativeRenderViewPool;

public interface IVLNativeWidgetViewPool extends ITDFNativeRenderViewPool {
}
