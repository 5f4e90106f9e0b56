/*
 * Reports the local long-term spa fallback step under its own key and adds no fields beyond the
 * base report.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

//本地兜底订单统计
public class LocalSpaChainReportInfo extends BaseScdChainReportInfo {

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_scdfunnel_local_longterm_spa_select";
    }

    public LocalSpaChainReportInfo(@NonNull ScdReportParams params) {
        super(params);
    }

    /**
     * Failure codes start at 1; no success value is defined here.
     */
    public interface FailReason {
        //spa资源未加载
        public int NO_RESOURCE = 1;
        //spa未找到
        public int NO_FOUND = 2;
        //spa是站内广告
        public int INNER_ORDER = 3;
        //spa为空
        public int EMPTY_ORDER = 4;
    }
}
