/*
 * Reports the regular order-selection step under the key adsplash_select_normal_order. It records
 * whether only local orders were used or local and online orders in parallel, and whether the
 * network was available. Both values are written to the child map in every case, next to the
 * inherited timing and common fields. The common params and select id are taken from
 * SplashChainReportHelper at construction.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏第一次智能链路选单-常规选单
 *
 */

public class OrderNormalChainReportInfo extends BaseFstChainReportInfo {


    //选单情况 Key
    private static final String SELECT_STATUS_KEY = "select_status";
    //网络状态 Key
    private static final String NETWORK_STATUS_KEY = "network_status";

    /**
     * 选单情况 select_status
     */
    public interface SelectStatus {
        // 仅本地单
        int LOCAL = 1;
        // 本地单和线上单并行
        int ONLINE_LOCAL = 2;
    }

    /**
     * 网络情况 network_status
     */
    public interface NetworkStatus {
        //有网络
        int HAS_NETWORK = 1;
        //无网络
        int NO_NETWORK = 0;
    }

    //选单情况,1:仅本地单  2：线上单和本地单并行单
    private int selectStatus;
    //网络情况，1为有网络，0为无网络
    private int netWorkStatus;

    public OrderNormalChainReportInfo(String requestId, int selectStatus, int netWorkStatus, long preTimeConsuming, long timeConsuming) {
        // Unlike the download and response reports, this one fixes the common params and select id
        // at construction instead of taking them from the caller.
        super(requestId, SplashChainReportHelper.getAdReportCommonParams(), preTimeConsuming, timeConsuming, SplashChainReportHelper.getSelectId());
        this.selectStatus = selectStatus;
        this.netWorkStatus = netWorkStatus;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_select_normal_order";
    }

    @Override
    public Map<String, Object> getChildReportParams() {
        Map<String, Object> params = new HashMap<>();
        // Neither value is range-checked, so the ints are reported exactly as the caller passed
        // them.
        params.put(SELECT_STATUS_KEY, selectStatus);
        params.put(NETWORK_STATUS_KEY, netWorkStatus);
        return params;
    }
}
