/*
 * Holds the key names and type codes for request quality reports, and fills a report map with
 * them.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import java.util.Map;

public class RequestReportUtils {
    /**
     * 类型
     */
    public static final String REQUEST_TYPE = "request_type";

    /**
     * 请求结果码
     */
    public static final String RESULT_CODE = "result_code";

    /**
     * 请求上报的第一次的结果码
     */
    public static final String RESULT_FIRST_CODE = "request_first_code";

    /**
     * 重试次数
     */
    public static final String RESULT_RETRY = "request_retry";

    /**
     * app 是否在前台
     */
    public static final String REQUEST_APP_FOREGROUND = "request_app_foreground";

    /**
     * 类型
     */
    public static final int TYPE_NAC_BARRIER = 0;

    public static final int TYPE_HDNS_BARRIER = 1;

    public static final int TYPE_HDNS_DNS = 2;


    /**
     * Writes the four values as decimal strings under fixed keys, replacing any earlier values;
     * for example, type TYPE_HDNS_DNS with result 200 puts "2" and "200". REQUEST_APP_FOREGROUND
     * is not set here, so callers add it themselves.
     */
    public static void generateData(Map<String, String> params, int type, int resultCode, int retry, int resultFirstCode) {
        params.put(REQUEST_TYPE, String.valueOf(type));
        params.put(RESULT_CODE, String.valueOf(resultCode));
        params.put(RESULT_RETRY, String.valueOf(retry));
        params.put(RESULT_FIRST_CODE, String.valueOf(resultFirstCode));
    }

}
