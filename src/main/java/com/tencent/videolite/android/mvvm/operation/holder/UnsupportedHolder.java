/*
 * Fallback for operation types that createBuilder does not map to ActionBuilder. Its builder runs
 * the normal bind flow, then, when SwitchState is enabled, shows a short toast naming the type.
 * The holder itself keeps only the operation, dropping context, view and params.
 */
package com.tencent.videolite.android.mvvm.operation.holder;

import android.content.Context;

import com.tencent.qqlive.utils.SwitchState;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.datamodel.Operation;
import com.tencent.videolite.android.datamodel.OperationType;
import com.tencent.videolite.android.mvvm.operation.OperationManager;
import com.tencent.videolite.android.util.AppGlobals;

public class UnsupportedHolder extends OperationHolder {

    public static final class UnsupportedBuilder extends Builder {

        /**
         * Type chosen by createBuilder and shown in the toast; a null type prints as "null".
         */
        OperationType type;

        public UnsupportedBuilder(OperationManager operationManager, OperationType type) {
            super(operationManager);
            this.type = type;
        }

        public UnsupportedBuilder withOperation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public UnsupportedBuilder withContext(Context context) {
            this.context = context;
            return this;
        }

        public UnsupportedHolder createHolder() {
            return new UnsupportedHolder(this);
        }

        @Override
        public Builder setOperation(Operation operation) {
            return withOperation(operation);
        }

        @Override
        public Builder setContext(Context context) {
            return withContext(context);
        }

        @Override
        public UnsupportedHolder build() {
            return createHolder();
        }

        @Override
        public void bind(OperationManager.Callback callback) {
            // The toast runs only after dispatch and handle return, so any result sent to the
            // callback during handle arrives first.
            super.bind(callback);
            if (SwitchState.isEnabled()) {
                ToastUtils.showShortText(AppGlobals.getAppContext(), "unSupport operation type=" + (type == null ? "null" : type.getValue()));
            }
        }
    }

    protected UnsupportedHolder(UnsupportedBuilder builder) {
        super(builder);
    }

}
