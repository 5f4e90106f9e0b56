/*
 * VL-side name for the TDF card business delegate, adding no members.
 */
package com.tencent.vectorlayout.core.page;

import com.tencent.tdf.core.node.ITDFCardBusinessDelegate;

public interface IVLCardBusinessDelegate extends ITDFCardBusinessDelegate {
}
