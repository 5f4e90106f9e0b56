/*
 * Reports the end of order selection under the key adsplash_select_order_end. It records which
 * OrderType path was taken, whether selection succeeded, the FailReason on failure, and the
 * floating-layer material status. The caller supplies the common params map, which the base class
 * replaces from SplashChainReportHelper only when it is null. The select id is fetched from the
 * helper at construction. The child map always has order_type and is_success, and the other two
 * keys are added only under the conditions below.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏选单结束
 *
 */

public class OrderEndChainReportInfo extends BaseFstChainReportInfo {


    //订单类型 Key
    private static final String ORDER_TYPE_KEY = "order_type";
    //是否选单成功 Key
    private static final String IS_SUCCESS_KEY = "is_success";
    //选单失败原因 Key
    private static final String SELECT_ORDER_FAIL_REASON_KEY = "select_order_fail_reason";
    // 浮层素材上报 Key
    private static final String FLOAT_STATUS_KEY = "float_status";

    /**
     * 不同订单类型
     */
    public interface OrderType {
        /**
         * Values for orderType. They are reported as given, and the class checks none of them.
         */
        int NO_SELECT = 0;
        int FIRST_BRUSH = 1;
        int NORMAL_LOCAL = 2;
        int NORMAL_PARALLEL_ONLINE = 3;
        int NORMAL_PARALLEL_LOCAL = 4;
    }

    /**
     * 选单结果
     */
    public interface Result {
        //不成功
        int FAIL = 0;
        //成功
        int SUCCESS = 1;
    }


    /**
     * 选单失败原因
     */
    public interface FailReason {
        /**
         * Values for selectOrderFailReason, which is reported only when isSuccess is 0.
         */
        int UNKNOWN = 0;
        int TIME_OUT = 1;
        int NO_RESOURCE = 2;
        int EMPTY_ORDER = 3;
        int CONVERT_ERROR = 4;
        int NULL_ORDER = 5;
    }

    /**
     * 浮层上报
     */
    public interface FloatStatus {
        // 默认值，不上报
        int UNKNOWN = -1;
        // 下载成功 GOOD
        int DOWNLOAD_SUCCESS = 0;
        // 下载失败（素材拉取开关开启）BAD
        int DOWNLOAD_FAIL_SWITCH_OPEN = 1;
        // 下载失败（素材拉取开关关闭） BAD
        int DOWNLOAD_FAIL_SWITCH_CLOSE = 2;
    }

    //选单结果，0失败，1成功
    private int isSuccess;
    //选单失败原因，选单失败时上报该字段
    private int selectOrderFailReason;

    private int orderType;

    //浮层状态
    private int floatStatus;

    public OrderEndChainReportInfo(String requestId, Map<String, String> adReportParams, long preTimeConsuming, long timeConsuming, int orderType,
                                   int isSuccess, int selectOrderFailReason, int floatStatus) {
        // Passing null for adReportParams makes the base class use the helper's common params when
        // the map is built.
        super(requestId, adReportParams, preTimeConsuming, timeConsuming, SplashChainReportHelper.getSelectId());
        this.orderType = orderType;
        this.isSuccess = isSuccess;
        this.selectOrderFailReason = selectOrderFailReason;
        this.floatStatus = floatStatus;
    }


    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_select_order_end";
    }

    @Override
    public Map<String, Object> getChildReportParams() {
        Map<String, Object> params = new HashMap<>();

        params.put(ORDER_TYPE_KEY, orderType);
        params.put(IS_SUCCESS_KEY, isSuccess);
        // The literal 0 matches Result.FAIL, so a successful selection drops any failure reason
        // the caller passed.
        if (isSuccess == 0) {
            params.put(SELECT_ORDER_FAIL_REASON_KEY, selectOrderFailReason);
        }

        // FloatStatus.UNKNOWN (-1) means the status is not reported. For example, floatStatus -1
        // leaves out float_status, while 0 (DOWNLOAD_SUCCESS) is written as float_status 0.
        if (floatStatus != FloatStatus.UNKNOWN) {
            params.put(FLOAT_STATUS_KEY, floatStatus);
        }
        return params;
    }
}
