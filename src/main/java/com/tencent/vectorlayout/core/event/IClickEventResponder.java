/*
 * Declares no methods, so implementing it adds nothing beyond the type itself.
 */
package com.tencent.vectorlayout.core.event;

public interface IClickEventResponder {
}
