/*
 * Builds a report-info map with four entries, poster, container, user_avatar and user_name, where
 * each ReportInfo uses its own map key as its report key and gets its own empty parameter map.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

import trpc.vector_layout.page_view.ReportInfo;

class VLCommonRequester$12 extends HashMap<String, ReportInfo> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$12(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("poster", new ReportInfo("poster", new HashMap<String, String>()));
        this.put("container", new ReportInfo("container", new HashMap<String, String>()));
        this.put("user_avatar", new ReportInfo("user_avatar", new HashMap<String, String>()));
        this.put("user_name", new ReportInfo("user_name", new HashMap<String, String>()));
    }
}
