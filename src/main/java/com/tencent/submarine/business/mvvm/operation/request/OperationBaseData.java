/*
 * Base of the operation request data types. A generic builder gathers an operation, context, view
 * and report map, and each subclass supplies build(). execute() then hands the built object and a
 * listener to the OperationManager. The data object keeps only the operation; subclasses copy any
 * other builder fields they need.
 */
package com.tencent.submarine.business.mvvm.operation.request;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.submarine.business.mvvm.operation.OperationManager;

import java.util.Map;

public class OperationBaseData {
    public final Operation operation;

    public OperationBaseData(Builder builder) {
        this.operation = builder.operation;
    }

    public static abstract class Builder<T extends OperationBaseData> {
        @NonNull
        public final OperationManager operationManager;
        /**
         * Public and mutable, so subclasses and the manager's interceptor can read or set it
         * directly; build() uses whatever value is present.
         */
        public Operation operation;
        public Context context;
        public View contextView;
        public Map<String, Object> extraReportMap;

        public Builder(@NonNull OperationManager operationManager) {
            this.operationManager = operationManager;
        }

        public Builder setExtraReportMap(@Nullable Map<String, Object> extraReportMap) {
            this.extraReportMap = extraReportMap;
            return this;
        }

        public Builder setContextView(View contextView) {
            this.contextView = contextView;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setOperation(@NonNull Operation operation) {
            this.operation = operation;
            return this;
        }

        public abstract T build();

        public void execute(@Nullable OperationManager.OperationResultListener listener) {
            // The order matters. interceptBuilder sees this builder before build() runs, so
            // changes it makes to the builder's fields are carried into the built data. The
            // listener may be null.
            operationManager.interceptBuilder(this);
            operationManager.execute(build(), listener);
        }
    }
}
