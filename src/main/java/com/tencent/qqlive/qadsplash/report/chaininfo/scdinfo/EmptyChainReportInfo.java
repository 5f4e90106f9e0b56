/*
 * Chain report of a local selection that found no order. It supplies the event key and hands its
 * params to the base class.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

//本地空单统计
public class EmptyChainReportInfo extends BaseScdChainReportInfo {

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_scdfunnel_local_empty_select";
    }

    public EmptyChainReportInfo(@NonNull ScdReportParams params) {
        super(params);
    }
}
