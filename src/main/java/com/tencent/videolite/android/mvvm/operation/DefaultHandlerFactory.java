/*
 * Maps action and search operation types to a fresh ActionHandler on every call; any other type
 * gets null, which OperationManager.handle reports to the callback as code -102.
 */
package com.tencent.videolite.android.mvvm.operation;

import com.tencent.videolite.android.datamodel.OperationType;
import com.tencent.videolite.android.mvvm.operation.handler.ActionHandler;

public class DefaultHandlerFactory implements HandlerFactory {

    @Override
    public OperationHandler createHandler(OperationType type) {
        switch (type) {
            case OPERATION_TYPE_ACTION:
            case OPERATION_TYPE_SEARCH: {
                return new ActionHandler();
            }
            default: {
                return null;
            }
        }
    }

}
