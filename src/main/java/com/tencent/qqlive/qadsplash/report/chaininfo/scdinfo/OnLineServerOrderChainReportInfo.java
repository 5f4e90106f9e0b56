/*
 * Chain report of the orders that came back from the online request. It only supplies the fixed
 * event key and passes its params to the base class.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

//在线后台订单统计
public class OnLineServerOrderChainReportInfo extends BaseScdChainReportInfo {

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_scdfunnel_onlinerqst_background_orderselect";
    }

    public OnLineServerOrderChainReportInfo(@NonNull ScdReportParams params) {
        super(params);
    }
}
