/*
 * Holder for action and search operations: ActionBuilder gathers context, view, params and
 * operation, and build creates an ActionHolder that copies them. The builder's setOperation and
 * setContext forward to withOperation and withContext, so both spellings fill the same fields. The
 * Action payload stays encoded inside the operation until getAction decodes it.
 */
package com.tencent.videolite.android.mvvm.operation.holder;

import android.content.Context;
import android.view.View;

import com.tencent.videolite.android.datamodel.Action;
import com.tencent.videolite.android.datamodel.Operation;
import com.tencent.videolite.android.mvvm.operation.OperationManager;

import java.io.IOException;
import java.util.Map;

public class ActionHolder extends OperationHolder {

    public static final class ActionBuilder extends Builder {

        public ActionBuilder(OperationManager operationManager) {
            super(operationManager);
        }

        public ActionBuilder withOperation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public ActionBuilder withContext(Context context) {
            this.context = context;
            return this;
        }

        public ActionHolder createHolder() {
            return new ActionHolder(this);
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
        public ActionHolder build() {
            return createHolder();
        }
    }

    public final Context context;
    public final View view;
    public final Map<String, Object> params;
    /**
     * Holds the decoded Action once decoding succeeds; stays null after a missing payload or an
     * IOException, so the next getAction call tries again.
     */
    private Action cachedAction;

    protected ActionHolder(ActionBuilder builder) {
        super(builder);
        this.context = builder.context;
        this.view = builder.view;
        this.params = builder.params;
    }

    public Action getAction() {
        try {
            if (cachedAction == null) {
                if (operation == null || operation.operation == null || operation.operation.value == null) {
                    return null;
                }
                // Decodes operation.operation.value with Action.ADAPTER only until the first
                // success; later calls return that same instance.
                cachedAction = Action.ADAPTER.decode(operation.operation.value);
            }
            return cachedAction;
        } catch (IOException e) {
            // Ignore
            return null;
        }
    }
}
