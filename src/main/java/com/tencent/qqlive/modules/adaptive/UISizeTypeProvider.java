/*
 * Contract for an object that returns its current UISizeType; marked deprecated.
 */
package com.tencent.qqlive.modules.adaptive;

@Deprecated
public interface UISizeTypeProvider {

    UISizeType getUISizeType();
}
