/*
 * Maps an operation type to a handler that can run it.
 */
package com.tencent.submarine.business.mvvm.operation;

import com.tencent.qqlive.protocol.pb.OperationType;

public interface IOperationHandlerFactory {
    IOperationHandler createOperationHandler(OperationType operationType);
}
