/*
 * Runs one kind of operation from its request data and reports outcomes to the given result
 * listener.
 */
package com.tencent.submarine.business.mvvm.operation;

import com.tencent.submarine.business.mvvm.operation.request.OperationBaseData;

public interface IOperationHandler<T extends OperationBaseData> {
    void handleOperation(T requestData, OperationManager.OperationResultListener listener);
}
