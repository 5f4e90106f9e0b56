/*
 * Chain report of the local order-selection judgment. It only supplies the fixed event key and
 * passes its params to the base class.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

//本地选单判断统计
public class LocalJudgeChainReportInfo extends BaseScdChainReportInfo {

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_scdfunnel_local_judge_orderselect";
    }

    public LocalJudgeChainReportInfo(@NonNull ScdReportParams params) {
        super(params);
    }
}
