/*
 * Supplies identifier values and method results to expressions while they are evaluated.
 */
package com.tencent.vectorlayout.expression;

import java.util.List;

public interface IGetTokenValueCallback {
    Object getTokenValue(String tokenName);

    Object invokeMethod(String methodName, List<Object> args);
}
