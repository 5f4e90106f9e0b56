/*
 * Times requests keyed by sequence number, in a static concurrent map shared by all callers.
 * startRequest stores a report object holding the start time. endRequest removes that object,
 * turns the stored time into elapsed milliseconds and attaches the error code and message. A start
 * must come before the end with the same sequence number; an end with no matching start returns
 * null.
 */
package com.tencent.submarine.business.mvvm.fragment;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.servicereport.entity.PBRequestReportParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestTimeRecorder {
    private static final String TAG = "RequestTimeRecorder";

    // 请求的所有时间
    private static final Map<Integer, PBRequestReportParams> REQUEST_PARAMS = new ConcurrentHashMap<>();

    @Nullable
    public static PBRequestReportParams endRequest(int sequenceNumber, int errorCode, @Nullable String errorMsg) {
        PBRequestReportParams requestReportParams = null;
        PBRequestReportParams timeInfo = REQUEST_PARAMS.get(sequenceNumber);
        if (timeInfo != null) {
            // Removing the entry here keeps finished requests from piling up in the map, and a
            // second end for the same number returns null.
            REQUEST_PARAMS.remove(sequenceNumber);
            // The time-cost field holds the start timestamp until this point; a start at 1000 ms
            // ended at 1250 ms yields 250.
            timeInfo.setTimeCost(System.currentTimeMillis() - timeInfo.getTimeCost());
            requestReportParams = timeInfo;
            timeInfo.setErrorCode(errorCode + "");
            timeInfo.setErrorMsg(errorMsg);
        }
        QQLiveLog.d(TAG, "collection size:" + REQUEST_PARAMS.size());
        return requestReportParams;
    }

    @SuppressLint("DefaultLocale")
    public static void startRequest(int sequenceNumber, int requestType) {
        QQLiveLog.d(TAG, String.format("startRequest sequenceNumber:%d ,and requestType:%d", sequenceNumber, requestType));
        PBRequestReportParams requestReportParams = new PBRequestReportParams(requestType);
        requestReportParams.setTimeCost(System.currentTimeMillis());
        // Reusing a sequence number before its end overwrites the earlier pending start.
        REQUEST_PARAMS.put(sequenceNumber, requestReportParams);
    }
}
