/*
 * Base holder carrying only the Operation, plus the Builder that collects operation, context, view
 * and extra params and then runs them. Subclasses copy whichever builder fields they need in their
 * own constructors.
 */
package com.tencent.videolite.android.mvvm.operation.holder;

import android.content.Context;
import android.view.View;

import com.tencent.videolite.android.datamodel.Operation;
import com.tencent.videolite.android.mvvm.operation.OperationManager;

import java.util.Map;

/** 数据载体，包含参数(Operation)与执行时上下文在内的所有数据信息。 */
public class OperationHolder {
    public static abstract class Builder<T extends OperationHolder> {

        protected final OperationManager operationManager;
        protected Operation operation;
        protected Context context;
        protected View view;
        protected Map<String, Object> params;

        public Builder(OperationManager operationManager) {
            this.operationManager = operationManager;
        }

        /**
         * 设置Operation
         *
         * @param operation 数据
         * @return 助手类
         */
        public Builder setOperation(Operation operation) {
            this.operation = operation;
            return this;
        }

        /**
         * 上下文
         *
         * @param context 上下文
         * @return 助手类
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 当前视图
         *
         * @param view 视图
         * @return 助手类
         */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * 额外的参数
         *
         * @param params 参数
         * @return 助手类
         */
        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        /**
         * 根据当前Builder构建的数据上下文，触发交互逻辑
         *
         * @param callback 触发后的回调
         */
        public void bind(OperationManager.Callback callback) {
            // Dispatch sees the builder before build(), so a Dispatcher can still change its
            // fields; handle then receives the freshly built holder and reports to the callback.
            operationManager.dispatch(this);
            operationManager.handle(build(), callback);
        }

        /**
         * The shown subclasses create a new holder from the builder's current fields on every
         * call.
         */
        public abstract T build();
    }

    public final Operation operation;

    protected OperationHolder(Builder builder) {
        // Only the operation is kept here; context, view and params must be copied by subclasses,
        // as ActionHolder does.
        operation = builder.operation;
    }
}
