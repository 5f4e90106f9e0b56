/*
 * Holds the click parameter map for VLCommonRequester$6: one "url" entry with a fixed Play link
 * that matches the value in the other wholeClick parameter maps, so all four operations carry the
 * same link.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

class VLCommonRequester$6$1 extends HashMap<String, String> {
    public final VLCommonRequester$6 this$1;

    public VLCommonRequester$6$1(final VLCommonRequester$6 this$1) {
        super();
        this.this$1 = this$1;
        this.put("url", "submarine://com.tencent.submarine/Play?cid=jvhuaf93hh858fs&feeds_play_source=search&lid=&startTime=0&subtitle=%25E5%258E%2586%25E5%258F%25B2%25E5%25B7%25A8%25E4%25BD%259C%25E4%25B8%2589%25E5%259B%25BD%25E6%25BC%2594%25E4%25B9%2589&title=%25E4%25B8%2589%25E5%259B%25BD%25E6%25BC%2594%25E4%25B9%2589&vid=");
    }
}
