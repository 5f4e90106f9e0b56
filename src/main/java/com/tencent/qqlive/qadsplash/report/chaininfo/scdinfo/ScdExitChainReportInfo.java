/*
 * Chain report sent when the order selection ends. It supplies the fixed event key and passes its
 * params to the base class.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

//双出单选单结束统计
public class ScdExitChainReportInfo extends BaseScdChainReportInfo {

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_scdfunnel_order_select_exit";
    }

    public ScdExitChainReportInfo(@NonNull ScdReportParams params) {
        super(params);
    }
}
