/*
 * Chain report of the local intra-site order selection. It only supplies the fixed event key and
 * passes its params to the base class.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

//本地站内广告订单统计
public class IntraChainReportInfo extends BaseScdChainReportInfo {

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_scdfunnel_local_schedule_ability_select";
    }

    public IntraChainReportInfo(@NonNull ScdReportParams params) {
        super(params);
    }
}
