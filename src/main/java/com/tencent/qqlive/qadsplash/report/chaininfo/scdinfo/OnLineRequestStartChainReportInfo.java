/*
 * Chain report sent when the online select request starts. It only supplies the fixed event key
 * and passes its params to the base class.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

//在线请求开始统计
public class OnLineRequestStartChainReportInfo extends BaseScdChainReportInfo {

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_scdfunnel_onlinerqst_start";
    }

    public OnLineRequestStartChainReportInfo(@NonNull ScdReportParams params) {
        super(params);
    }
}
