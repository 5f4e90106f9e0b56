/*
 * Runs extra block list operations by sending a request for a section, data key and page, then
 * reporting the outcome to the listener from the request's callback. On success the response
 * carries the section id, the block list, the next data key and the next-page flag; any other
 * error code becomes the result code unchanged.
 */
package com.tencent.submarine.business.mvvm.operation.handler;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.model.extrablocklist.ExtraBlockListManager;
import com.tencent.submarine.business.mvvm.operation.IOperationHandler;
import com.tencent.submarine.business.mvvm.operation.OperationManager;
import com.tencent.submarine.business.mvvm.operation.OperationResult;
import com.tencent.submarine.business.mvvm.operation.request.OperationExtraBlockListData;
import com.tencent.submarine.business.mvvm.operation.response.OperationExtraBlockListResponseData;

public class OperationExtraBlockListHandler implements IOperationHandler<OperationExtraBlockListData> {
    private static final String TAG = "OperationExtraBlockListHandler";

    private void onResult(OperationResult result, OperationManager.OperationResultListener resultListener) {
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    @Override
    public void handleOperation(OperationExtraBlockListData requestData, OperationManager.OperationResultListener resultListener) {
        // requestData must be non-null, since it is read before any check.
        QQLiveLog.i(TAG, "handleOperation : sectionId = " + requestData.sectionId
                + ", dataKey = " + requestData.dataKey + ", pageId = " + requestData.getPageId());
        OperationResult result = new OperationResult();
        result.requestData = requestData;
        // The result object is captured by the callback and filled in only when the request
        // answers.
        ExtraBlockListManager.sendRequest(requestData.getSectionId(), requestData.getDataKey(), requestData.getPageId(), (errCode, extraResult) -> {
            // A zero errCode counts as success; any other value, including a negative one, is
            // copied into the result code as it is.
            if (errCode == OperationResult.SUCCESS) {
                result.resultCode = OperationResult.SUCCESS;
                result.responseData = new OperationExtraBlockListResponseData(
                        requestData.getSectionId(),
                        extraResult.blockList,
                        extraResult.nextDataKey,
                        extraResult.hashNextPage);
            } else {
                result.resultCode = errCode;
            }
            onResult(result, resultListener);
        });
    }
}
