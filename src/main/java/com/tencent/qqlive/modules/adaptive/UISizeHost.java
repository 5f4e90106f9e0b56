/*
 * Marks a view or context that supplies its own UISizeType, as getAdaptiveHost expects.
 */
package com.tencent.qqlive.modules.adaptive;

public interface UISizeHost extends UISizeTypeProvider {

}
