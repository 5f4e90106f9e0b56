/*
 * Carries an operation request whose payload is an Action. Its builder collects the operation,
 * context, view and report map. getAction decodes the Action from the operation's Any value the
 * first time it is called and keeps the result in a private field. Later calls return that field
 * without decoding again.
 */
package com.tencent.submarine.business.mvvm.operation.request;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.Action;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.operation.OperationManager;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public class OperationActionData extends OperationBaseData {
    public final Context context;
    /**
     * Filled lazily by getAction. It stays null until a decode succeeds, so a missing payload or a
     * failed decode is tried again on the next call.
     */
    private Action action;
    public final View contextView;
    public final Map<String, Object> extraReportMap;

    public OperationActionData(Builder builder) {
        super(builder);
        this.context = builder.context;
        this.contextView = builder.contextView;
        this.extraReportMap = builder.extraReportMap;
    }

    @Nullable
    public Action getAction() {
        try {
            // Returns null without caching anything when the operation, its Any wrapper or that
            // wrapper's bytes are missing.
            if (this.action == null) {
                Operation operation = this.operation;
                if (operation == null) {
                    return null;
                }
                Any any = operation.operation;
                if (any == null) {
                    return null;
                }
                ByteString byteString = any.value;
                if (byteString == null) {
                    return null;
                }
                // The generated protobuf adapter decodes the bytes. A malformed payload throws
                // IOException, which is logged below and turned into a null result.
                this.action = Action.ADAPTER.decode(byteString);
            }
            return this.action;
        } catch (IOException e) {
            QQLiveLog.d("OperationActionData", e.toString());
            return null;
        }
    }

    public static final class Builder extends OperationBaseData.Builder<OperationActionData> {
        public Builder(OperationManager operationManager) {
            super(operationManager);
        }

        /**
         * Overridden only to narrow the return type, so chained calls keep this Builder.
         * setContextView and setExtraReportMap still return the base Builder type.
         */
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
        public OperationActionData build() {
            return new OperationActionData(this);
        }
    }
}
