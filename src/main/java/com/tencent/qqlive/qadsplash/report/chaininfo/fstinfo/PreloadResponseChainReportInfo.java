/*
 * Reports the outcome of the preload request under the key
 * adsplash_preload_terminal_receiverqst_ssp_request. It records how the response ended (timeout,
 * error, empty or normal), the error code and the number of ads returned. The caller supplies the
 * common params and the elapsed time. The pre-stage time is 0, and the select id is resolved by
 * the base class.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 终端开屏-预下载-请求响应
 *
 */

public class PreloadResponseChainReportInfo extends BaseFstChainReportInfo {


    //拉取报告状态 Key
    private static final String REPORT_STATUS_KEY = "report_status";
    //错误码 Key
    private static final String ERROR_CODE_KEY = "error_code";
    //返回单量 Key
    private static final String AD_RETURN_NUM_KEY = "ad_return_num";

    /**
     * 哪种拉取情况
     */
    public interface ReportStatus {
        //请求超时
        int NETWORK_TIME_OUT = 1;
        //响应失败
        int RESPONSE_ERROR = 2;
        //响应成功，单量空
        int RESPONSE_EMPTY = 3;
        //正常响应
        int RESPONSE_NORMAL = 4;
    }


    //开屏透单量
    private int adReturnNum;
    //开屏透拉取报告的状态
    private int reportStatus;
    //开屏透的错误码
    private int errorCode;


    /**
     * The parameter order is reportStatus, errorCode, adReturnNum, which differs from the field
     * declaration order.
     */
    public PreloadResponseChainReportInfo(String requestId, Map<String, String> adReportParams, long timeConsuming, int reportStatus, int errorCode, int adReturnNum) {
        super(requestId, adReportParams, 0, timeConsuming);
        this.reportStatus = reportStatus;
        this.errorCode = errorCode;
        this.adReturnNum = adReturnNum;
    }


    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_preload_terminal_receiverqst_ssp_request";
    }

    @Override
    public Map<String, Object> getChildReportParams() {
        Map<String, Object> params = new HashMap<>();
        //上报拉取的状态
        params.put(REPORT_STATUS_KEY, reportStatus);
        // The literal 2 matches ReportStatus.RESPONSE_ERROR, so a timeout (1) carries no
        // error_code.
        if (reportStatus == 2) {
            //响应失败才上报错误码
            params.put(ERROR_CODE_KEY, errorCode);
        }
        //上报拉单量
        params.put(AD_RETURN_NUM_KEY, adReturnNum);
        // ad_return_num is written in every status, including a timeout, with whatever count the
        // caller passed.
        return params;
    }
}
