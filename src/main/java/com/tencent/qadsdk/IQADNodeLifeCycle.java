/*
 * Node lifecycle steps: prepare and create return booleans, and destroy returns nothing.
 */
package com.tencent.qadsdk;

public interface IQADNodeLifeCycle {
    boolean  prepare();
    boolean  create();
    void     destroy();
}
