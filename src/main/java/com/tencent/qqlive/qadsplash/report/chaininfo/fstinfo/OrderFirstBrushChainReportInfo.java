/*
 * Reports the first-brush selection step under the key adsplash_select_firstbrush_order. The
 * caller gives the select status, the reason no first brush happened, the first-brush order type
 * and the timings. The common params and select id come from SplashChainReportHelper at
 * construction. The child map carries select_status plus exactly one of first_brush_order_type or
 * no_first_brush_reason, chosen by the select status.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏第一次智能链路选单-拉新首刷上报
 *
 */

public class OrderFirstBrushChainReportInfo extends BaseFstChainReportInfo {


    //是否有免费单 Key
    private static final String SELECT_STATUS_KEY = "select_status";
    //未首刷原因 Key
    private static final String NO_FIRST_BRUSH_REASON = "no_first_brush_reason";
    //首刷类型 Key
    private static final String FIRST_BRUSH_ORDER_TYPE = "first_brush_order_type";

    /**
     * select_status字段
     */
    public interface SelectStatus {
        //有免费单
        int HAS_FIRST_BRUSH = 1;
        //无免费单
        int NO_FIRST_BRUSH = 2;
    }

    /**
     * 未首刷原因 no_first_brush_reason字段
     */
    public interface NoFirstBrushReason {
        /**
         * Values for noFirstBrushReason, which is reported only when selectStatus is not 1.
         */
        int UNKNOWN = 0;
        //无免费单
        int NO_ORDER = 1;
        //今天免费单已展示
        int TODAY_HAS_SHOWN = 2;
    }

    /**
     * 首刷类型 first_brush_order_type字段
     */
    public interface FirstBrushOrderType {
        /**
         * Values for firstBrushOrderType, which is reported only when selectStatus is 1.
         */
        int UNKNOWN = 0;
        //空单
        int EMPTY_ORDER = 1;
        //资源未就绪
        int RESOURCE_UN_READY = 2;
        //正常首刷
        int NORMAL_ORDER = 3;
    }


    //是否拉新选单，1为有免费单，2为无免费单
    private int selectStatus;
    //未首刷原因
    private int noFirstBrushReason;
    //首刷类型
    private int firstBrushOrderType;


    public OrderFirstBrushChainReportInfo(String requestId, int selectStatus, int noFirstBrushReason, int firstBrushOrderType, long preTimeConsuming, long timeConsuming) {
        super(requestId, SplashChainReportHelper.getAdReportCommonParams(), preTimeConsuming, timeConsuming, SplashChainReportHelper.getSelectId());
        this.selectStatus = selectStatus;
        this.noFirstBrushReason = noFirstBrushReason;
        this.firstBrushOrderType = firstBrushOrderType;

    }

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_select_firstbrush_order";
    }

    @Override
    public Map<String, Object> getChildReportParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(SELECT_STATUS_KEY, selectStatus);
        // The literal 1 matches SelectStatus.HAS_FIRST_BRUSH, and every other value takes the else
        // branch. For example, arguments (1, 2, 3) report first_brush_order_type 3, while (2, 2,
        // 3) report no_first_brush_reason 2.
        if (selectStatus == 1) {
            params.put(FIRST_BRUSH_ORDER_TYPE, firstBrushOrderType);
        } else {
            params.put(NO_FIRST_BRUSH_REASON, noFirstBrushReason);
        }
        return params;
    }
}
