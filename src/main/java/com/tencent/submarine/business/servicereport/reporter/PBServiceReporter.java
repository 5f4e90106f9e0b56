/*
 * Base for request reporters. doReport turns a request's code, message, time cost and request type
 * into a map and passes it to ServiceReporter.serviceReport under the subclass's event id. The
 * subclass decides through getRequestTypeKey whether the request type is included.
 */
package com.tencent.submarine.business.servicereport.reporter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public abstract class PBServiceReporter extends ServiceReporter {

    public static final String PARAMS_TIME_COST = "time_cost";

    /**
     * The map is sized for four entries: code, message, time cost and the optional request type.
     */
    @NonNull
    private Map<String, Object> generateReportParams(final String errorCode, final String errorMsg,
                                                    final long timeCost, final int requestType) {
        // 构造公用的数据值
        final Map<String, Object> data = new HashMap<>(4);
        data.put(PARAMS_ERROR_CODE, errorCode);
        data.put(PARAMS_ERROR_MSG, errorMsg);
        data.put(PARAMS_TIME_COST, timeCost);
        // 如果提供了requestTypeKey值，则设置属于当前request_type的值
        if (!TextUtils.isEmpty(getRequestTypeKey())) {
            data.put(getRequestTypeKey(), requestType);
        }
        return data;
    }

    public void doReport(@NonNull final String errorCode,
                         @Nullable final String errorMsg,
                         final long timeCost,
                         final int requestType) {
        // 构造请求的结果和耗时并上报
        final Map<String, Object> reportParams = generateReportParams(errorCode, errorMsg, timeCost, requestType);
        serviceReport(reportParams);
    }

    @NonNull
    public abstract String getRequestTypeKey();

}
