/*
 * Reports the online request step and appends error_code to the base report fields.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

import java.util.Map;

//在线请求订单统计
public class OnLineRequestChainReportInfo extends BaseScdChainReportInfo {

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_scdfunnel_onlinerqst";
    }

    public OnLineRequestChainReportInfo(@NonNull ScdReportParams params) {
        super(params);
    }

    private static final String ERROR_CODE_KEY = "error_code";

    /**
     * Codes for SelectResult.failReason, reported apart from the error_code value.
     */
    public interface FailReason {
        //请求失败
        public int REQUEST_FAIL = 1;
        //请求超时
        public int REQUEST_TIMEOUT = 2;
        //响应非法
        public int RESPONSE_INVALID = 3;
    }

    /**
     * Stays 0 unless setErrorCode is called before getReportParams, and is then reported as 0.
     */
    private int mErrorCode;

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();
        reportParams.put(ERROR_CODE_KEY, mErrorCode);
        return reportParams;
    }
}
