/*
 * Callback contract that lets callers adjust an operation data builder of type T before use.
 */
package com.tencent.submarine.business.mvvm.operation;

import com.tencent.submarine.business.mvvm.operation.request.OperationBaseData;

public interface IOperationBuilderInterceptor<T extends OperationBaseData.Builder> {
    void interceptor(T builder);
}
