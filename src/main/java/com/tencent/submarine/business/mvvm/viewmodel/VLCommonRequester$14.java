/*
 * Builds the same four report entries as VLCommonRequester$12, poster, container, user_avatar and
 * user_name, each ReportInfo keyed by its own map key with a fresh empty parameter map, so the two
 * instances share no params.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

import trpc.vector_layout.page_view.ReportInfo;

class VLCommonRequester$14 extends HashMap<String, ReportInfo> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$14(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("poster", new ReportInfo("poster", new HashMap<String, String>()));
        this.put("container", new ReportInfo("container", new HashMap<String, String>()));
        this.put("user_avatar", new ReportInfo("user_avatar", new HashMap<String, String>()));
        this.put("user_name", new ReportInfo("user_name", new HashMap<String, String>()));
    }
}
