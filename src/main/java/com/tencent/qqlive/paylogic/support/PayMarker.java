/*
 * Empty marker interface with no methods.
 */
package com.tencent.qqlive.paylogic.support;

public interface PayMarker {
}
