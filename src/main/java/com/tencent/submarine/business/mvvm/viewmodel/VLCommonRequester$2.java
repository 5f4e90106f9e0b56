/*
 * Maps "report_infos" to one ReportInfo built with report key "container" and the two-key params
 * of VLCommonRequester$2$1, which is handed this map as its back reference.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

import trpc.vector_layout.page_view.ReportInfo;

class VLCommonRequester$2 extends HashMap<String, ReportInfo> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$2(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("report_infos", new ReportInfo.Builder().reportKey("container").reportParams(new VLCommonRequester$2$1(this)).build());
    }
}
