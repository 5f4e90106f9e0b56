/*
 * Carries the outcome of one operation: a result code, the request that produced it and an
 * optional untyped response. Success is zero, cancel is -1, and setup failures use codes in the
 * -100 range.
 */
package com.tencent.submarine.business.mvvm.operation;

import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.qqlive.protocol.pb.OperationType;
import com.tencent.submarine.business.mvvm.operation.request.OperationBaseData;

public class OperationResult {
    public static final int SUCCESS = 0;
    public static final int CANCEL = -1;

    //init error
    public static final int ERROR_NONE = -100;
    public static final int ERROR_INIT = -101;
    public static final int ERROR_NOT_FOUND_HANDLER = -102;
    public static final int ERROR_ARGUMENT = -103;


    public static final int STATE_RUNNING = 0;
    public static final int STATE_WAIT = 1;

    /**
     * Defaults to 0, which equals SUCCESS, so every failure path has to set it explicitly.
     */
    public int resultCode;
    public OperationBaseData requestData;
    public Object responseData;

    public OperationResult() {

    }


    /**
     * Returns null when there is no request or operation; a missing type maps to the protocol
     * default.
     */
    public OperationType getOperationType() {
        if (requestData != null && requestData.operation != null) {
            return requestData.operation.operation_type == null ? Operation.DEFAULT_OPERATION_TYPE : requestData.operation.operation_type;
        }
        return null;
    }
    public OperationResult(OperationBaseData requestData) {
        this.requestData = requestData;
    }
}
