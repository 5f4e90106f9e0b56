/*
 * Reports the best-order decision after an online request, adding the price mode to the base
 * fields.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

import java.util.Map;

//在线请求最优订单统计
public class OnLineBestOrderChainReportInfo extends BaseScdChainReportInfo {

    private static final String PRICE_MODE_KEY = "price_mode";

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_scdfunnel_onlinerqst_best_orderselect";
    }

    /**
     * Assigned only after super returns, so it is unset while the base constructor runs; it is
     * read only in getReportParams.
     */
    private final int mPriceMode;

    public OnLineBestOrderChainReportInfo(@NonNull ScdReportParams params, int priceMode) {
        super(params);
        mPriceMode = priceMode;
    }

    /**
     * The base emits fail_reason only when isSuccess is false.
     */
    public interface FailReason {
        //未决出最优
        public int NO_BEST_ORDER = 1;
        //时间不足
        public int TIME_NO_ENOUGH = 2;
        //下载失败
        public int DOWNLOAD_FAIL = 3;
        //决策成功
        public int SUCCESS = 0;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();

        reportParams.put(PRICE_MODE_KEY, mPriceMode);

        return reportParams;
    }
}
