/*
 * Dispatches click operations. It turns a protobuf Operation into a typed data builder and hands
 * request data to a handler chosen by a process-wide factory. The factory is static and must be
 * installed through initialize first, or execute reports ERROR_INIT. Builder interceptors belong
 * to each manager instance. Failures before a handler is found go straight to the listener; once a
 * handler is found, reporting is left to that handler.
 */
package com.tencent.submarine.business.mvvm.operation;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.qqlive.protocol.pb.OperationType;
import com.tencent.submarine.business.mvvm.operation.request.OperationActionData;
import com.tencent.submarine.business.mvvm.operation.request.OperationBaseData;
import com.tencent.submarine.business.mvvm.operation.request.OperationDefaultData;
import com.tencent.submarine.business.mvvm.operation.request.OperationExtraBlockListData;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * <p>点击操作管理类</p>
 *
 */
public class OperationManager {
    /**
     * Shared by every manager instance; it stays null until initialize runs, and a later call
     * replaces it.
     */
    private static IOperationHandlerFactory sOperationHandlerFactory;

    /**
     * Keyed by the builder's concrete class, and lookups use getClass, so an interceptor
     * registered for a parent builder class does not match a subclass.
     */
    private final Map<Class, IOperationBuilderInterceptor> interceptorMap = new HashMap<>();

    public static void initialize(IOperationHandlerFactory operationHandlerFactory) {
        sOperationHandlerFactory = operationHandlerFactory;
    }

    private void onResult(OperationResult result, OperationResultListener listener) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * 执行操作
     * @param requestData 请求数据
     * @param resultListener 操作结果监听器
     * @return 返回处理的处理者，如果没有找到处理者，则返回null
     */
    public IOperationHandler execute(OperationBaseData requestData, OperationResultListener resultListener) {
        // The result is prepared up front only for the failure paths; when a handler is found, the
        // handler produces its own result.
        OperationResult result = new OperationResult();
        result.requestData = requestData;

        if (sOperationHandlerFactory == null) {
            result.resultCode = OperationResult.ERROR_INIT;
            onResult(result, resultListener);
            return null;
        }

        if (requestData != null && requestData.operation != null) {
            OperationType operationType = requestData.operation.operation_type;
            // A missing type falls back to the protocol default, the same rule that newDataBuilder
            // and OperationResult apply.
            if (operationType == null) {
                operationType = Operation.DEFAULT_OPERATION_TYPE;
            }
            IOperationHandler operationHandler = sOperationHandlerFactory.createOperationHandler(operationType);
            if (operationHandler != null) {
                operationHandler.handleOperation(requestData, resultListener);
                return operationHandler;
            }
            result.resultCode = OperationResult.ERROR_NOT_FOUND_HANDLER;
        } else {
            result.resultCode = OperationResult.ERROR_ARGUMENT;
        }
        onResult(result, resultListener);
        return null;
    }

    public OperationBaseData getOperationData(Context context, Operation operation) {
        return newDataBuilder(operation).setContext(context)
                .setOperation(operation)
                .build();
    }

    public void interceptBuilder(OperationBaseData.Builder builder) {
        IOperationBuilderInterceptor interceptor = interceptorMap.get(builder.getClass());
        if (interceptor != null) {
            interceptor.interceptor(builder);
        }
    }

    /**
     * Chooses the builder class by type and passes this manager to it. For example,
     * OPERATION_TYPE_SEARCH gets an OperationActionData builder, and an unlisted type gets a
     * default builder that keeps the type.
     */
    public OperationBaseData.Builder newDataBuilder(Operation operation) {
        OperationType operationType = Operation.DEFAULT_OPERATION_TYPE;
        // operation must be non-null, since its type field is read without a check.
        if (operation.operation_type != null) {
            operationType = operation.operation_type;
        }
        switch (operationType) {
            case OPERATION_TYPE_ACTION:
            case OPERATION_TYPE_SEARCH: {
                return new OperationActionData.Builder(this);
            }
            case OPERATION_TYPE_EXTRA_BLOCK_LIST: {
                return new OperationExtraBlockListData.Builder(this);
            }
            default: {
                return new OperationDefaultData.Builder(this, operationType);
            }
        }
    }

    public <T extends OperationBaseData.Builder> void setBuilderInterceptor(Class<T> builderType, IOperationBuilderInterceptor<T> interceptor) {
        // A second registration for the same class replaces the first one.
        interceptorMap.put(builderType, interceptor);
    }

    public void execute(Context context, Operation operation, OperationResultListener resultListener) {
        newDataBuilder(operation).setContext(context)
                .setOperation(operation)
                .execute(resultListener);
    }

    /**
     * 点击请求结果监听
     */
    public interface OperationResultListener {
        void onResult(OperationResult result);
    }

    /**
     * Adds state and progress callbacks to the plain result listener; both receive an
     * OperationContext.
     */
    public interface OperationResultStateListener extends OperationResultListener {
        void onStateChange(OperationContext operationContext);

        void onProgressChange(OperationContext operationContext);
    }
}
