/*
 * Gives the container's report parameters two keys, report_dict and poster, both set to the empty
 * string.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

class VLCommonRequester$2$1 extends HashMap<String, String> {
    public final VLCommonRequester$2 this$1;

    public VLCommonRequester$2$1(final VLCommonRequester$2 this$1) {
        super();
        this.this$1 = this$1;
        this.put("report_dict", "");
        this.put("poster", "");
    }
}
