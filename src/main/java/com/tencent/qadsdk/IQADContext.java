/*
 * Context passed to manager init; it exposes the start type string.
 */
package com.tencent.qadsdk;

public interface IQADContext {
    String getStartType();
}
