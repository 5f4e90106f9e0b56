/*
 * Default factory that picks a handler per operation type: action and search share the action
 * handler, extra block lists get their own handler, and any other type yields null.
 */
package com.tencent.submarine.business.mvvm.operation;

import com.tencent.qqlive.protocol.pb.OperationType;
import com.tencent.submarine.business.mvvm.operation.handler.OperationActionHandler;
import com.tencent.submarine.business.mvvm.operation.handler.OperationExtraBlockListHandler;

public class OperationHandlerFactory implements IOperationHandlerFactory {
    @Override
    public IOperationHandler createOperationHandler(OperationType operationType) {
        // A null type would throw here, because switching on a null enum throws;
        // OperationManager.execute swaps in the protocol default type before calling this.
        switch (operationType) {
            case OPERATION_TYPE_ACTION:
            case OPERATION_TYPE_SEARCH: {
                return new OperationActionHandler();
            }
            case OPERATION_TYPE_EXTRA_BLOCK_LIST: {
                return new OperationExtraBlockListHandler();
            }
            default: {
            }
        }
        return null;
    }
}
