/*
 * Debug hook whose printObject returns a string form of the object.
 */
package com.tencent.qadsdk;

public interface IQADDebugger {

    String printObject();
}
