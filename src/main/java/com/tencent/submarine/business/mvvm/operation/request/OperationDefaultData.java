/*
 * Fallback request data for an operation type that has no dedicated data class. It carries only
 * the operation and keeps the type in its builder. Executing it takes the normal base path and
 * then, in debug builds, shows a toast naming the unsupported type value.
 */
package com.tencent.submarine.business.mvvm.operation.request;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.qqlive.protocol.pb.OperationType;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.mvvm.operation.OperationManager;

public class OperationDefaultData extends OperationBaseData {
    public OperationDefaultData(Builder builder) {
        super(builder);
    }

    public static final class Builder extends OperationBaseData.Builder<OperationDefaultData> {
        /**
         * Used only for the debug toast, where a null type is shown as the text null.
         */
        public OperationType operationType;

        public Builder(@NonNull OperationManager operationManager, OperationType operationType) {
            super(operationManager);
            this.operationType = operationType;
        }

        @Override
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        @Override
        public Builder setOperation(@NonNull Operation operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public OperationDefaultData build() {
            return new OperationDefaultData(this);
        }

        @Override
        public void execute(@Nullable OperationManager.OperationResultListener listener) {
            // The base execute runs first, so the manager still receives the data and the listener
            // before any toast appears. The toast uses Config's context, not the builder's
            // context.
            super.execute(listener);
            if (Config.isDebug()) {
                ToastHelper.showShortToast(Config.getContext(), "unSupport operation type=" + (operationType == null ? "null" : operationType.getValue()));
            }
        }
    }
}
